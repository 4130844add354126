/*
 * Fetches emoticons and turns the server's JSON answer into a typed ApiResponse of Emoticon.
 * getEmoticon requests a single code, and subclasses reuse emoticonCallback for batch requests.
 * The callback copies the error code and message, then parses the raw response again to fill the
 * data and list parts.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth.client.request.emoticon;

import com.ixdetec.bqmmplugin.rc.sop.api.auth.ResponseCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.emoticonpackage.PackageDetailRequest;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Emoticon;

import org.json.JSONException;
import org.json.JSONObject;

/** Emoticons by code: GET /emoticon/{code} answers one in "data", a batch answers a list in "data_list". */
public class EmoticonApi extends PackageDetailRequest {

    public void getEmoticon(String code, TypedCallback<Emoticon> callback) {
        // The code is concatenated into the path unescaped, so it must already be valid as a URL
        // path segment.
        requestWithoutParams("/emoticon/" + code, emoticonCallback(callback));
    }

    /**
     * Either part is filled only when its key is present and not JSON null, so a response can
     * carry data, a list, both, or neither. The code and message are always copied.
     */
    protected ResponseCallback emoticonCallback(final TypedCallback<Emoticon> callback) {
        return new ResponseCallback() {
            @Override
            public void onResponse(ErrorResponse response) {
                try {
                    ApiResponse<Emoticon> result = new ApiResponse<>();
                    result.setCode(response.getErrorCode());
                    result.setMessage(response.getMessage());
                    // If the raw text is not a JSON object, or "data" is not an object, the
                    // JSONException goes to onError, so the caller gets onError instead of a
                    // partial result.
                    JSONObject json = new JSONObject(response.getRawResponse());
                    if (!json.isNull("data")) {
                        result.setData(parseEmoticon(json.getJSONObject("data")));
                    }
                    if (!json.isNull("data_list")) {
                        result.setList(parseEmoticonList(json.getJSONArray("data_list")));
                    }
                    callback.onResponse(result);
                } catch (JSONException e) {
                    callback.onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Transport errors are forwarded unchanged.
                callback.onError(error);
            }
        };
    }
}
