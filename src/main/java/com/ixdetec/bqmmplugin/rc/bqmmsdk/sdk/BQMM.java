/*
 * Acts as the process-wide entry point of the emoji SDK. It is a lazily created singleton that
 * holds the application context and pushes configuration into BQMMConfig. It also keeps weak
 * references to the host's edit view, send button and keyboard. initConfig or
 * setThirdPartyInitConfig must run first, because they set the context that sendBroadcastAction
 * and the edit view's layout listener read. load then refreshes keyword data once its stored
 * expiry has passed and installs the default message parser. Popup requests become
 * BQMMPopupViewTask instances run on fresh threads, and package changes are announced as local
 * broadcasts whose packagechange_action extra names the change.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.NetworkUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.KeywordPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.image.ImageDownloader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.setup.SdkInitializer;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.BQMMPopupViewTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.DefaultEmojiSet;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.IBQMMUnicodeEmojiProvider;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store.EmojiDetail;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.BQMMBitmapCache;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiFetchUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiMessageParser;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMEditView;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMSendButton;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.keyword.KeywordLoader;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class BQMM {

    private static final String VERSION = "1.7.5";
    private static BQMM instance;

    private Context context;
    /**
     * Created together with the singleton in getInstance and never replaced, so every caller of
     * getCommonThreadPool shares the same ten threads.
     */
    private static ExecutorService threadPool;
    /**
     * Static, so the flag is shared process-wide; it starts false until
     * setIsManualClearBQMMEditView changes it.
     */
    private static boolean isManualClearEditView;

    private String packageId;
    private LocalBroadcastManager localBroadcastManager;

    private IBqmmSendMessageListener sendMsgListener;
    /**
     * Weak references let the host's views be collected while still registered; the getters then
     * return null, so callers must check.
     */
    private WeakReference<BQMMEditView> editViewRef;
    private WeakReference<BQMMSendButton> sendButtonRef;
    private WeakReference<BQMMKeyboard> keyboardRef;
    private IBQMMUnicodeEmojiProvider unicodeEmojiProvider;
    private IMessageParser messageParser;
    /**
     * Handed out directly by getmQuickEmojis, so callers read and change this same HashMap instead
     * of a copy.
     */
    final private Map<String, Emoji> quickEmojis = new HashMap<>();

    public static class LANGUAGE_CONSTANTS {
        public static final String EN = "English";
        public static final String CH = "Chinese";
    }

    public static class REGION_CONSTANTS {
        public static final String CHINA = "+86";
        public static final String OTHERS = "-1";
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances or two pools; the pool is
     * built only on the call that creates the instance.
     */
    public static synchronized BQMM getInstance() {
        if (instance == null) {
            instance = new BQMM();
            threadPool = Executors.newFixedThreadPool(10);
        }
        return instance;
    }

    public String getVersion() {
        return VERSION;
    }

    /**
     * 设置发送消息后是否须用户手动清空输入框
     */
    public void setIsManualClearBQMMEditView(boolean isManualClear) {
        // A static field written through an instance method, so the setting applies to every
        // caller of the static getter.
        BQMM.isManualClearEditView = isManualClear;
    }

    public static boolean isManualClearBQMMEditView() {
        return isManualClearEditView;
    }

    public void clearBQMMEditView() {
        // Requires an edit view registered through setEditView that is still reachable, since
        // getEditView returns null otherwise.
        BQMMEditView editView = getEditView();
        editView.setText("");
        editView.getmEmojilist().clear();
    }

    public ExecutorService getCommonThreadPool() {
        return threadPool;
    }

    private void loadEmojiKeywords() {
        // The stored expiry is compared with the current time in milliseconds; for example, with
        // an expiry of 1000 and a clock of 2000 the keyword package is requested, while with an
        // expiry of 3000 nothing happens.
        if (DownloadStatusStore.getInstance().getEmojiKeywordExpire() < System.currentTimeMillis()) { // 过期
            String lastLoadTime = DownloadStatusStore.getInstance().getEmojiKeywordLastLoadTime();
            // On the first load no time is stored, so "0" is both stored and sent.
            if (lastLoadTime == null) {
                lastLoadTime = "0";
                DownloadStatusStore.getInstance().setEmojiKeywordLastLoadTime("0");
            } else {
                // The previous load time stays in lastLoadTime and is what gets sent, while the
                // current time is stored for the next request.
                DownloadStatusStore.getInstance().setEmojiKeywordLastLoadTime(String.valueOf(System.currentTimeMillis()));
            }

            KeywordLoader keywordLoader = new KeywordLoader();
            keywordLoader.loadKeywordPackage(lastLoadTime, new TypedCallback<KeywordPackage>() {
                @Override
                public void onResponse(ApiResponse<KeywordPackage> response) {
                    String msg = "";
                    // Only code 0 with non-null data can start an update; every other outcome just
                    // builds a message for the debug log.
                    if (response.getCode() == 0) {
                        if (response.getData() != null) {
                            KeywordPackage kwPkg = response.getData();
                            // The response timestamp becomes the new expiry, so further load calls
                            // skip the request until the clock passes it, even if the following
                            // parse fails.
                            DownloadStatusStore.getInstance().setEmojiKeywordExpire(response.getTimestamp());
                            // An update flag of "1" hands parsing and saving to a separate thread
                            // so that work does not run inside the callback.
                            if (kwPkg.getUpdate().equals("1")) {
                                KeywordUpdateThread updateThread = new KeywordUpdateThread(kwPkg);
                                updateThread.start();
                                return;
                            } else {
                                msg = "NOT UPDATE" + "when getEmojiKeywordList";
                            }
                        } else {
                            msg = "getData() is null" + response.getCode() + "when getEmojiKeywordList";
                        }
                    } else {
                        msg = "errorcode=" + response.getCode() + "when getEmojiKeywordList";
                    }
                    KJLoger.debug(msg);
                }

                @Override
                public void onError(Throwable throwable) {
                    KJLoger.debug("onErrorwhen getEmojiKeywordList" + throwable.getMessage());
                }
            });
        }
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageId() {
        return this.packageId;
    }

    // 第三方开发者初始化SDK(不需要传appKey时)
    public void initConfig(Context context, String appId, String appSecret) {
        this.initConfig(context, appId, appSecret, "");
    }

    @SuppressLint("NewApi")
    public void initConfig(Context context, String appId, String appSecret, String appKey) {
        // Stores the application context rather than the passed one, so an Activity passed here is
        // not retained by the singleton.
        this.context = context.getApplicationContext();

        BQMMConfig.initClient(appId, appSecret);
        BQMMConfig.setAppKey(appKey);

        // When checkAppIdChanged reports a change, a broadcast tells listeners to reload package
        // data; it must come after the context is set, because sendBroadcastAction reads it.
        boolean packageIdChanged = DownloadStatusStore.getInstance().checkAppIdChanged(appId);
        if (packageIdChanged) {
            sendBroadcastAction("packagechange_action_queryrecommendandpreload"); // appId变化发广播
        }

        // Receives the caller's context, whereas setThirdPartyInitConfig passes the stored
        // application context.
        initSdk(context);
    }

    /**
     * Call after initConfig. A parser set earlier through setMessageParser is kept; only a missing
     * one is replaced with EmojiMessageParser.
     */
    public void load() {
        loadEmojiKeywords();
        if (messageParser == null) {
            messageParser = new EmojiMessageParser();
        }
    }

    public void setAppUserID(String appUserID) {
        // Writes the same app key that initConfig sets, so whichever call runs last wins.
        BQMMConfig.setAppKey(appUserID);
    }

    /**
     * @param region: 国区， CHINA 或者其他
     */
    public void setRegion(String region) {
        // The region value, for example REGION_CONSTANTS.CHINA, is stored through
        // BQMMConfig.setDeviceId.
        BQMMConfig.setDeviceId(region);
    }

    /**
     * @param language: 语言
     */
    public void setLanguage(String language) {
        // The language string is stored as the resource version, then a broadcast asks listeners
        // to add preset packages; this needs the context from initialization.
        BQMMConfig.setResourceVersion(language);
        sendBroadcastAction("packagechange_action_add_presetemojipackage"); // 语言切换发广播
    }

    public void setBqmmSendMsgListener(IBqmmSendMessageListener listener) {
        this.sendMsgListener = listener;
    }

    public IBqmmSendMessageListener getBqmmSendMsgListener() {
        return sendMsgListener;
    }

    @SuppressLint("NewApi")
    public void setEditView(final BQMMEditView editView) {
        if (editView != null) {
            this.editViewRef = new WeakReference<>(editView);
            editView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Skips the check once the registered edit view has been cleared or collected.
                    if (getEditView() == null) {
                        return;
                    }
                    int location[] = new int[2];
                    editView.getLocationOnScreen(location);
                    // y is the bottom edge of the edit view in screen pixels; with a 1920 px
                    // screen and a bottom edge at 1900 the gap is 20, below 40, so the popup is
                    // dismissed.
                    int y = location[1] + editView.getMeasuredHeight();
                    if (DensityUtils.getScreenH(context) - y < 40) {
                        BQMM.getInstance().dismissShortcutPopupWindow(getEditView().getContext());
                    }
                }
            });
        } else {
            this.editViewRef = null;
        }
    }

    public BQMMEditView getEditView() {
        if (this.editViewRef != null) {
            return this.editViewRef.get();
        }
        return null;
    }

    public void setSendButton(BQMMSendButton sendButton) {
        if (sendButton != null) {
            this.sendButtonRef = new WeakReference<>(sendButton);
        } else {
            this.sendButtonRef = null;
        }
    }

    public BQMMSendButton getSendButton() {
        if (this.sendButtonRef != null) {
            return this.sendButtonRef.get();
        }
        return null;
    }

    public void setKeyboard(BQMMKeyboard keyboard) {
        // The previous keyboard is destroyed before the new one is stored, so passing null only
        // destroys and unregisters it.
        BQMMKeyboard oldKeyboard = getKeyboard();
        if (oldKeyboard != null) {
            oldKeyboard.destory();
        }

        if (keyboard != null) {
            this.keyboardRef = new WeakReference<>(keyboard);
        } else {
            this.keyboardRef = null;
        }
    }

    public BQMMKeyboard getKeyboard() {
        if (this.keyboardRef != null) {
            return this.keyboardRef.get();
        }
        return null;
    }

    public void setUnicodeEmojiProvider(IBQMMUnicodeEmojiProvider unicodeEmojiProvider) {
        this.unicodeEmojiProvider = unicodeEmojiProvider;
    }

    public IBQMMUnicodeEmojiProvider getUnicodeEmojiProvider() {
        return this.unicodeEmojiProvider;
    }

    /**
     * 设置默认展示的表情
     */
    public void setDefaultEmojiSet(int[] emojiSet) {
        DefaultEmojiSet.set(emojiSet);
    }

    public void setMode(String mode) {
        // Writes a static constant, so the mode applies to every user of
        // BQMMConstant.BQMM_EDITTYPE; setBQMMEditType and setBQMMSDKMode write the same field.
        BQMMConstant.BQMM_EDITTYPE = mode;
    }

    public Context getApplicationContext() {
        // Null until initConfig or setThirdPartyInitConfig has run.
        if (this.context != null) {
            return this.context;
        }
        return null;
    }

    public Map<String, Emoji> getmQuickEmojis() {
        return quickEmojis;
    }

    public IMessageParser getMessageParser() {
        // Without a registered parser, each call returns a new EmojiMessageParser that is not
        // stored; load is what keeps one.
        if (messageParser == null) {
            return new EmojiMessageParser();
        }
        return messageParser;
    }

    public void setMessageParser(IMessageParser messageParser) {
        this.messageParser = messageParser;
    }

    public void setThirdPartyInitConfig(Context context, String appId, String appSecret) {
        // Unlike initConfig, this uses initSessionClient, sets no app key and skips the app id
        // check, so no package-change broadcast is sent.
        this.context = context.getApplicationContext();

        BQMMConfig.initSessionClient(appId, appSecret);

        initSdk(this.context);
    }

    public void startShortcutPopupWindowByoffset(String text, View anchor, int xOff, int yOff) {
        // Each request builds its own task and runs it on a new thread rather than the shared
        // pool.
        BQMMPopupViewTask task = BQMMPopupViewTask.create();
        task.setEmojiEmoText(text);
        task.setPopupViewAnchor(anchor, xOff, yOff);

        Thread popupWindowThread = new Thread(task);
        popupWindowThread.start();
    }

    @Deprecated
    public void startShortcutPopupWindowByoffset(Context context, String text, View anchor, int xOff, int yOff) {
        startShortcutPopupWindowByoffset(text, anchor, xOff, yOff);
    }

    /**
     * 显示表情弹窗，基于[表情名称]
     */
    public void startShortcutPopupWindow(String text, View anchor) {
        BQMMPopupViewTask task = BQMMPopupViewTask.create();
        task.setEmojiEmoText(text);
        task.setPopupViewAnchor(anchor);

        Thread popupWindowThread = new Thread(task);
        popupWindowThread.start();
    }

    @Deprecated
    public void startShortcutPopupWindow(Context context, String text, View anchor) {
        startShortcutPopupWindow(text, anchor);
    }

    public void startEmojiPopupView(BQMMPopupViewTask task) {
        Thread popupWindowThread = new Thread(task);
        popupWindowThread.start();
    }

    public void startOpenEmojiDetail(Context context, String keyword) {
        // The keyword travels to EmojiDetail in the bundle under "Emoji_Detail_Code".
        Intent intent = new Intent(context, EmojiDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("Emoji_Detail_Code", keyword);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void dismissShortcutPopupWindow() {
        BQMMPopupViewTask.create().dismissShortcutPopWindow();
    }

    /**
     * Releases the keyboard, listener, emoji provider and bitmap caches; the context, parser, edit
     * view and send button stay registered.
     */
    public void destroy() {
        BQMMKeyboard keyboard = getKeyboard();
        if (keyboard != null) {
            keyboard.destory();
        }
        sendMsgListener = null;
        unicodeEmojiProvider = null;
        BQMMBitmapCache.getInstance().clearCaches();
    }

    @Deprecated
    public void dismissShortcutPopupWindow(Context context) {
        dismissShortcutPopupWindow();
    }

    /**
     * 清除无用缓存
     */
    public void clearCache() {
        // Clears downloaded images, then removes the files of emojis that belong to no package,
        // and finally deletes those emojis from PackageStore.
        ImageDownloader.clearImages();
        // 小不点表情
        List<Emoji> emojis = PackageStore.getInstance().findEmojisNotInPackages();
        for (Emoji emoji : emojis) {
            if (new File(emoji.getPathofThumb()).exists()) {
                File thumb = new File(emoji.getPathofThumb());
                thumb.delete();
            }

            if (new File(emoji.getPathofImage()).exists()) {
                File image = new File(emoji.getPathofImage());
                image.delete();
            }
        }
        PackageStore.getInstance().deleteAll(emojis);
    }

    /**
     * 解析文本中的小不点信息（小不点名称和小不点的编码）
     */
    @SuppressLint("NewApi")
    public List<Object> parseMsg(String text) {
        // Empty text yields null rather than an empty list, so callers must check.
        if (text.isEmpty()) {
            return null;
        }
        // Parses against all stored emojis, whereas BQMMMessageHelper.getSpannable uses only
        // enabled ones.
        List<Emoji> emojis = PackageStore.getInstance().findAllEmojis();
        List<Object> msgs = getMessageParser().parse(text, emojis);
        return msgs;
    }

    /**
     * 根据code获取小不点
     *
     * @param codes          小不点codes
     */
    @Deprecated
    public void fetchSmallEmojiByCodeList(Context context, List<String> codes, IFetchEmojisByCodeListCallback fetchFinished) {
        fetchEmojisByCodeList(codes, fetchFinished);
    }

    /**
     * 根据code获取小不点
     *
     * @param codes        小不点codes
     */
    public void fetchEmojisByCodeList(List<String> codes, IFetchEmojisByCodeListCallback fetchFinished) {
        EmojiFetchUtils.fetchEmojis(codes, fetchFinished);
    }

    /**
     * 根据code获取小不点
     *
     * @param codes          小不点codes
     */
    @Deprecated
    public void fetchEmojisByCodeList(Context context, List<String> codes, IFetchEmojisByCodeListCallback fetchFinished) {
        fetchEmojisByCodeList(codes, fetchFinished);
    }

    /**
     * 根据code获取小不点
     *
     * @param codes          小不点codes
     */
    @Deprecated
    public void fetchBigEmojiByCodeList(Context context, List<String> codes, IFetchEmojisByCodeListCallback fetchFinished) {
        fetchEmojisByCodeList(codes, fetchFinished);
    }

    private void initSdk(Context context) {
        // User id, platform and channel are set on BQMMConfig first, then the PackageStore
        // database is opened before SdkInitializer and EventTracker run.
        BQMMConfig.setUserId(NetworkUtils.getUserId(context));
        BQMMConfig.setPlatform(NetworkUtils.getPlatform());
        BQMMConfig.setChannel("sdk");
        DownloadStatusStore.getInstance().clearPackageDownState();
        PackageStore.initDatabase(context);
        SdkInitializer.init(context);
        EventTracker.init();
        // The page indicator dot size is 8 dp converted to pixels.
        BQMMConstant.FacePagePointSize = DensityUtils.dip2px(8.0F);
        // Keyword emojis are cleared on every initialization.
        DownloadStatusStore.getInstance().clearKeywordEmojis();

    }

    private void sendBroadcastAction(String action) {
        // Uses the stored context, so this only works after initialization has set it.
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Every package change uses the same intent action with flag "1"; receivers tell changes
        // apart by the packagechange_action extra.
        Intent msgintent = new Intent("notification_package");
        msgintent.putExtra("notification_package", "1");
        msgintent.putExtra("packagechange_action", action);
        localBroadcastManager.sendBroadcast(msgintent);
    }

    @Deprecated
    public void setBQMMEditType(boolean isIM) {
        // Maps true to "bqmm_im" and false to "bqmm_cm", the same values setMode can write.
        BQMMConstant.BQMM_EDITTYPE = isIM ? "bqmm_im"
                : "bqmm_cm";
    }

    @Deprecated
    public void setBQMMSDKMode(boolean isIM) {
        BQMMConstant.BQMM_EDITTYPE = isIM ? "bqmm_im"
                : "bqmm_cm";
    }

    @Deprecated
    public void destory() {
        destroy();
    }

    /**
     * A non-static inner thread that carries one KeywordPackage from the network callback into
     * DownloadStatusStore.
     */
    class KeywordUpdateThread extends Thread {

        private KeywordPackage keywordPackage;

        public KeywordUpdateThread(KeywordPackage keywordPackage) {
            this.keywordPackage = keywordPackage;
        }

        @Override
        public void run() {
            super.run();
            try {
                // A JSONException is only printed; because the expiry was already advanced, the
                // keywords are not requested again until it passes.
                DownloadStatusStore.getInstance().parseAndSaveEmojiKeywords(keywordPackage.getDataList(), keywordPackage.getBaseUrl());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
