package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.setup;

import android.content.Context;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;

/** Prepares the SDK's local state on start: the download cache folder and the stored SDK version. */
public class SdkInitializer {

    public static void init(Context context) {
        FileUtils.getCacheDir(context, BQMMConstant.CACHE_PATH);
        DownloadStatusStore.getInstance().setSdkVersion(BQMMConstant.SDKVERSION);
    }
}
