/*
 * Builds the JSON request body text for the three request forms (emoticon usage, batch code query
 * and event upload) with org.json. toJson picks a branch by the runtime type of its argument and
 * fills one root object; isBlank decides which optional string keys are written. List fields are
 * always emitted, as an empty array when the source list is null or empty. A JSONException is
 * caught inside, so callers always get a string back.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.json;

import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEvent;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BatchQueryRequest;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.EmoticionUsage;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.EmoticionUsageRequest;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.EventRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestBodyBuilder {

    // Serializes a known request form into its JSON body; other types give an empty object.
    public static String toJson(Object data) {
        // A null argument yields an empty string, not "{}", so the caller gets no JSON object text
        // at all.
        if (data == null) return "";
        // One root object is shared by all branches; an argument of any other type matches no
        // branch and yields "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            if (data instanceof EmoticionUsageRequest) {
                EmoticionUsageRequest emoticionUsage = (EmoticionUsageRequest) data;
                // The top-level package_id is written only when set; a value of " " counts as set
                // because isBlank does not trim.
                if (!isBlank(emoticionUsage.getPackageId())) {
                    jsonObject.put("package_id", emoticionUsage.getPackageId());
                }
                JSONArray usages;
                // A null list and an empty list both end up as "usages": [], so the key is present
                // whenever this branch runs.
                if (emoticionUsage.getUsages() != null && emoticionUsage.getUsages().size() != 0) {

                    usages = new JSONArray();
                    for (EmoticionUsage emoticion : emoticionUsage.getUsages()) {
                        JSONObject emoticionJson = new JSONObject();
                        // org.json drops a key whose value is null, so a usage with no emoji id,
                        // text or action simply lacks that key.
                        emoticionJson.put("emoji_id", emoticion.getEmojiId());
                        emoticionJson.put("emoji_text", emoticion.getEmojiText());
                        emoticionJson.put("action", emoticion.getAction());
                        // The per-usage package_id is separate from the top-level one; both can
                        // appear in the same body.
                        if(!isBlank(emoticion.getPackage_id())){
                            emoticionJson.put("package_id", emoticion.getPackage_id());
                        }
                        usages.put(emoticionJson);
                    }
                } else {
                    usages = new JSONArray();
                }
                jsonObject.put("usages", usages);
            } else if (data instanceof BatchQueryRequest) {
                BatchQueryRequest batchQueryRequest = (BatchQueryRequest) data;
                JSONArray array;
                // Codes are copied in list order and duplicates are kept, e.g. ["a","a"] stays two
                // entries.
                if (batchQueryRequest.getCodes() != null && batchQueryRequest.getCodes().size() != 0) {
                    array = new JSONArray();
                    for (String code : batchQueryRequest.getCodes()) {
                        array.put(code);
                    }
                } else {
                    array = new JSONArray();
                }

                jsonObject.put("codes", array);
            } else if (data instanceof EventRequest) {
                EventRequest eventRequest = (EventRequest) data;
                // sdk_mode is written before the events, so it is already in the object if the
                // loop below fails.
                jsonObject.put("sdk_mode", eventRequest.getSdk_mode());
                JSONArray array;
                if (eventRequest.getEvents() != null && eventRequest.getEvents().size() != 0) {
                    array = new JSONArray();
                    for (BQMMEvent bqmmEvent : eventRequest.getEvents()) {
                        JSONObject eventJson = new JSONObject();
                        eventJson.put("event_title", bqmmEvent.getEvent_title());
                        eventJson.put("event_type", bqmmEvent.getEvent_type());
                        eventJson.put("timestamp", bqmmEvent.getTimestamp());
                        if (!isBlank(bqmmEvent.getEvent_param())) {
                            // event_param must hold the text of a JSON object: "{\"k\":1}" becomes
                            // the nested object {"k":1}, not a quoted string; any other text
                            // throws JSONException.
                            eventJson.put("event_param", new JSONObject(bqmmEvent.getEvent_param()));
                        }
                        array.put(eventJson);
                    }
                } else {
                    array = new JSONArray();
                }
                jsonObject.put("events", array);
            }
        } catch (JSONException e) {
            // The object as filled up to the failure is still returned; a bad event_param in any
            // event leaves out the whole "events" key, because the array is only put after the
            // loop.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * True only for null or "", so whitespace-only strings are sent.
     */
    private static boolean isBlank(String str) {
        return str == null || str.equals("");
    }
}
