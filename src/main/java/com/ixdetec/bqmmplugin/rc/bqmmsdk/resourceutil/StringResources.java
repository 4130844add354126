package com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil;

/**
 * The texts of the plug-in's screens; each language subclass fills them in its constructor and
 * ResourceStrings.current holds the active set.
 */
public class StringResources {
    public String loadFailed;
    public String reload;
    public String clickToRefresh;
    public String stickerPackInfoFailed;
    public String keyboardInitFailed;
    public String noDataRetry;
    public String loading;
    public String checkNetwork;
    public String download;
    public String downloading;
    public String zeroPercent;
    public String downloadComplete;
    public String downloaded;
    public String downloadedStickers;
    public String favoriteStickers;
    public String downloadedStickerList;
    public String remove;
    public String longPressPreview;
    public String copyright;
    public String serviceTerms;
    public String stickerStore;
    public String myStickers;
    public String stickerMM;
    public String sort;
    public String done;
    public String dragToSort;
    public String deleting;
    public String noDownloadedStickers;
}
