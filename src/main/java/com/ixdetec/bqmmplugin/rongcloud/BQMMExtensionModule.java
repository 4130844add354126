/*
 * Connects the emoticon packages to the chat input bar as a Rong IM extension module and sends
 * emoji messages from it. getEmoticonTabs builds the tabs when an input bar appears. Later package
 * changes call the add, remove and refresh methods, which keep faceTabs and faceGuids in step with
 * the tabs shown. Each of these methods changes the bar only while an extension is attached.
 * sendFaceText wraps text and JSON data in an EmojiMessage addressed to the attached bar's
 * conversation.
 */
package com.ixdetec.bqmmplugin.rongcloud;

import android.graphics.drawable.Drawable;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiPackageManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Message;

/**
 * The chat extension module (registered with RongExtensionManager): gives the chat's input bar one
 * emoticon tab per installed package, and a recommend tab while recommended packages are not
 * installed, keeps them in step with package changes and sends emoji messages to the
 * conversation of the bar.
 */
public class BQMMExtensionModule extends com.ixdetec.bqmmplugin.rc.BQMMExtensionModule implements IExtensionModule {

    /**
     * Created and registered once, in getInstance.
     */
    private static BQMMExtensionModule instance;

    /**
     * Set while an input bar is attached and null otherwise; every method that changes the bar
     * checks it first.
     */
    private RongExtension extension;
    /**
     * Non-null exactly while the recommend tab is meant to sit at index 0 of the bar.
     */
    private RecommendEmoticonTab recommendTab;
    /**
     * Parallel to faceGuids: entry i of each list belongs to the same package, so both must always
     * be changed at the same position.
     */
    private final List<EmojiTab> faceTabs = new ArrayList<>();
    private final List<String> faceGuids = new ArrayList<>();

    public static synchronized BQMMExtensionModule getInstance() {
        if (instance == null) {
            instance = new BQMMExtensionModule();
            // register runs only for the first instance, so the module is registered once.
            register(instance);
        }
        return instance;
    }

    @Override
    public void onInit(String appKey) {
        // The message type and its item provider are registered together, so received
        // EmojiMessages can be decoded and displayed.
        RongIM.registerMessageType(EmojiMessage.class);
        RongIM.registerMessageTemplate(new EmojiMessageItemProvider());
    }

