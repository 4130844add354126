package com.ixdetec.bqmmplugin.rc.bqmmsdk.download;

import android.content.Context;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.image.ImageDownloader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;

/**
 * Keeps the cached (not installed) emoji images under BQMMConstant.DIR_CACHE_LIMIT: past it,
 * ImageDownloader's cached images are dropped.
 */
public class EmojiDiskCache {

    private static EmojiDiskCache instance;

    public static synchronized EmojiDiskCache getInstance() {
        if (instance == null) {
            instance = new EmojiDiskCache();
        }
        return instance;
    }

    public void prepareCache() {
        Context context = BQMM.getInstance().getApplicationContext();
        if (context != null && FileUtils.getDirSize(FileUtils.getCacheDir(context, "images")) > BQMMConstant.DIR_CACHE_LIMIT) {
            ImageDownloader.clearImages();
        }
    }

    public void flush() {
        prepareCache();
    }
}
