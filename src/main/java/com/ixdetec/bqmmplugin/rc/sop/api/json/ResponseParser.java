/*
 * Turns any non-empty response body into an ErrorResponse carrying error_code, message and the raw
 * text, whether or not the call failed.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.json;

import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;

import org.json.JSONException;
import org.json.JSONObject;

public   class ResponseParser {

    public static ErrorResponse parse(String raw) throws JSONException {
        // An empty body yields null; text that is not a JSON object throws JSONException.
        if (raw.isEmpty()) return null;
        ErrorResponse response = new ErrorResponse();
        JSONObject json = new JSONObject(raw);
        if (!json.isNull("error_code")) {
            response.setErrorCode(json.getInt("error_code"));
        }
        if (!json.isNull("message")) {
            response.setMessage(json.getString("message"));
        }
        // The raw text is kept so callers such as NewEmojiTipChecker can re-read other fields,
        // e.g. "data".
        response.setRawResponse(raw);
        return response;
    }

}