    @Override
    public void onConnect(String token) {
    }

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        this.extension = extension;
        // as the keyboard does: refresh the recommended and preloaded packages (when expired)
        EmojiPackageManager.getInstance().loadRecommendCategories();
    }

    @Override
    public void onDetachedFromExtension() {
        // After detaching, the add and remove methods update only the local lists, and
        // refreshAllFaceTab does nothing.
        extension = null;
    }

    /** The tabs of a newly shown input bar: recommend tab first, then the installed packages (with what the last refresh brought). */
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        List<IEmoticonTab> tabs = new ArrayList<>();
        // Committed first, so the installed list read below already includes what the last refresh
        // brought.
        EmojiPackageManager.getInstance().commitPendingPackages();
        List<EmojiPackage> preloads = EmojiPackageManager.getInstance().getAvailablePreloads();
        // Reset for each new bar, so a tab from an earlier bar is never reused.
        recommendTab = null;
        if (preloads != null && !preloads.isEmpty()) {
            recommendTab = new RecommendEmoticonTab();
            tabs.add(recommendTab);
        }
        faceTabs.clear();
        faceGuids.clear();
        for (EmojiPackage emojiPackage : EmojiPackageManager.getInstance().getInstalledPackages()) {
            // A package whose flag is exactly "0" gets no tab; a null flag still gets one.
            if (!"0".equals(emojiPackage.getIsDefaultPackage())) {
                EmojiTab tab = new EmojiTab(emojiPackage);
                faceTabs.add(tab);
                faceGuids.add(emojiPackage.getGuid());
                tabs.add(tab);
            }
        }
        return tabs;
    }

    @Override
    public void addRecommendTab() {
        // Does nothing while detached or when the tab already exists.
        if (extension != null && recommendTab == null) {
            recommendTab = new RecommendEmoticonTab();
            extension.addEmoticonTab(0, recommendTab);
        }
    }

    @Override
    public void removeRecommendTab() {
        if (extension != null && recommendTab != null) {
            extension.removeEmoticonTab(recommendTab);
        }
        // Cleared even while detached, so the next getEmoticonTabs decides afresh.
        recommendTab = null;
    }

    @Override
    public void refreshRecommendTab(List<EmojiPackage> packages) {
        if (recommendTab != null) {
            recommendTab.setRecommendPackages(packages);
        }
    }

    /** Adds the tab of a newly installed package at index among this module's tabs. */
    @Override
    public void addFaceTab(int index, EmojiPackage emojiPackage) {
        if (emojiPackage == null) {
            return;
        }
        // Removing any existing tab for the same guid first keeps each guid in the lists at most
        // once.
        removeFaceTab(emojiPackage.getGuid());
        EmojiTab tab = new EmojiTab(emojiPackage);
        // index counts the recommend tab, but the lists do not. For example, with the recommend
        // tab shown, index 3 and five face tabs, position is min(max(2,0),5)=2. Index 0 clamps to
        // 0, and index 10 clamps to 5, an append.
        int position = Math.min(Math.max(index - (recommendTab != null ? 1 : 0), 0), faceTabs.size());
        faceTabs.add(position, tab);
        faceGuids.add(position, emojiPackage.getGuid());
        if (extension != null) {
            // The bar itself is given the unadjusted index.
            extension.addEmoticonTab(index, tab);
        }
    }

    @Override
    public void removeFaceTab(String guid) {
        // An unknown guid is ignored.
        int position = faceGuids.indexOf(guid);
        if (position >= 0) {
            faceGuids.remove(position);
            EmojiTab tab = faceTabs.remove(position);
            if (extension != null) {
                extension.removeEmoticonTab(tab);
            }
        }
    }

    /** Rebuilds the package tabs in the installed order (after a sort). */
    @Override
    public void refreshAllFaceTab() {
        if (extension == null) {
            return;
        }
        // Only tabs this module created are removed; any other tabs in the bar stay.
        for (EmojiTab tab : faceTabs) {
            extension.removeEmoticonTab(tab);
        }
        faceTabs.clear();
        faceGuids.clear();
        // Placed after the recommend tab when it is shown, using the same filter as
        // getEmoticonTabs.
        int index = recommendTab != null ? 1 : 0;
        for (EmojiPackage emojiPackage : EmojiPackageManager.getInstance().getInstalledPackages()) {
            if (!"0".equals(emojiPackage.getIsDefaultPackage())) {
                EmojiTab tab = new EmojiTab(emojiPackage);
                faceTabs.add(tab);
                faceGuids.add(emojiPackage.getGuid());
                extension.addEmoticonTab(index++, tab);
            }
        }
    }

    public void refreshTabIcon(EmojiTab tab, Drawable icon) {
        if (extension != null) {
            // Ignored while detached.
            extension.refreshEmoticonTabIcon(tab, icon);
        }
    }

    /** Sends an emoji message to the conversation of the attached input bar. */
    public void sendFaceText(String text, JSONArray msgData, String msgType) {
        // Without an attached bar there is no conversation to address, so the message is dropped.
        if (extension == null) {
            return;
        }
        JSONObject extra = new JSONObject();
        try {
            extra.put("txt_msgType", msgType);
            extra.put("msg_data", msgData);
        } catch (JSONException e) {
            // On failure the extra may lack these keys; the message is still sent.
            e.printStackTrace();
        }
        // Addressed to whichever conversation the attached bar belongs to at call time.
        Message message = Message.obtain(extension.getTargetId(), extension.getConversationType(),
                new EmojiMessage(text, extra.toString()));
        // Both send outcomes are ignored.
        RongIM.getInstance().sendMessage(message, text, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message) {
            }
        });
    }
}
