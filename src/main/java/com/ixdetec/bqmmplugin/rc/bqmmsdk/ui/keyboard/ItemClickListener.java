package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;

import java.util.List;

/** Told by the recommend tab when its packages are known and when all of them are downloaded. */
public interface ItemClickListener {
    void onInitDataFinish(List<EmojiPackage> packages);

    void onPackageAllDownload();
}
