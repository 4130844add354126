/*
 * Plain carrier filled by ResponseParser for every non-empty response body, success or not.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.models;

import java.io.Serializable;

public class ErrorResponse implements Serializable {
    /**
     * Stays null when the body has no error_code or it is JSON null.
     */
    private Integer errorCode;
    private String message;
    private String rawResponse;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        // Never returns null; an unset message reads as "".
        return message != null ? message : "";
    }

    public void setRawResponse(String rawResponse) {
        this.rawResponse = rawResponse;
    }

    /**
     * Full body text, which NewEmojiTipChecker parses again to reach "data".
     */
    public String getRawResponse() {
        return rawResponse;
    }
}
