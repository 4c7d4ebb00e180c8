package cn.sinata.xldutils;

/**
 * Switches of the base library. The application sets DEBUG (usually from its BuildConfig) to get
 * stack traces of request errors in the log.
 */
public class xldUtils {
    public static boolean DEBUG = false;
}
