/*
 * Asks the server whether new emoji exist and reports the result through a TypedCallback.
 * checkNewEmojiTip sends a parameterless request through the inherited requestWithoutParams; the
 * returned ErrorResponse is turned into an ApiResponse by copying its code and message and
 * re-parsing its raw text for the "data" object. Success is judged only by whether that object
 * parsed into a tip, not by the code value, so a response with data and a non-zero code still
 * reaches onResponse.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.newemoji;

import com.ixdetec.bqmmplugin.rc.sop.api.auth.ApiRequester;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.ResponseCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.NewEmojiTip;

import org.json.JSONException;
import org.json.JSONObject;

public class NewEmojiTipChecker extends ApiRequester {


    private ApiResponse<NewEmojiTip> parseResponse(ErrorResponse createError) throws JSONException {
        ApiResponse<NewEmojiTip> response = new ApiResponse<NewEmojiTip>();
        response.setCode(createError.getErrorCode());
        response.setMessage(createError.getMessage());
        // The raw text is parsed again because ErrorResponse keeps only the code and message as
        // fields.
        JSONObject dataObj = new JSONObject(createError.getRawResponse());
        // isNull is true both when "data" is absent and when it is JSON null; either way no tip is
        // built.
        JSONObject tipObj = dataObj.isNull("data") ? null : dataObj.getJSONObject("data");
        response.setData(parseTip(tipObj));
        return response;
    }

    private NewEmojiTip parseTip(JSONObject tipObj) throws JSONException {
        if (tipObj == null) return null;
        NewEmojiTip tip = new NewEmojiTip();
        // Both keys are required: a missing or non-numeric newEmojiCount, or a missing timestamp,
        // throws JSONException, which reaches the caller's onError.
        tip.setNewEmojiCount(tipObj.getInt("newEmojiCount"));
        tip.setNewEmojiCountTimestamp(tipObj.getString("newEmojiCountTimestamp"));
        return tip;
    }

    private Boolean hasTip(ApiResponse<NewEmojiTip> response) {
        // A response counts as holding a tip only when parseTip returned an object.
        return response.getData() != null;
    }

    public void checkNewEmojiTip(final TypedCallback<NewEmojiTip> callback) {
        requestWithoutParams("/checkpackage/new", new ResponseCallback() {
            @Override
            public void onResponse(ErrorResponse createError) {
                try {
                    ApiResponse<NewEmojiTip> response = parseResponse(createError);
                    // A body without "data" reaches onError with a generic exception rather than
                    // onResponse with empty data.
                    if (hasTip(response))
                        callback.onResponse(response);
                    else
                        callback.onError(new Exception("response is empty or not right"));
                } catch (JSONException e) {
                    // Parse failures are reported through the same onError path as transport
                    // errors.
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Transport errors are passed on unchanged.
                callback.onError(error);
            }
        });
    }

}
