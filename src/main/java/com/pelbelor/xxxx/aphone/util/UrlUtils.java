/*
 * Appends subject_id as a query parameter, choosing ? or & by whether the URL already has one.
 */
package com.pelbelor.xxxx.aphone.util;

/**
 * 网址工具
 */
public class UrlUtils {

    /** 在网址后加上学科参数 subject_id */
    public static String appendSubjectId(String url, int subjectId) {
        return url + (url.contains("?") ? "&" : "?") + "subject_id=" + subjectId;
    }
}
