package zhl.common.utils;

/**
 * 网络相关设置
 */
public class WebUtils {

    /** 为 1 时限制登录设备数 */
    public static int deviceLimit = 0;
}
