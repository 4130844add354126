/*
 * Named Integer result codes for comparing against the code held in a response.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models;

public final class ResultCodes {
    /**
     * These are boxed Integer values, so compare them with equals; == fails for values outside the
     * small cached range, such as 10001.
     */
    public static final Integer CODE_SUCCESS = 0;
    public static final Integer CODE_AUTH_FAILED = 10001;
    public static final Integer CODE_PARAM_ERROR = 20001;
    public static final Integer CODE_FORBIDDEN = 30001;
    public static final Integer CODE_NOT_FOUND = 40001;
    public static final Integer CODE_TOKEN_EXPIRED = 40002;
    public static final Integer CODE_SERVER_ERROR = 500;
}
