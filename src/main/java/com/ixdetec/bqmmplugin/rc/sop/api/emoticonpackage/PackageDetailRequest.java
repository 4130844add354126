/*
 * Loads several emoticon packages in one batch request and converts the JSON reply into typed
 * model objects. loadEmoticonPackages sends the guids. On reply, parseBatchResponse reads the
 * optional data object and the data_list array, and parseEmoticonPackageList turns the array into
 * packages through parseEmoticonPackage, parseEmoticonList, parseEmoticon and parseTagList.
 * hasPackage decides success from the list alone. A JSONException at any nesting level aborts the
 * whole batch and reaches the caller's onError.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.emoticonpackage;

import com.ixdetec.bqmmplugin.rc.sop.api.auth.ApiRequester;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.ResponseCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Emoticon;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.EmoticonPackage;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Tags;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * a class that loads emoticon package information from server
 */
public class PackageDetailRequest extends ApiRequester {

	/**
	 * parse response string to ApiResponse
	 */
	private ApiResponse<EmoticonPackage> parseBatchResponse(final ErrorResponse response) throws JSONException {
		final ApiResponse<EmoticonPackage> apiResponse = new ApiResponse<>();
		apiResponse.setCode(response.getErrorCode());
		apiResponse.setMessage(response.getMessage());
		final JSONObject responseJson = new JSONObject(response.getRawResponse());
		JSONObject dataJson = null;
		// The single data object is optional; when it is absent the response data stays unset, and
		// the result depends only on data_list.
		if (!responseJson.isNull("data")) {
			dataJson = responseJson.getJSONObject("data");
			apiResponse.setData(parseEmoticonPackage(dataJson));
		}
		JSONArray dataListJson = null;
		if (!responseJson.isNull("data_list")) {
			dataListJson = responseJson.getJSONArray("data_list");
		}
		// Runs even without a data_list key, in which case it sets a null list that hasPackage
		// then rejects.
		apiResponse.setList(parseEmoticonPackageList(dataListJson));
		return apiResponse;
	}

	/**
	 * parse EmoticonPackage data from json
	 */
	private EmoticonPackage parseEmoticonPackage(JSONObject jsonObject) throws JSONException {
		if (jsonObject == null) {
			return null;
		}
		// Every key is optional: a missing key or a JSON null leaves that field at its
		// EmoticonPackage default. A present value of the wrong type makes the getter throw, which
		// fails the entire batch.
		final EmoticonPackage emoticonPackage = new EmoticonPackage();
		if (!jsonObject.isNull("guid")) {
			emoticonPackage.setGuid(jsonObject.getString("guid"));
		}
		if (!jsonObject.isNull("name")) {
			emoticonPackage.setName(jsonObject.getString("name"));
		}
		if (!jsonObject.isNull("banner")) {
			emoticonPackage.setBanner(jsonObject.getString("banner"));
		}
		if (!jsonObject.isNull("intro")) {
			emoticonPackage.setIntro(jsonObject.getString("intro"));
		}
		if (!jsonObject.isNull("copyright")) {
			emoticonPackage.setCopyright(jsonObject.getString("copyright"));
		}
		if (!jsonObject.isNull("author")) {
			emoticonPackage.setAuthor(jsonObject.getString("author"));
		}
		// createtime and updatetime are read as longs and passed to Date, which treats them as
		// milliseconds since the epoch; for example, 0 gives the start of 1970 UTC.
		if (!jsonObject.isNull("createtime")) {
			long createTime = jsonObject.getLong("createtime");
			emoticonPackage.setCreatetime(new Date(createTime));
		}
		if (!jsonObject.isNull("updatetime")) {
			long updateTime = jsonObject.getLong("updatetime");
			emoticonPackage.setUpdatetime(new Date(updateTime));
		}
		if (!jsonObject.isNull("display_order")) {
			emoticonPackage.setDisplayOrder(jsonObject.getInt("display_order"));
		}
		// The key is read exactly as it is spelled in the reply. Each element must be an emoticon
		// object.
		if (!jsonObject.isNull("emoticions")) {
			emoticonPackage.setEmoticions(parseEmoticonList(jsonObject.getJSONArray("emoticions")));
		}
		if (!jsonObject.isNull("tags")) {
			emoticonPackage.setTags(parseTagList(jsonObject.getJSONArray("tags")));
		}
		if (!jsonObject.isNull("type")) {
			emoticonPackage.setType(jsonObject.getString("type"));
		}
		if (!jsonObject.isNull("chat_icon")) {
			emoticonPackage.setChatIcon(jsonObject.getString("chat_icon"));
		}
		if (!jsonObject.isNull("cover")) {
			emoticonPackage.setCover(jsonObject.getString("cover"));
		}
		if (!jsonObject.isNull("promotion")) {
			emoticonPackage.setPromotion(jsonObject.getInt("promotion"));
		}
		if (!jsonObject.isNull("is_emoji")) {
			emoticonPackage.setIs_emoji(jsonObject.getBoolean("is_emoji"));
		}
		if (!jsonObject.isNull("recommend_pic")) {
			emoticonPackage.setRecommend_pic(jsonObject.getString("recommend_pic"));
		}
		if (!jsonObject.isNull("md5_code")) {
			// The reply key md5_code feeds setMd5, so the JSON name and the model field differ.
			emoticonPackage.setMd5(jsonObject.getString("md5_code"));
		}
		if (!jsonObject.isNull("preload")) {
			emoticonPackage.setPreload(jsonObject.getString("preload"));
		}
		if (!jsonObject.isNull("restrict_region")) {
			emoticonPackage.setRestrict_region(jsonObject.getString("restrict_region"));
		}
		return emoticonPackage;
	}

