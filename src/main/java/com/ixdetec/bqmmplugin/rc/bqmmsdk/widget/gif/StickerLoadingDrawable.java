/*
 * Plays a bundled loading animation through the normal sticker path. A built-in Emoji, marked as a
 * non-emoji GIF with fixed package and guid keys, goes through the inherited lookup and frame
 * loading unchanged. Only loadGifData differs: it writes the raw resource under those same keys
 * instead of reading a file from getPathofImage.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif;

import com.ixdetec.bqmmplugin.R;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.image.EmojiFileWriter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.image.GifFrameData;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;

import java.io.IOException;
import java.io.InputStream;

public class StickerLoadingDrawable extends BQMMAnimatedGifDrawable {

    public StickerLoadingDrawable(int stickerSize) {
        // Passes a null emoji and replaces it at once; the super constructor only stores fields,
        // so the null is never read. Emoji size 0 is unused because isEmoji is false.
        super(null, null, 0, stickerSize, null);
        this.emoji = new Emoji();
        this.emoji.setIsEmoji(false);
        // The ".gif" ending is all the inherited code checks; it sends loading through the GIF
        // branches.
        this.emoji.setMainImage(".gif");
        this.emoji.setPackageId("__PLACE_HOLDER__");
        this.emoji.setGuid("STICKER_LOADING");
    }

    @Override
    void loadGifData() {
        // Unlike the parent, it does not need an image file to exist. The keys passed to write
        // must match the ones queried next, or frameData stays null and the listener check in the
        // handler finds nothing to call.
        if (frameData == null) {
            EmojiFileWriter writer = new EmojiFileWriter(BQMM.getInstance().getApplicationContext());
            try (InputStream in = BQMM.getInstance().getApplicationContext().getResources()
                        .openRawResource(R.raw.bqmm_sticker_loading)) {
                writer.write(in, "STICKER_LOADING", "__PLACE_HOLDER__");
            } catch (IOException e) {
                e.printStackTrace();
            }

            frameData = (GifFrameData) DownloadStatusStore.getInstance().getGifData("__PLACE_HOLDER__", "STICKER_LOADING");

            if (frameData == null || frameData.getFrameCount() <= 0 || frameData.getFramePaths() == null || frameData.getFramePaths().size() < frameData.getFrameCount()) {
                frameData = null;
            }
        }
    }

}
