/*
 * Loads a single emoticon package by guid and converts the JSON reply into an EmoticonPackage with
 * its emoticons and tags. loadEmoticonPackage sends the request and wraps the caller's callback.
 * On reply, parseResponse reads the data object and parseEmoticonPackage builds the package,
 * descending through parseEmoticonList, parseEmoticon and parseTagList. isValidPackage then
 * chooses between onResponse and onError, and JSON errors at any depth also end in onError. The
 * parsing rules match those in PackageDetailRequest, so a change to the reply format has to be
 * made in both.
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
public class PackageApi extends ApiRequester {
	/**
	 * parse response string to ApiResponse
	 */
	private ApiResponse<EmoticonPackage> parseResponse(final ErrorResponse response) throws JSONException {
		final ApiResponse<EmoticonPackage> apiResponse = new ApiResponse<>();
		apiResponse.setCode(response.getErrorCode());
		apiResponse.setMessage(response.getMessage());
		// Throws JSONException when the raw body is not a JSON object, and loadEmoticonPackage
		// reports that through onError.
		final JSONObject responseJson = new JSONObject(response.getRawResponse());
		JSONObject dataJson = null;
		if (!responseJson.isNull("data")) {
			dataJson = responseJson.getJSONObject("data");
		}
		// Without a data key the package is null. Unlike the batch request, no data_list is read
		// here.
		apiResponse.setData(parseEmoticonPackage(dataJson));
		return apiResponse;
	}

	/**
	 * parse EmoticonPackage data from json
	 */
	private EmoticonPackage parseEmoticonPackage(final JSONObject emoticonPackageJson) throws JSONException {
		// A null object yields a null package, which isValidPackage rejects.
		if (emoticonPackageJson == null) {
			return null;
		}
		final EmoticonPackage emoticonPackage = new EmoticonPackage();
		// Each key is optional: a missing key or a JSON null leaves the field at its default. So
		// an empty data object yields a package whose guid is null.
		if (!emoticonPackageJson.isNull("guid")) {
			emoticonPackage.setGuid(emoticonPackageJson.getString("guid"));
		}
		if (!emoticonPackageJson.isNull("name")) {
			emoticonPackage.setName(emoticonPackageJson.getString("name"));
		}
		if (!emoticonPackageJson.isNull("banner")) {
			emoticonPackage.setBanner(emoticonPackageJson.getString("banner"));
		}
		if (!emoticonPackageJson.isNull("intro")) {
			emoticonPackage.setIntro(emoticonPackageJson.getString("intro"));
		}
		if (!emoticonPackageJson.isNull("copyright")) {
			emoticonPackage.setCopyright(emoticonPackageJson.getString("copyright"));
		}
		if (!emoticonPackageJson.isNull("author")) {
			emoticonPackage.setAuthor(emoticonPackageJson.getString("author"));
		}
		// Timestamps are taken as milliseconds since the epoch, as the Date(long) constructor
		// defines.
		if (!emoticonPackageJson.isNull("createtime")) {
			long createTime = emoticonPackageJson.getLong("createtime");
			emoticonPackage.setCreatetime(new Date(createTime));
		}
		if (!emoticonPackageJson.isNull("updatetime")) {
			long updateTime = emoticonPackageJson.getLong("updatetime");
			emoticonPackage.setUpdatetime(new Date(updateTime));
		}
		if (!emoticonPackageJson.isNull("display_order")) {
			emoticonPackage.setDisplayOrder(emoticonPackageJson.getInt("display_order"));
		}
		if (!emoticonPackageJson.isNull("emoticions")) {
			emoticonPackage.setEmoticions(parseEmoticonList(emoticonPackageJson.getJSONArray("emoticions")));
		}
		if (!emoticonPackageJson.isNull("tags")) {
			emoticonPackage.setTags(parseTagList(emoticonPackageJson.getJSONArray("tags")));
		}
		if (!emoticonPackageJson.isNull("type")) {
			emoticonPackage.setType(emoticonPackageJson.getString("type"));
		}
		if (!emoticonPackageJson.isNull("chat_icon")) {
			emoticonPackage.setChatIcon(emoticonPackageJson.getString("chat_icon"));
		}
		if (!emoticonPackageJson.isNull("cover")) {
			emoticonPackage.setCover(emoticonPackageJson.getString("cover"));
		}
		if (!emoticonPackageJson.isNull("promotion")) {
			emoticonPackage.setPromotion(emoticonPackageJson.getInt("promotion"));
		}
		if (!emoticonPackageJson.isNull("is_emoji")) {
			emoticonPackage.setIs_emoji(emoticonPackageJson.getBoolean("is_emoji"));
		}
		if (!emoticonPackageJson.isNull("recommend_pic")) {
			emoticonPackage.setRecommend_pic(emoticonPackageJson.getString("recommend_pic"));
		}
		if (!emoticonPackageJson.isNull("md5_code")) {
			emoticonPackage.setMd5(emoticonPackageJson.getString("md5_code"));
		}
		if (!emoticonPackageJson.isNull("preload")) {
			emoticonPackage.setPreload(emoticonPackageJson.getString("preload"));
		}
		if (!emoticonPackageJson.isNull("restrict_region")) {
			emoticonPackage.setRestrict_region(emoticonPackageJson.getString("restrict_region"));
		}
		return emoticonPackage;
	}

	/**
	 * parse list of Emoticon data from json
	 */
	private List<Emoticon> parseEmoticonList(final JSONArray emoticonListJson) throws JSONException {
		if (emoticonListJson == null) {
			return null;
		}
		final List<Emoticon> emoticons = new ArrayList<>();
		// Order is kept. An element that is not an object throws instead of being skipped, failing
		// the whole package.
		for (int i = 0; i < emoticonListJson.length(); i++) {
			final JSONObject emoticonJson = emoticonListJson.getJSONObject(i);
			emoticons.add(parseEmoticon(emoticonJson));
		}
		return emoticons;
	}

	/**
	 * parse Emoticon data from json
	 */
	private Emoticon parseEmoticon(final JSONObject emoticonJson) throws JSONException {
		if (emoticonJson == null) {
			return null;
		}
		final Emoticon emoticon = new Emoticon();
		// These four keys are required; if one is missing, getString throws and the whole package
		// load fails.
		emoticon.setGuid(emoticonJson.getString("guid"));
		emoticon.setEmoText(emoticonJson.getString("emo_text"));
		emoticon.setEmoCode(emoticonJson.getString("emo_code"));
		emoticon.setThumbail(emoticonJson.getString("thumbail"));
		if (!emoticonJson.isNull("main_image")) {
			emoticon.setMainImage(emoticonJson.getString("main_image"));
		}
		// tags and package_id are read only when the key is present and not JSON null.
		if (!emoticonJson.isNull("tags") && emoticonJson.get("tags") != null) {
			emoticon.setTags(parseTagList(emoticonJson.getJSONArray("tags")));
		}
		if (!emoticonJson.isNull("package_id") && emoticonJson.get("package_id") != null) {
			emoticon.setPackage_id(emoticonJson.getString("package_id"));
		}
		if (!emoticonJson.isNull("is_emoji")) {
			boolean is_emoji = emoticonJson.getBoolean("is_emoji");
			emoticon.isEmoji(is_emoji);
		}
		return emoticon;
	}

	/**
	 * parse list of Tag data from json
	 */
	private List<Tags> parseTagList(final JSONArray tagListJson) throws JSONException {
		if (tagListJson == null) {
			return null;
		}
		final List<Tags> list = new ArrayList<>();
		for (int i = 0; i < tagListJson.length(); i++) {
			final JSONObject tagJson = tagListJson.getJSONObject(i);
			final Tags tags = new Tags();
			// Both guid and label must be present on every tag, or the parse fails.
			tags.setGuid(tagJson.getString("guid"));
			tags.setLabel(tagJson.getString("label"));
			list.add(tags);
		}
		return list;
	}

	/**
	 * check whether the response is empty
	 */
	protected Boolean isValidPackage(ApiResponse<EmoticonPackage> response) {
		// Success needs a parsed package with a guid. A reply of {"data":{}} builds a package, but
		// its null guid makes this return false, so the load ends in onError.
		EmoticonPackage emoticonPackage = response.getData();
		if (emoticonPackage == null) {
			return false;
		}
		if (emoticonPackage.getGuid() == null) {
			return false;
		}
		return true;
	}

	/**
	 * load emoticon package from server
	 * @param guid guid of emoticon package
	 * @param callback callback that includes state of load emoticon package
	 */
	public void getPackageDetail(final String guid, final TypedCallback<EmoticonPackage> callback) {
		final ResponseCallback responseCallback = new ResponseCallback() {
			@Override
			public void onResponse(final ErrorResponse response) {
				try {
					final ApiResponse<EmoticonPackage> apiResponse = parseResponse(response);
					// A failed check reports a generic exception, not the server's code and
					// message that parseResponse stored on apiResponse.
					if (isValidPackage(apiResponse)) {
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
		// The guid is concatenated into the path unchanged, so a null guid becomes the text null.
		requestWithoutParams("/package/" + guid, responseCallback);
	}
}