	/**
	 * parse list of EmoticonPackage data from json
	 */
	protected List<EmoticonPackage> parseEmoticonPackageList(JSONArray emoPackageListJson) throws JSONException {
		if (emoPackageListJson == null) {
			return null;
		}
		final List<EmoticonPackage> emoticonPackageList = new ArrayList<>();
		// Packages keep their array order. An element that is not a JSON object throws and fails
		// the whole batch instead of being skipped.
		for (int i = 0; i < emoPackageListJson.length(); i++) {
			final JSONObject emoticonPackageJson = emoPackageListJson.getJSONObject(i);
			final EmoticonPackage emoticonPackage = parseEmoticonPackage(emoticonPackageJson);
			emoticonPackageList.add(emoticonPackage);
		}
		return emoticonPackageList;
	}

	protected Emoticon parseEmoticon(final JSONObject emoticonJson) throws JSONException {
		if (emoticonJson == null)
			return null;
		final Emoticon emoticon = new Emoticon();
		// guid, emo_text, emo_code and thumbail are required: getString throws when any is
		// missing, so one incomplete emoticon fails the whole reply. The remaining keys are
		// optional.
		emoticon.setGuid(emoticonJson.getString("guid"));
		emoticon.setEmoText(emoticonJson.getString("emo_text"));
		emoticon.setEmoCode(emoticonJson.getString("emo_code"));
		emoticon.setThumbail(emoticonJson.getString("thumbail"));
		if (!emoticonJson.isNull("main_image")) {
			emoticon.setMainImage(emoticonJson.getString("main_image"));
		}
		if (!emoticonJson.isNull("tags") && emoticonJson.get("tags") != null) {
			emoticon.setTags(parseTagList(emoticonJson.getJSONArray("tags")));
		}
		if (!emoticonJson.isNull("package_id") && emoticonJson.get("package_id") != null) {
			emoticon.setPackage_id(emoticonJson.getString("package_id"));
		}
		if (!emoticonJson.isNull("is_emoji")) {
			boolean is_emoji = emoticonJson.getBoolean("is_emoji");
			// The is_emoji value is handed to isEmoji as an argument, which stores it on the
			// emoticon.
			emoticon.isEmoji(is_emoji);
		}
		return emoticon;
	}

	/**
	 * parse list of Emoticon data from json
	 */
	protected List<Emoticon> parseEmoticonList(final JSONArray emoticonJson) throws JSONException {
		if (emoticonJson == null)
			return null;
		final List<Emoticon> emoticonList = new ArrayList<>();
		for (int i = 0; i < emoticonJson.length(); i++) {
			final JSONObject emoticon = emoticonJson.getJSONObject(i);
			emoticonList.add(parseEmoticon(emoticon));
		}
		return emoticonList;
	}

	/**
	 * parse list of Tag data from json
	 */
	private List<Tags> parseTagList(final JSONArray tagsJavaArray) throws JSONException {
		if (tagsJavaArray == null)
			return null;
		final List<Tags> tagList = new ArrayList<>();
		for (int i = 0; i < tagsJavaArray.length(); i++) {
			final JSONObject tagJson = tagsJavaArray.getJSONObject(i);
			final Tags tag = new Tags();
			// Every tag must be an object that carries both guid and label, or getString throws.
			tag.setGuid(tagJson.getString("guid"));
			tag.setLabel(tagJson.getString("label"));
			tagList.add(tag);
		}
		return tagList;
	}

	/**
	 * check whether the response is empty
	 */
	protected Boolean hasPackage(ApiResponse<EmoticonPackage> response) {
		final List<EmoticonPackage> emoticonPackageList = response.getList();
		// Only a non-null list is required, so an empty data_list array [] still counts as success
		// and delivers an empty list.
		return emoticonPackageList != null;
	}

	/**
	 * load emoticon packages from server
	 * @param guids guids of emoticon packages
	 * @param callback callback that includes state of load emoticon package
	 */
	public void loadEmoticonPackages(final String guids, final TypedCallback<EmoticonPackage> callback) {
		final ResponseCallback responseCallback = new ResponseCallback() {
			@Override
			public void onResponse(final ErrorResponse response) {
				try {
					final ApiResponse<EmoticonPackage> apiResponse = parseBatchResponse(response);
					// Exactly one caller method runs per reply. onResponse gets the parsed result.
					// onError gets a generic exception when no list came back, or the
					// JSONException from parsing.
					if (hasPackage(apiResponse)) {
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
		// guids is appended to the path unchanged, so the caller passes several guids already
		// joined into one string.
		requestWithoutParams("/package/batch/" + guids, responseCallback);
	}
}
