/*
 * Recursive file helpers: deleteDir removes a directory tree depth-first, and getFileSize adds up
 * the lengths of every regular file under a path.
 */
package com.pelbelor.xxxx.aphone.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /** 删除文件夹及其中的全部文件 */
    public static void deleteDir(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first because File.delete cannot remove a directory that is not
        // empty.
        file.delete();
    }

    /** 文件或文件夹下全部文件的字节数，不存在时为 0 */
    public static long getFileSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles gives null for a plain file or a missing path; a file gives its length and
            // a missing path gives 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }
}
