/*
 * Persists SDK state through PrefsUtils, where every value sits under a preference file name plus
 * a key. It stores per-package download states, keyword-to-emoji lists, recommended packages,
 * access-token data, deleted and showing package IDs, per-emoji GIF data and several expiry times.
 * Expiry setters store an absolute time. The expiry getters default to ten seconds before now, so
 * a missing value reads as already expired. parseAndSaveEmojiKeywords turns server JSON into Emoji
 * lists per keyword and prefers emojis that PackageStore already knows.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.PrefsUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadStatusStore {
	private static DownloadStatusStore instance;
	/**
	 * Set only inside getInstance, from BQMM's application context. Methods that use this field
	 * depend on getInstance having run first, while the other methods ask BQMM for the context on
	 * each call.
	 */
	private static Context appContext;
	
	public static synchronized DownloadStatusStore getInstance(){
		if(instance == null){
			instance = new DownloadStatusStore();
			appContext = BQMM.getInstance().getApplicationContext();
		}
		return instance;
	}
	
	public int getSdkVersion(){
		return PrefsUtils.getInt(appContext, "BQMMSDKVersion", "BQMMSDKVersion");
	}
	
	/**
	 * Each package's state is stored under its ID in the package_downstate file.
	 */
	public String getPackageDownState(String packageId){
		return PrefsUtils.getString(appContext, "package_downstate", packageId);
	}
	
	public void setSdkVersion(int version){
		PrefsUtils.put(appContext, "BQMMSDKVersion", "BQMMSDKVersion", version);
	}

	/**
	 * 记录表情包的下载状态
	 * 
	 * @param packageId
	 */
	public void setPackageDownState(String packageId, String downState) {
		PrefsUtils.put(appContext, "package_downstate", packageId, downState);
	}
	
	/**
	 * 清除所有表情包的下载状态
	 */
	public void clearPackageDownState() {
		PrefsUtils.clear(appContext, "package_downstate");
	}
	
	/**
	 * The keyword is lowercased here and in getEmojiKeywords, so lookups ignore case. A null
	 * keyword throws.
	 */
	public void saveEmojiKeywords(String keyword, List<Emoji> emojis){
		PrefsUtils.put(BQMM.getInstance().getApplicationContext(), "emoji_keyword_file", keyword.toLowerCase(), emojis);
	}
	
	@SuppressWarnings("unchecked")
	public List<Emoji> getEmojiKeywords(String keyword){
		return (List<Emoji>) PrefsUtils.getObject(BQMM.getInstance().getApplicationContext(), "emoji_keyword_file", keyword.toLowerCase());
	}
	
	/**
	 * The argument is a duration in milliseconds. Under seven days (604,800,000) the expiry
	 * becomes now plus that duration; seven days or more is cut to one day. For example, 3,600,000
	 * expires an hour from now, and eight days expires one day from now. A null argument stores
	 * nothing.
	 */
	public void setEmojiKeywordExpire(Long timestamp){
		if(null != timestamp){
			if(timestamp < 7*24*60*60*1000){
				PrefsUtils.put(BQMM.getInstance().getApplicationContext(), "emoji_keyword_file", "emoji_keyword_expiretime", System.currentTimeMillis() + timestamp);
			}else{
				PrefsUtils.put(BQMM.getInstance().getApplicationContext(), "emoji_keyword_file", "emoji_keyword_expiretime", System.currentTimeMillis() + 24*60*60*1000);
			}
		}
	}
	
	public Long getEmojiKeywordExpire(){
		// The default lies in the past, so a missing expiry counts as expired.
		return PrefsUtils.getLong(BQMM.getInstance().getApplicationContext(), "emoji_keyword_file", "emoji_keyword_expiretime", System.currentTimeMillis() - 10*1000L);
	}
	
	public void setEmojiKeywordLastLoadTime(String date){
		PrefsUtils.put(BQMM.getInstance().getApplicationContext(), "emoji_keyword_file", "bqmm_last_load_time", date);
	}

	public String getEmojiKeywordLastLoadTime(){
		return PrefsUtils.getString(BQMM.getInstance().getApplicationContext(), "emoji_keyword_file", "bqmm_last_load_time");
	}

	/**
	 * Expects an object mapping each keyword to an array of [guid, packageId, emoCode, imageFile]
	 * arrays; positions beyond 3 are ignored. A malformed top-level document throws out of the
	 * method, but an error in one keyword's array only ends that keyword.
	 */
	public void parseAndSaveEmojiKeywords(String jsonData, final String url) throws JSONException{
		JSONObject jsonObject = new JSONObject(jsonData);
		Iterator<String> keys = jsonObject.keys();
		while(keys.hasNext()){
			String key = keys.next();
			List<Emoji> emojis = new ArrayList<Emoji>();
			try {
				JSONArray array = jsonObject.getJSONArray(key);
				
				for(int i = 0; i < array.length(); i++){
					JSONArray emojiArray = array.getJSONArray(i);
					Emoji emoji = new Emoji();
					for(int j = 0; j < emojiArray.length(); j++){
						switch(j){
							case 0:
								emoji.setGuid(emojiArray.getString(j));
								break;
							case 1:
								emoji.setPackageId(emojiArray.getString(j));
								break;
							case 2:
								emoji.setEmoCode(emojiArray.getString(j));
								break;
							case 3:
								// This builds on the packageId set at position 1, giving url +
								// packageId + "/mainicon/" + imageFile.
								emoji.setMainImage(url + emoji.getPackageId() + "/mainicon/" + emojiArray.getString(j));
								break;
						}
					}
					
					// When PackageStore already knows the guid, its first match is stored instead.
					// Otherwise the parsed emoji is kept and marked as a non-emoji carrying the
					// trimmed keyword as its text.
					List<Emoji> emojisInPackages = PackageStore.getInstance().findEmojisByGuid(emoji.getGuid());
					if (null != emojisInPackages && emojisInPackages.size() > 0) {
						emojis.add(emojisInPackages.get(0));
					} else {
						emoji.setEmoText(key.trim());
						emoji.setIsEmoji(false);
						emoji.setIsDefaultEmoji("1");
						emojis.add(emoji);
					}
				}
			} catch (JSONException e) {
				// The keyword is still saved after this, with the emojis parsed before the error,
				// which may be none.
				e.printStackTrace();
			}
			
			saveEmojiKeywords(key, emojis);
		}
	}
	
	public void saveRecommendPackages(List<EmojiPackage> packages) {
		PrefsUtils.put(BQMM.getInstance().getApplicationContext(), "recommend_and_preload_category_file", "recommend_packages", packages);
	}
	
	@SuppressWarnings("unchecked")
	public List<EmojiPackage> getRecommendPackages() {
		return (List<EmojiPackage>) PrefsUtils.getObject(BQMM.getInstance().getApplicationContext(), "recommend_and_preload_category_file", "recommend_packages");
	}
	
	public String getKeyOrder() {
		return PrefsUtils.getString(appContext, "key_order_file", "key_order");
	}

	/**
	 * Same rule as setEmojiKeywordExpire: durations under seven days are used as given, longer
	 * ones become one day, and null is ignored.
	 */
	public void setRecommendCategoryExpire(Long timestamp){
		if(null != timestamp){
			if(timestamp < 7*24*60*60*1000){
				PrefsUtils.put(BQMM.getInstance().getApplicationContext(), 
						"recommend_and_preload_category_file", 
						"recommend_and_preload_category_expiretime", 
						System.currentTimeMillis() + timestamp);
			}else{
				PrefsUtils.put(BQMM.getInstance().getApplicationContext(), 
						"recommend_and_preload_category_file", 
						"recommend_and_preload_category_expiretime", 
						System.currentTimeMillis() + 24*60*60*1000);
			}
		}
	}
	
	public Long getRecommendCategoryExpire(){
		return PrefsUtils.getLong(BQMM.getInstance().getApplicationContext(), 
				"recommend_and_preload_category_file", 
				"recommend_and_preload_category_expiretime", 
				System.currentTimeMillis() - 10*1000L);
	}

	public void setAccessTokenAppId(String appId){
		PrefsUtils.put(BQMM.getInstance().getApplicationContext(), "accessToken", "appId", appId);
	}

	public String getAccessTokenAppId(){
		// Returns "" when no app ID has been stored.
		return PrefsUtils.getString(BQMM.getInstance().getApplicationContext(), "accessToken", "appId", "");
	}

	public void setAccessToken(String token){
		PrefsUtils.put(BQMM.getInstance().getApplicationContext(), "accessToken", "token", token);
	}

	public void setAccessTokenExpireTime(long time){
		PrefsUtils.put(BQMM.getInstance().getApplicationContext(), "accessToken", "expiretime", time);
	}

	public String getAccessToken(){
		return PrefsUtils.getString(BQMM.getInstance().getApplicationContext(), "accessToken", "token");
	}

	public Long getAccessTokenExpireTime() {
		return PrefsUtils.getLong(BQMM.getInstance().getApplicationContext(), "accessToken", "expiretime", System.currentTimeMillis() - 10*1000L);
	}

	/**
	 * Reports a change only when a non-empty app ID is stored and differs from newAppId. It then
	 * sets the recommend expiry to now, forcing a reload, but does not store the new ID. A null
	 * newAppId throws when an ID is stored.
	 */
	public Boolean checkAppIdChanged(String newAppId) {
		Boolean isChanged = false;
		if (!TextUtils.isEmpty(getAccessTokenAppId()) && !newAppId.equals(getAccessTokenAppId())) {
			setRecommendCategoryExpire(0l);
			isChanged = true;
		}
		return isChanged;
	}
	
	public void clearKeywordEmojis() {
		PrefsUtils.clear(BQMM.getInstance().getApplicationContext(), "bqmm_keyword_emojis");
	}
	
	@SuppressWarnings("unchecked")
	public List<String> getDeletedEmojiPackageIds() {
		return (List<String>) PrefsUtils.getObject(BQMM.getInstance().getApplicationContext(), "deleted_emoji_package", "deleted_emoji_package_ids");
	}
	
	/**
	 * Reads the list, appends and writes the whole list back. Duplicates are not checked, so
	 * adding an ID twice stores it twice.
	 */
	public void addDeletedEmojiPackage(String packageId){
		List<String> ids = new ArrayList<String>();
		if(null != getDeletedEmojiPackageIds()){
			ids = getDeletedEmojiPackageIds();
		}
		ids.add(packageId);
		PrefsUtils.put(BQMM.getInstance().getApplicationContext(), "deleted_emoji_package", "deleted_emoji_package_ids", ids);
	}

	@SuppressWarnings("unchecked")
	public List<String> getShowingEmojiPackageIds(){
		return (List<String>) PrefsUtils.getObject(BQMM.getInstance().getApplicationContext(), "showing_emoji_package", "showing_emoji_package_ids");
	}
	public void setShowingEmojiPackageIds(List<String> ids){
		PrefsUtils.put(BQMM.getInstance().getApplicationContext(), "showing_emoji_package", "showing_emoji_package_ids", ids);
	}

	public void putGifData(String emojiId, String GifType, Object gifobject){
		// Each emoji has its own preference file, keyed by GIF type, so clearGifCache wipes every
		// type for that emoji at once.
		PrefsUtils.put(appContext, "bqmm_gif" + emojiId, GifType, gifobject);
	}
	public Object getGifData(String emojiId, String GifType){
		return PrefsUtils.getObject(appContext, "bqmm_gif" + emojiId, GifType);
	}
	public void clearGifCache(String emojiId){
		PrefsUtils.clear(appContext, "bqmm_gif" + emojiId);
	}

	public String getNewEmojiCountTimestamp() {
		return PrefsUtils.getString(appContext, "newEmojiPrompt", "newEmojiCountTimestamp", "");
	}

	public void setNewEmojiCountTimestamp(String timestamp) {
		PrefsUtils.put(appContext, "newEmojiPrompt", "newEmojiCountTimestamp", timestamp);
	}

	public void setRecommendPackageAllDown(boolean IsAllDown){
		PrefsUtils.put(appContext, "recommend_package", "recommend_package_isalldown", IsAllDown);
	}
	public void saveRecommendPackageState(String packagId){
		// Each recommended package ID is stored as both key and value, beside the all-downloaded
		// flag in the same file.
		PrefsUtils.put(appContext, "recommend_package", packagId, packagId);
	}

}
