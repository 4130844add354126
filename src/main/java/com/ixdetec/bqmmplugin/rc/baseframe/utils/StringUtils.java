package com.ixdetec.bqmmplugin.rc.baseframe.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Doubles single quotes so that the value can stand inside a quoted SQL literal. */
    public static String replaceSinglemark(String str) {
        return str == null ? null : str.replace("'", "''");
    }

    /** Decodes %XX escapes of a URL-encoded string; text that is not encoded comes back as it was. */
    public static String decodestr(String str) {
        if (str == null || str.indexOf('%') < 0) {
            return str;
        }
        try {
            return URLDecoder.decode(str.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return str;
        }
    }
}
