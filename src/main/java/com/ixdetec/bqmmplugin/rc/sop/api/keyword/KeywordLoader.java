/*
 * Fetches one keyword package by guid and turns the server's JSON reply into a typed result.
 * loadKeywordPackage sends the request and wraps the caller's callback. On reply,
 * parseKeywordResponse and parseKeywordPackage build the result, which is passed on only when a
 * package object was built. Every parse failure or transport error goes to the callback's onError.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.keyword;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.KeywordPackage;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.ApiRequester;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.ResponseCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class KeywordLoader extends ApiRequester {
	/**
	 * parse KeywordPackage data from json
	 */
	private KeywordPackage parseKeywordPackage(JSONObject keywordPackageJson) throws JSONException {
		if (keywordPackageJson == null) {
			return null;
		}
		KeywordPackage keywordPackage = new KeywordPackage();
		// Optional field: a missing key or a JSON null leaves the setter uncalled, so the field
		// keeps its KeywordPackage default.
		if (!keywordPackageJson.isNull("base_url") && keywordPackageJson.get("base_url") != null) {
			keywordPackage.setBaseUrl(keywordPackageJson.getString("base_url"));
		}
		if (!keywordPackageJson.isNull("update") && keywordPackageJson.get("update") != null) {
			keywordPackage.setUpdate(keywordPackageJson.getString("update"));
		}
		// An empty-string data_list is skipped. Any other value must be a JSON object, or
		// getJSONObject throws and the load ends in onError. The object is stored as its JSON
		// text, not as parsed fields.
		if (!keywordPackageJson.isNull("data_list") && keywordPackageJson.get("data_list") != null && !keywordPackageJson.get("data_list").equals("")) {
			keywordPackage.setDataList(keywordPackageJson.getJSONObject("data_list").toString());
		}
		return keywordPackage;
	}

	/**
	 * parse response string to ApiResponse
	 */
	private ApiResponse<KeywordPackage> parseKeywordResponse(final ErrorResponse response) throws JSONException {
		final ApiResponse<KeywordPackage> apiResponse = new ApiResponse<>();
		apiResponse.setCode(response.getErrorCode());
		apiResponse.setMessage(response.getMessage());
		// Throws JSONException when the raw body is not a JSON object, and loadKeywordPackage
		// turns that into onError.
		final JSONObject responseJson = new JSONObject(response.getRawResponse());
		JSONObject dataJson = null;
		if (!responseJson.isNull("data")) {
			dataJson = responseJson.getJSONObject("data");
		}
		apiResponse.setData(parseKeywordPackage(dataJson));
		if (!responseJson.isNull("expires_in")) {
			// expires_in is stored as the timestamp exactly as received, with no unit conversion.
			long expires_in = responseJson.getLong("expires_in");
			apiResponse.setTimestamp(expires_in);
		}
		return apiResponse;
	}

	/**
	 * check whether the response is empty
	 */
	protected Boolean hasKeywordPackage(ApiResponse<KeywordPackage> response) {
		final KeywordPackage emoticonPackage = response.getData();
		// Only the presence of data matters here: a reply of {"data":{}} yields an empty but
		// non-null package and counts as success.
		return emoticonPackage != null;
	}

	/**
	 * load keyword packages from server
	 * @param guid guid of keyword packages
	 * @param callback callback that includes state of load keyword packages
	 */
	public void loadKeywordPackage(final String guid, final TypedCallback<KeywordPackage> callback) {
		final ResponseCallback responseCallback = new ResponseCallback() {
			@Override
			public void onResponse(final ErrorResponse response) {
				try {
					final ApiResponse<KeywordPackage> apiResponse = parseKeywordResponse(response);
					if (hasKeywordPackage(apiResponse)) {
						callback.onResponse(apiResponse);
					} else {
						callback.onError(new Exception("response is empty or not right"));
					}
				} catch (JSONException exception) {
					callback.onError(exception);
				}
			}

			@Override
			public void onError(final Throwable error) {
				callback.onError(error);
			}
		};
		// The guid is appended to the path as given, so a null guid becomes the text null.
		requestWithoutParams("/keyword/load/" + guid, responseCallback);
	}
}
