/*
 * Fills in one local file path on an Emoji and saves it through PackageStore. Type 1 sets the
 * thumbnail path from FileUtils with type 1, and any other type sets the full image path with type
 * 2.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.download.task;

import android.content.Context;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;

public class EmojiReportTask implements Runnable {

    private Emoji emoji;
    private Context context;
    private int type;

    public EmojiReportTask(Context context, Emoji emoji, int type) {
        this.context = context;
        this.emoji = emoji;
        this.type = type;
    }

    private void updatePaths() {
        if (type == 1) {
            emoji.setPathofThumb(FileUtils.getEmojiFilePath(context, emoji.getPackageId(), emoji.getGuid(), 1));
        } else {
            emoji.setPathofImage(FileUtils.getEmojiFilePath(context, emoji.getPackageId(), emoji.getGuid(), 2));
        }
        // Saved on every call, so the store always receives the emoji with the path just set.
        PackageStore.getInstance().saveEmoji(emoji);
    }

    @Override
    public void run() {
        updatePaths();
    }
}
