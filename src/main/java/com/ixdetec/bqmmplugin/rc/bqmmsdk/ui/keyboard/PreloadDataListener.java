/*
 * Callback that receives a package name together with the emoji list delivered for it.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;

import java.util.List;

public interface PreloadDataListener {
    void onInitPreloadData(String packageName, List<Emoji> mEmojis);
}
