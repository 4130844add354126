/*
 * Shows a horizontal strip of stickers that match a piece of typed text, placed just above an
 * anchor view, and closes it again after a pause. One shared instance is set up with the anchor,
 * offsets, text and an optional select listener, and then `run()` is called. `run()` checks the
 * text, finds matching emojis in the package store and adds keyword recommendations, then posts a
 * message to a main-looper handler. Message 100 builds and shows the popup. Message 101 closes it,
 * unless a touch is in progress or a newer timer has taken over. The anchor and text must be set
 * before `run()`.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.image.ImageDownloader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiCallbacks;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.GifMovieView;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;
import com.ixdetec.bqmmplugin.rc.sop.api.client.service.stats.emoticon.EmoticonSender;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Emoticon;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BQMMPopupViewTask implements Runnable {

    /**
     * Lazily created shared instance; every caller of `create()` configures and runs this same
     * object.
     */
    private static BQMMPopupViewTask instance;
    /**
     * Pixel offsets that move the popup left (offsetX) and up (offsetY) from its default spot
     * above the anchor's right edge.
     */
    private int offsetX = 0, offsetY = 0;
    private EmojiCallbacks.EmojiSelectListener selectListener;
    private PopupWindow popupWindow;
    private EmojiScrollView scrollView;
    /**
     * Counter shared by the handler and the scroll view; each scheduled auto-dismiss carries the
     * value it raised this to, so only the most recent timer can close the popup.
     */
    private int messageToken = 0;
    private String emojiText;
    /**
     * Held weakly so a pending task does not keep the view alive; if it has been collected,
     * message 100 shows nothing.
     */
    private WeakReference<View> anchorView;
    @SuppressWarnings("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()){
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (anchorView.get() == null) {
                        return;
                    }
                    List<Emoji> emojiList = (List<Emoji>) msg.obj;
                    popupWindow = showPopup(anchorView.get(), getDefaultSelectListener(), emojiList);
                    // Starts the five-second auto-dismiss countdown for the freshly shown popup,
                    // tagged with a new token.
                    Message msg2 = Message.obtain();
                    msg2.arg1 = ++messageToken;
                    msg2.what = 101;
                    handler.sendMessageDelayed(msg2, 5000);
                    break;
                case 101:
                    // While a finger is down or moving on the strip the timer is ignored; lifting
                    // the finger schedules a fresh one.
                    if (scrollView != null &&
                            (scrollView.touchState == MotionEvent.ACTION_DOWN || scrollView.touchState == MotionEvent.ACTION_MOVE)) {
                        return;
                    }
                    // A value of -1 comes from `run()` when nothing matched and always closes.
                    // Otherwise only the latest token counts: popup shown with token 1, finger
                    // lifted with token 2, so timer 1 fires and is ignored and timer 2 closes it
                    // five seconds after the lift.
                    if (msg.arg1 == messageToken || msg.arg1 == -1) {
                        dismissShortcutPopWindow();
                    }
                    break;
            }
        }
    };

    /**
     * Horizontal scroller that records the last touch action so the handler can tell whether the
     * user is still interacting.
     */
    private class EmojiScrollView extends HorizontalScrollView {
        private int touchState = -1;

        public EmojiScrollView(
                Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchState = MotionEvent.ACTION_DOWN;
                    break;
                // Each release restarts the five-second countdown, which stops a long scroll from
                // being cut short by the earlier timer.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchState = MotionEvent.ACTION_UP;
                    Message msg = Message.obtain();
                    msg.arg1 = ++messageToken;
                    msg.what = 101;
                    handler.sendMessageDelayed(msg, 5000);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchState = MotionEvent.ACTION_MOVE;
                    break;
            }
            // The event is still passed on so normal scrolling and child clicks keep working.
            return super.dispatchTouchEvent(ev);
        }

    }

    /**
     * Builds one 90dp cell per emoji, closes any earlier popup and shows the new one, returning it
     * so the handler can keep it for later dismissal.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private PopupWindow showPopup(final View anchor, final EmojiCallbacks.EmojiSelectListener listener,
                                  final List<Emoji> emojiList) {

        final Context context = anchor.getContext();

        // 自定义view，用来填充到popupwindow里面
        int displayCount = 20;
        // Trims the list in place to at most 20 entries, which also shortens the list passed in by
        // the handler.
        if (emojiList.size() > displayCount) {
            while (displayCount < emojiList.size()) {
                emojiList.remove(displayCount);
            }
        }

        // Kept in a field so the handler's dismiss step can read its touch state.
        scrollView = new EmojiScrollView(context);

        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.setHorizontalScrollBarEnabled(false);

        LinearLayout llEmojis = new LinearLayout(context);
        llEmojis.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llEmojis.setBackgroundResource(ColorResources.getResourceId("drawable","bqmm_shortcut_emoji_bg"));
        llEmojis.setPadding(DensityUtils.dip2px(5.0F), DensityUtils.dip2px(5.0F), DensityUtils.dip2px(5.0F), DensityUtils.dip2px(5.0F));
        // Each sticker cell is a 90dp square; the same value also sets the popup's inner height.
        int widthPX = DensityUtils.dip2px(90.0F);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(widthPX, widthPX);

        for (int i = 0, length = emojiList.size(); i < length; i++) {

            final Emoji emoji = emojiList.get(i);

            FrameLayout frame = new FrameLayout(context);
            frame.setLayoutParams(params);
            final BQMMMessageText stickerText = new BQMMMessageText(context);
            stickerText.setStickerSize(widthPX);
            frame.addView(stickerText);
            llEmojis.addView(frame);

            // Stickers whose image is already on disk are shown at once; the rest get a loading
            // animation while the image is downloaded.
            if (emoji.getPathofImage() != null) {
                stickerText.showEmoji(emoji);
                stickerText.setDisableEmojiDetail(true);
                stickerText.setDisableNextListenerUntilSuccess();
                stickerText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Selection and the click tracking event both depend on a listener; the
                        // handler always supplies one through `getDefaultSelectListener`.
                        if (listener != null) {
                            listener.onEmojiSelected(emoji);
                            if (context == null) {
                                return;
                            }
                            BQMMEventParam param = new BQMMEventParam();
                            param.setPackageId(emoji.getPackageId());
                            param.setEmojiId(emoji.getGuid());
                            EventTracker.track(EventTracker.EventName.clickPopupEmoji.toString(), param);
                        }
                    }
                });
            } else {
                final GifMovieView gifImageView = new GifMovieView(context);
                gifImageView.setLayoutParams(params);
                frame.addView(gifImageView);
                gifImageView.startLoadingAnimation();
                // The download result is handed to the main thread with `handler.post`, because
                // the callback may arrive on another thread and views must be changed on the UI
                // thread.
                ImageDownloader.requestEmojiImage(emoji.getMainImage(), null, new ImageDownloader.DownloadCallback() {

                    @Override
                    public void onLoaded(String filePath) {

                        handler.post(new Runnable() {

                            @Override
                            public void run() {

                                // Clears and hides the loading view so the downloaded sticker
                                // shows in its place within the same frame.
                                gifImageView.setMovie(null);
                                gifImageView.setVisibility(View.GONE);
                                stickerText.showEmoji(emoji);
                                stickerText.setDisableEmojiDetail(true);
                                stickerText.setDisableNextListenerUntilSuccess();
                                stickerText.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {

                                        if (listener != null) {
                                            listener.onEmojiSelected(emoji);
                                            if (context == null) {
                                                return;
                                            }
                                            BQMMEventParam param = new BQMMEventParam();
                                            param.setPackageId(emoji.getPackageId());
                                            param.setEmojiId(emoji.getGuid());
                                            EventTracker.track(EventTracker.EventName.clickPopupEmoji.toString(), param);
                                        }
                                    }
                                });
                            }
                        });

                    }

                    // On failure the loading animation keeps running and the cell never becomes
                    // clickable.
                    @Override
                    public void onFailed() {
                    }
                }, emoji.getGuid(), emoji.getPackageId());
            }
        }
        scrollView.addView(llEmojis);

        // Closes a popup left from an earlier run before the new one is shown.
        dismissShortcutPopWindow();
        // Width is padding plus one cell per emoji, capped at screen width; for example at density
        // 2, three stickers give 10+540+10=560px, and any overflow is reached by scrolling.
        int popupWidth = llEmojis.getPaddingLeft() + emojiList.size() * widthPX + llEmojis.getPaddingRight();
        int maxWidth = DensityUtils.getScreenW(anchor.getContext());
        if (popupWidth > maxWidth) {
            popupWidth = maxWidth;
        }

        final PopupWindow popup = new PopupWindow(scrollView, popupWidth, llEmojis.getPaddingTop() + DensityUtils.dip2px(90.0F) + llEmojis.getPaddingBottom());
        // Not focusable, so the input field keeps focus and the keyboard while the popup is up;
        // outside touches can still close it.
        popup.setFocusable(false);
        popup.setOutsideTouchable(true);
        final int[] location2 = new int[2];
        anchor.getLocationOnScreen(location2);

        // Aligns the popup's right edge with the anchor's right edge and its bottom with the
        // anchor's top, each shifted by the offsets; an anchor at x=100 and width 600 with a 560px
        // popup and offsetX 0 gives x=140.
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location2[0] + anchor.getWidth() - popup.getWidth() - offsetX,
                location2[1] - popup.getHeight() - offsetY);

        BQMMEventParam param = new BQMMEventParam();
        param.setKeyword(emojiText);
        EventTracker.track(EventTracker.EventName.showEmojiPopup.toString(), param);

        return popup;
    }

    /**
     * Returns the shared instance rather than a new one, so settings from earlier callers carry
     * over.
     */
    public static BQMMPopupViewTask create() {
        return getInstance();
    }

    private static synchronized BQMMPopupViewTask getInstance() {
        if (instance == null) {
            instance = new BQMMPopupViewTask();
        }

        return instance;
    }

    /**
     * Linear scan comparing each emoji's guid with the given one; an empty list yields false.
     */
    private boolean containsGuid(List<Emoji> emojiList, String guid) {
        if (emojiList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < emojiList.size(); i++) {
            if (emojiList.get(i).getGuid().equals(guid)) {
                return true;
            }
        }
        return false;
    }

    private BQMMPopupViewTask() {
    }

    /**
     * Replaces only the anchor; offsets from an earlier three-argument call stay in effect.
     */
    public void setPopupViewAnchor(View anchor) {
        this.anchorView = new WeakReference<View>(anchor);
    }

    @SuppressLint("NewApi")
    public void setPopupViewAnchor(View anchor, int offsetX, int offsetY) {
        this.anchorView = new WeakReference<View>(anchor);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setEmojiEmoText(String emoText) {
        this.emojiText = emoText;
    }

    public void setOnPopupViewEmojiSelectListener(EmojiCallbacks.EmojiSelectListener listener) {
        this.selectListener = listener;
    }

    // 接口回调
    private EmojiCallbacks.EmojiSelectListener getDefaultSelectListener() {
        if (selectListener == null) {
            selectListener = new EmojiCallbacks.EmojiSelectListener() {

                @Override
                public void onEmojiSelected(Emoji emoji) {
                    if (BQMM.getInstance().getBqmmSendMsgListener() != null) {
                        BQMM.getInstance().getBqmmSendMsgListener().onSendFace(emoji);
                        List<Emoticon> emoticonList = new ArrayList<>();
                        Emoticon emoticon = new Emoticon();
                        emoticon.setGuid(emoji.getGuid());
                        emoticon.setEmoCode(emoji.getEmoCode());
                        emoticon.setEmoText(emoji.getEmoText());
                        emoticonList.add(emoticon);
                        if (emoticonList != null && emoticonList.size() > 0) {
                            EmoticonSender.send("send", emoticonList);
                        }
                        dismissShortcutPopWindow();
                    }
                }
            };
        }
        return selectListener;
    }

    /**
     * 删除PopupWindow
     */
    public void dismissShortcutPopWindow() {
        // When the popup's activity is finishing, a failed dismiss is ignored and the field is
        // still cleared.
        if (popupWindow != null) {
            if (popupWindow.getContentView().getContext() instanceof Activity
                    && ((Activity) popupWindow.getContentView().getContext()).isFinishing()) {
                try {
                    popupWindow.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                popupWindow = null;
                return;
            }
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void run() {
        // Text over 32 UTF-16 units is ignored without posting anything, so any popup already
        // showing is left as it is.
        if (emojiText.length() > 32) {
            return;
        }
        char[] ch = emojiText.toCharArray();
        boolean isHighSurrogate = false;
        int codePoint;
        // Walks the UTF-16 units and stops on two high surrogates in a row, a trailing high
        // surrogate, a low surrogate not paired with the unit before it, or an undefined code
        // point; a stop posts no message.
        for (int i = 0, l = ch.length; i < l; i++) {
            if (Character.isHighSurrogate(ch[i])) {
                if (isHighSurrogate) {
                    return;
                } else if (i + 1 == ch.length) {
                    return;
                }
                isHighSurrogate = true;
            } else {
                if (Character.isLowSurrogate(ch[i])) {
                    if (i <= 0) {
                        return;
                    }
                    if (Character.isSurrogatePair(ch[i - 1], ch[i])) {
                        codePoint = Character.toCodePoint(ch[i - 1], ch[i]);
                    } else {
                        return;
                    }
                } else {
                    codePoint = ch[i];
                }
                if (!Character.isDefined(codePoint)) {
                    return;
                }
                isHighSurrogate = false;
            }
        }
        PackageStore store = PackageStore.getInstance();
        List<Emoji> emojis = null;
        // A failed lookup is logged and treated as no matches.
        try {
            emojis = store.findEmojisByText(emojiText);
        } catch (Exception e) {

            e.printStackTrace();
        }
        if (emojis == null) {
            emojis = new ArrayList<Emoji>();
        }

        if (emojis.size() > 0) {
            Iterator<Emoji> iterator = emojis.iterator();
            while (iterator.hasNext()) {
                Emoji emoji = iterator.next();
                // Drops emojis whose package lookup by id returns nothing; entries with a null
                // package id are kept.
                if (emoji != null && emoji.getPackageId() != null) {
                    if (store.findEmojiPackagesByGuid(emoji.getPackageId()).size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // With fewer than 20 local matches, recommended emojis for the keyword are appended unless
        // their guid is already present. The total may then pass 20, and `showPopup` trims it
        // back.
        if (emojis.size() < 20) {
            List<Emoji> recommondEmois = DownloadStatusStore.getInstance().getEmojiKeywords(emojiText);
            if (recommondEmois != null && recommondEmois.size() > 0) {
                for (int i = 0; i < recommondEmois.size(); i++) {
                    if (!containsGuid(emojis, recommondEmois.get(i).getGuid())) {
                        emojis.add(recommondEmois.get(i));
                    }
                }
            }
        }

        Message msg;
        // Matches lead to showing the popup; no matches send a dismiss tagged -1, which closes any
        // open popup without checking tokens.
        if (emojis.size() > 0) {
            msg = Message.obtain();
            msg.what = 100;
            msg.obj = emojis;
        } else {
            msg = Message.obtain();
            msg.what = 101;
            msg.arg1 = -1;
        }
        handler.sendMessage(msg);
    }
}
