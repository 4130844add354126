package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

public class LogUtils {

    /** A log tag for a class, cut to the 23 characters that Android allows. */
    public static String makeLogTag(Class<?> cls) {
        String tag = "bqmm_" + cls.getSimpleName();
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
