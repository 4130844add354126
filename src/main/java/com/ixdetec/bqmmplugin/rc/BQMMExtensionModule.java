package com.ixdetec.bqmmplugin.rc;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;

import java.util.List;

/**
 * What the emoji SDK tells the chat's emoticon tabs when packages are installed, removed or
 * reordered. Without a chat attached these do nothing; the chat glue
 * (rongcloud.BQMMExtensionModule) extends this class and registers itself as the instance.
 */
public class BQMMExtensionModule {

    private static BQMMExtensionModule instance = new BQMMExtensionModule();

    public static BQMMExtensionModule getInstance() {
        return instance;
    }

    protected static void register(BQMMExtensionModule module) {
        instance = module;
    }

    public boolean isHideRecommendTab() {
        return false;
    }

    public void addRecommendTab() {
    }

    public void removeRecommendTab() {
    }

    public void refreshRecommendTab(List<EmojiPackage> packages) {
    }

    public void addFaceTab(int index, EmojiPackage emojiPackage) {
    }

    public void removeFaceTab(String guid) {
    }

    public void refreshAllFaceTab() {
    }
}
