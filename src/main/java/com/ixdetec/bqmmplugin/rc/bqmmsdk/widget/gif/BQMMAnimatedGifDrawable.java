/*
 * Shows one emoji or sticker as a single swappable frame image, taken either from the decoded
 * frame files of a GIF or from one PNG thumbnail. loadFirstFrame looks up the frame data, writing
 * the GIF through EmojiFileWriter and querying DownloadStatusStore again if needed, then calls
 * loadNextFrame. loadNextFrame decodes the frame after currentFrame into a bitmap, caches it and
 * makes it current; nextFrame then moves the index and stamps lastFrameTime. getDrawable hands the
 * current image to the span that draws it. When no usable frame data exists, a handler message
 * reports the emojiCode to the resource listener.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.image.EmojiFileWriter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.image.GifFrameData;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.BQMMBitmapCache;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiResourceListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class BQMMAnimatedGifDrawable extends AnimationDrawable {

    /**
     * Package-private, so StickerLoadingDrawable can replace it after passing null to this
     * constructor.
     */
    Emoji emoji;
    /**
     * Stays null when data is missing or incomplete, and every frame method checks for that; a
     * non-GIF image gets one frame and no frame paths.
     */
    public GifFrameData frameData;
    private String emojiCode;
    private int emojiSize;
    int stickerSize;

    private int currentFrame = 0;
    private Drawable currentDrawable;
    /**
     * One empty image shared by all instances, shown until the first frame decodes, so getDrawable
     * never returns null.
     */
    private static Drawable placeholderDrawable = new BitmapDrawable();
    /**
     * Set by nextFrame and read by NextFrameLoader to work out how much of the frame duration has
     * already passed.
     */
    public long lastFrameTime;
    private EmojiResourceListener resourceListener;

    private Handler frameHandler = new ResourceLostHandler(this);

    /**
     * Holds the drawable only weakly, so a queued message does not keep a discarded drawable
     * alive. Created with the no-argument Handler constructor, so it runs on the looper of the
     * thread that constructs the drawable.
     */
    private static class ResourceLostHandler extends Handler {

        WeakReference<BQMMAnimatedGifDrawable> drawableRef;

        ResourceLostHandler(BQMMAnimatedGifDrawable drawable) {
            drawableRef = new WeakReference<BQMMAnimatedGifDrawable>(drawable);
        }

        @Override
        public void handleMessage(Message msg) {
            BQMMAnimatedGifDrawable drawable = drawableRef.get();
            if (drawable == null) {
                return;
            }

            switch (msg.what) {
                // 1001 is the only message this handler acts on; it comes from notifyResourceLost.
                case 1001:
                    if (drawable.resourceListener != null && drawable.emojiCode != null) {
                        drawable.resourceListener.onEmojiResourceLost(drawable.emojiCode);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void notifyResourceLost() {
        frameHandler.sendEmptyMessage(1001);
    }

    public BQMMAnimatedGifDrawable(Emoji emoji, String emojiCode, int emojiSize,int stickerSize, EmojiResourceListener resourceListener) {
        this.emoji = emoji;
        this.emojiCode = emojiCode;
        this.emojiSize = emojiSize;
        this.stickerSize = stickerSize;
        this.resourceListener = resourceListener;
        this.currentDrawable = placeholderDrawable;
    }

    /**
     * Sets bounds first, so the size is right even when no image is found and the method returns
     * early.
     */
    private void resolveFrameData() {
        int w;
        int h;
        if (emoji.isEmoji()) {
            w = emojiSize;
            h = emojiSize;
        } else {
            w = stickerSize;
            h = stickerSize;
        }
        setBounds(0, 0, w, h);
        if (emoji.getMainImage() == null) {
            return;
        }
        if (emoji.getMainImage().endsWith(".gif")) {
            frameData = (GifFrameData) DownloadStatusStore.getInstance().getGifData(emoji.getPackageId(), emoji.getGuid());
            // Rejects incomplete data: a count of 3 with only 2 frame paths would make get(2) in
            // loadNextFrame fail.
            if (frameData == null || frameData.getFrameCount() <= 0 || frameData.getFramePaths() == null || frameData.getFramePaths().size() < frameData.getFrameCount()) {
                frameData = null;
            }
            return;
        } else {
            // A PNG is treated as one frame, so frame indexes always wrap to 0 and
            // getFrameDuration returns 0.
            frameData = new GifFrameData();
            frameData.setFrameCount(1);
            frameData.setGuid(emoji.getGuid());
        }
    }

    /**
     * Runs only when resolveFrameData found nothing, and only for GIFs. Writing the file is
     * expected to register frame data that the second lookup then finds. On an IOException that
     * lookup still runs, and if it fails frameData stays null.
     */
    void loadGifData() {
        if (frameData == null) {
            if (emoji.getMainImage() != null && emoji.getMainImage().endsWith(".gif")) {
                File f = new File(emoji.getPathofImage());
                if (f.exists()) {
                    EmojiFileWriter writer = new EmojiFileWriter(BQMM.getInstance().getApplicationContext());
                    try {
                        InputStream in = new FileInputStream(f);
                        try {
                            writer.write(in, emoji.getGuid(), emoji.getPackageId());
                        } finally {
                            in.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                frameData = (GifFrameData) DownloadStatusStore.getInstance().getGifData(emoji.getPackageId(), emoji.getGuid());

                if (frameData == null || frameData.getFrameCount() <= 0 || frameData.getFramePaths() == null || frameData.getFramePaths().size() < frameData.getFrameCount()) {
                    frameData = null;
                }
            }
        }
    }

    /**
     * Loads the frame after currentFrame, not currentFrame itself, and wraps the index: with 3
     * frames and currentFrame 2, it loads frame 0. A cache hit skips decoding. The key is built
     * from getBaseId() and the frame index.
     */
    public void loadNextFrame() {
        if (frameData == null) {
            notifyResourceLost();
            return;
        }
        int targetFrame = frameData.getFrameCount() <= 0 ? 0 : ((currentFrame + 1) % frameData.getFrameCount());
        BitmapDrawable cached = BQMMBitmapCache.getInstance().getDrawable(frameData.getBaseId() + targetFrame);
        if (cached != null) {
            currentDrawable = cached;
            return;
        }

        Bitmap bitmap = null;
        // Decode size is fixed at 80 pixels for emoji and 240 for stickers, whatever emojiSize or
        // stickerSize are. A main image that is neither .gif nor .png leaves bitmap null.
        if (emoji.isEmoji()) {
            if (emoji.getMainImage() != null && emoji.getMainImage().endsWith(".gif")) {
                String path = frameData.getFramePaths().get(targetFrame);
                bitmap = bitmapFromFile(path, 80, 80);
            } else if (emoji.getMainImage() != null && emoji.getMainImage().endsWith(".png")) {
                String path = emoji.getPathofThumb();
                bitmap = bitmapFromFile(path, 80, 80);
            }
        } else {
            if (emoji.getMainImage() != null && emoji.getMainImage().endsWith(".gif")) {
                String path = frameData.getFramePaths().get(targetFrame);
                bitmap = bitmapFromFile(path, 240, 240);
            } else if (emoji.getMainImage() != null && emoji.getMainImage().endsWith(".png")) {
                String path = emoji.getPathofThumb();
                bitmap = bitmapFromFile(path, 240, 240);
            }
        }

        // If decoding fails, the previous image stays on screen and nothing is cached.
        if (bitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            BQMMBitmapCache.getInstance().addImageToCache(frameData.getBaseId() + targetFrame, drawable);
            currentDrawable = drawable;
        }
    }

    public Bitmap bitmapFromFile(String path, int reqWidth, int reqHeight) {
        return BQMMBitmapCache.decodeSampledBitmapFromFile(path, reqWidth, reqHeight);
    }

    /**
     * Meant for the first load. Running it again recomputes bounds and may replace frameData.
     */
    public void loadFirstFrame() {
        resolveFrameData();
        if (frameData == null) {
            loadGifData();
        }
        loadNextFrame();
    }

    /**
     * Only moves the index. The image shown changes when loadNextFrame sets currentDrawable.
     */
    public void nextFrame() {
        if (frameData == null) {
            return;
        }
        currentFrame = frameData.getFrameCount() <= 0 ? 0 : ((currentFrame + 1) % frameData.getFrameCount());
        lastFrameTime = System.currentTimeMillis();
    }

    /**
     * Sets bounds on every call, because the shared placeholder or a cached frame may have been
     * sized by another instance.
     */
    public Drawable getDrawable() {
        if (emoji.isEmoji()) {
            currentDrawable.setBounds(0, 0, emojiSize, emojiSize);
        } else {
            currentDrawable.setBounds(0, 0, stickerSize, stickerSize);
        }
        return currentDrawable;
    }

    @Override
    public int getNumberOfFrames() {
        return frameData == null ? 0 : frameData.getFrameCount();
    }

    /**
     * Returns 0 when there is no data or only one frame. Otherwise it returns the duration of the
     * next frame, raised to at least 100 ms: 40 becomes 100, 150 stays 150.
     */
    public int getFrameDuration() {
        if (frameData == null || frameData.getFrameCount() <= 1 || currentFrame > frameData.getFrameDurations().size() || currentFrame < 0) {
            return 0;
        }
        int targetFrame = frameData.getFrameCount() <= 0 ? 0 : ((currentFrame + 1) % frameData.getFrameCount());
        int duration = frameData.getFrameDurations().get(targetFrame);
        if (duration < 100) {
            return 100;
        } else {
            return duration;
        }
    }

    /**
     * Changes the bounds only when this is an emoji; a sticker keeps stickerSize.
     */
    public void setEmojiSize(int emojiSize) {
        this.emojiSize = emojiSize;

        int w;
        int h;
        if (emoji.isEmoji()) {
            w = emojiSize;
            h = emojiSize;
        } else {
            w = this.stickerSize;
            h = this.stickerSize;
        }
        this.setBounds(0, 0, w, h);
    }

    /**
     * The reverse of setEmojiSize: the bounds change only for stickers.
     */
    public void setStickerSize(int stickerSize) {
        this.stickerSize = stickerSize;
        int w;
        int h;
        if (emoji.isEmoji()) {
            w = this.emojiSize;
            h = this.emojiSize;
        } else {
            w = stickerSize;
            h = stickerSize;
        }
        this.setBounds(0, 0, w, h);
    }
}
