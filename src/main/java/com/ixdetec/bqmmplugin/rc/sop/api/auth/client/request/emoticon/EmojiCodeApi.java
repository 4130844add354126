/*
 * Fetches several emoticons in one call by posting their codes to /emoticon/codes. It reuses the
 * inherited emoticonCallback, so the answer arrives as an ApiResponse whose list holds the parsed
 * emoticons.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth.client.request.emoticon;

import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BatchQueryRequest;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Emoticon;

import java.util.List;

/** Several emoticons by code: POST /emoticon/codes with {"codes":[...]}. */
public class EmojiCodeApi extends EmoticonApi {

    public void requestEmojisByCodes(List<String> codes, TypedCallback<Emoticon> callback) {
        // The codes are wrapped as given; the server's "data_list" ends up in result.getList(),
        // not in getData().
        requestWithObject("/emoticon/codes", new BatchQueryRequest(codes), emoticonCallback(callback));
    }
}
