/*
 * English counterpart of ChineseStringResources: its constructor sets the same inherited fields,
 * so every text lookup works whichever set ResourceStrings chose. It is picked only when
 * BQMMConfig.getResourceVersion returns "English".
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil;

public class EnglishStringResources extends StringResources {
    public EnglishStringResources() {
        // A field added to StringResources needs a line here and in the Chinese constructor, since
        // each subclass sets its own copy.
        loadFailed = "Loading failed, please check your network and connect later";
        reload = "Reload";
        clickToRefresh = "Try Again";
        stickerPackInfoFailed = "Failed to get sticker pack";
        keyboardInitFailed = "Initialize failed, please check your network and connect later";
        noDataRetry = "Oops, no data. Touch to retry.";
        loading = "Loading";
        checkNetwork = "Please check your network and connect later";
        download = "Download";
        // Kept identical in both languages.
        zeroPercent = "0 %";
        downloading = "Downloading";
        downloadComplete = "Download Completed";
        downloaded = "Downloaded";
        downloadedStickers = "Downloaded Stickers";
        favoriteStickers = "Favored Stickers";
        downloadedStickerList = "Downloaded Stickers";
        remove = "Delete";
        longPressPreview = "Long Press to Preview";
        copyright = "Copyright © Acme Stickers";
        serviceTerms = "Service Terms";
        stickerStore = "Sticker Store";
        myStickers = "My Stickers";
        stickerMM = "Sticker Cloud";
        sort = "Sort";
        done = "Done";
        dragToSort = "Hold and drag to sort";
        deleting = "deleting...";
        noDownloadedStickers = "No Downloaded Stickers";
    }
}
