/*
 * Renders chat messages given as JSON arrays of [content, tag] pairs: tag "1" marks a small emoji
 * code, "2" a sticker, anything else plain text. showMessage wraps the input in MessageData; if
 * its hash differs from the current one, reload draws loading placeholders and asks BQMM to fetch
 * the emojis by code. The result is posted to a Handler, which drops it unless the message hash
 * still matches, and then renders animated spans or failure images. That hash is the key shared by
 * the Handler, the gif drawables and the static loadedFlags. Animations start and stop with
 * attachment, visibility and every setText.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMMessageHelper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.IFetchEmojisByCodeListCallback;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.DefaultEmojiSet;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif.BQMMAnimatedGifDrawable;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif.BQMMAnimatedImageSpan;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif.StickerLoadingDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BQMMMessageText extends TextView implements EmojiResourceListener {

    private MessageData message;
    private Drawable loadingDrawable;
    private StickerLoadingDrawable gifSizeController;
    private EmojiClickListener clickListener;
    /**
     * Sizes are in pixels; a non-positive emojiSize means small emojis follow the text size.
     */
    private int emojiSize = -1;
    private int stickerSize = 120;

    /**
     * A Boolean because the TextView constructor calls setText before this initializer runs, when
     * the field is still null.
     */
    private Boolean attached = false;
    private boolean scrolling = false;
    /**
     * Spans whose loading state is switched off by handler message 113.
     */
    private List<EmojiSpan> spans = new ArrayList<EmojiSpan>();

    private Boolean disableEmojiDetail = false;
    public static final String EMOJITYPE = "emojitype";
    public static final String FACETYPE = "facetype";

    public BQMMMessageText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        attached = false;
        clickListener = new EmojiClickListener(context);
        loadingDrawable = ColorResources.getDrawable("bqmm_emoji_loading", null);
        gifSizeController = new StickerLoadingDrawable(stickerSize);
        // The wrapper is installed through super, because this class's own setOnClickListener only
        // stores the caller's listener inside the wrapper.
        super.setOnClickListener(clickListener);
    }

    public BQMMMessageText(Context context) {
        this(context, null);
    }

    public BQMMMessageText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    /**
     * Stops the animations of the outgoing text, applies the built-in emoji set to the new text,
     * and restarts animations only when attached. The null check covers the call made from the
     * TextView constructor. Plain text is first copied into a SpannableString so spans can be
     * added.
     */
    public void setText(CharSequence text, BufferType type) {
        stopAnimations();
        if (text instanceof Spannable) {
            DefaultEmojiSet.replaceEmoji((Spannable)text, 0, text.length(),getPaint());
            super.setText(text, type);
        } else {
            SpannableString s = new SpannableString(text == null ? "" : text);
            DefaultEmojiSet.replaceEmoji(s, 0, s.length(),getPaint());
            super.setText(s, type);
        }
        if (attached != null && attached) {
            startAnimations();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        Log.d("BQMMMessageText", "onAttachedToWindow: ");
        startAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        Log.d("BQMMMessageText", "onDetachedFromWindow: ");
        stopAnimations();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The visibility reported is that of changedView, which may be an ancestor of this view.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            stopAnimations();
        } else if (visibility == View.VISIBLE) {
            startAnimations();
        }
    }

    @Deprecated
    public void setBigEmojiShowSize(int px) {
        setStickerSize(px);
    }

    @Deprecated
    public void setSmallEmojiShowSize(int px) {
        setEmojiSize(px);
    }

    public void setStickerSize(int px) {
        this.stickerSize = px;
        // Also forwarded to gifSizeController, which serves as the sticker placeholder in
        // showLoading.
        gifSizeController.setStickerSize(px);
    }

    public void setEmojiSize(int px) {
        this.emojiSize = px;
        gifSizeController.setEmojiSize(px);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener.setClickListener(clickListener);
    }

    public void setDisableNextListenerUntilSuccess() {
        // Holds back the caller's click listener until renderParts has drawn a fetched emoji;
        // opening the emoji detail is unaffected.
        this.clickListener.waitForSuccess = true;
    }

    /**
     * Snapshot of one message. Its hashCode, the sum of the hashes of type, code string and data,
     * identifies the message across the asynchronous fetch and handler callbacks.
     */
    class MessageData {
        private List<String> codes;
        private String codeString;
        private String type;
        private JSONArray data;

        public MessageData(String newCodeString, String messageType, JSONArray array)
                throws JSONException {
            boolean isEmotion = false;
            if (!TextUtils.equals(messageType, BQMMMessageText.FACETYPE)) {

                if (codes != null && codes.size() > 0) {
                    isEmotion = true;
                }
            }
            JSONArray newdata;
            // A sticker keeps only the content of the first element and retags it "2";
            // [["x","1"],["y","0"]] becomes [["x","2"]].
            if (TextUtils.equals(messageType, BQMMMessageText.FACETYPE)) {
                JSONArray elt = array.getJSONArray(0);
                newdata = new JSONArray();
                JSONArray arrayarray = new JSONArray();
                arrayarray.put(elt.get(0));
                arrayarray.put("2");
                newdata.put(arrayarray);
            } else {
                newdata = array;
            }
            // When data is present, codes and the code string are recomputed from it and replace
            // the caller's string. A null array for a non-sticker becomes a single plain-text
            // element tagged "0".
            if (newdata != null) {
                data = newdata;
                codes = BQMMMessageHelper.getMsgEmojiCodes(data);
                newCodeString = BQMMMessageHelper
                        .getMsgCodeString(data);
            } else {
                JSONArray arrayarray = new JSONArray();
                arrayarray.put(newCodeString);
                arrayarray.put("0");
                data = new JSONArray();
                data.put(arrayarray);
            }
            codeString = newCodeString;
            type = resolveType(messageType, isEmotion);
        }

        /**
         * FACETYPE is kept as is; EMOJITYPE is kept only when isEmotion is set; anything else
         * becomes "textType". messageType must not be null.
         */
        private String resolveType(String messageType, boolean isEmotion) {
            if (messageType.equals(BQMMMessageText.FACETYPE)) {
                return BQMMMessageText.FACETYPE;
            }
            if (messageType.equals(BQMMMessageText.EMOJITYPE) && isEmotion) {
                return BQMMMessageText.EMOJITYPE;
            }
            return "textType";
        }

        public List<String> getCodes() {
            return codes;
        }

        public String getCodeString() {
            return codeString;
        }

        public JSONArray getData() {
            return data;
        }

        public int hashCode() {
            int code = 0;
            if (type != null) {
                code += type.hashCode();
            }
            if (codeString != null) {
                code += codeString.hashCode();
            }
            if (data != null) {
                code += data.hashCode();
            }
            return code;
        }
    }

    public void showSticker(JSONArray jsonArray) {
        showMessage(BQMMMessageHelper.getMsgCodeString(jsonArray),
                FACETYPE, jsonArray);
    }

    public void showMessage(JSONArray data) {
        showMessage(BQMMMessageHelper.getMsgCodeString(data), EMOJITYPE, data);
    }

    public void showEmoji(Emoji emoji) {
        // Wraps one emoji code as a single sticker element, [[code,"2"]], and shows it through
        // showSticker.
        JSONArray tagArray = new JSONArray();
        tagArray.put(emoji.getEmoCode());
        tagArray.put("2");
        JSONArray inputArray = new JSONArray();
        inputArray.put(tagArray);
        showSticker(inputArray);
    }

    @Deprecated
    public void showMessage(String messageKey, String messageString,
                            String messageType, JSONArray inputArray) {
        showMessage(messageString, messageType, inputArray);
    }

    public void showMessage(String messageString, String messageType,
                            JSONArray inputArray) {
        // If parsing throws, message is never reassigned, so the current message and its rendering
        // stay.
        MessageData oldMessage = message;
        try {
            message = new MessageData(messageString, messageType, inputArray);
        } catch (JSONException e) {
            e.printStackTrace();
           return;
        }
        // An equal hash skips the reload, so rebinding the same data does not redraw the
        // placeholders.
        if (oldMessage != null && message.hashCode() == oldMessage.hashCode())
            return;
        reload();
    }

    /**
     * Static, so shared by every instance. It records per message hash that a lost-resource reload
     * has already run, which blocks repeat reloads until renderParts or showFailure clears the
     * entry.
     */
    private static SparseArray<Boolean> loadedFlags = new SparseArray<Boolean>();

    private void clearLoaded(int hashCode) {
        loadedFlags.remove(hashCode);
    }

    /**
     * group is the string the gif drawables were built with, the decimal message hash. Non-numeric
     * groups and groups belonging to another message are ignored.
     */
    public void onEmojiResourceLost(String group) {
        try {
            int msgHashCode = Integer.parseInt(group);
            if (message != null && msgHashCode == message.hashCode()) {
                if (loadedFlags.get(msgHashCode) == null) {
                    reload();
                    loadedFlags.put(msgHashCode, true);
                }
            }
        } catch (NumberFormatException e) {
        }
    }

    public void setDisableEmojiDetail(Boolean disableEmojiDetail) {
        this.disableEmojiDetail = disableEmojiDetail;
    }

    public Boolean getmDisableEmojiDetail() {
        return disableEmojiDetail;
    }

    /**
     * Draws the message with placeholders. Each element's content is appended; a tag "1" element
     * gets loadingImage sized to emojiSize or the text size, and a tag "2" element gets
     * stickerLoadingImage at stickerSize. Each span covers exactly the characters just appended,
     * so after "hi" a "[ab]" element tagged "1" covers 2..6. On a JSON error the text built so far
     * is shown.
     */
    private void renderMessage(Drawable loadingImage, Drawable stickerLoadingImage) {
        spans.clear();

        JSONArray msgArray = message.getData();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (emojiSize > 0) {
            loadingImage.setBounds(0, 0, emojiSize, emojiSize);
        } else {
            loadingImage.setBounds(0, 0, (int) getTextSize(),
                    (int) getTextSize());
        }
        stickerLoadingImage.setBounds(0, 0, stickerSize, stickerSize);
        try {
            for (int i = 0; i < msgArray.length(); i++) {
                JSONArray ele = msgArray.getJSONArray(i);
                String content = ele.get(0).toString();
                builder.append(content);
                String type = ele.getString(1);
                Object selSpan = null;
                if (TextUtils.equals(type, "1")) {
                    selSpan = createSpan(loadingImage);
                    builder.setSpan(selSpan, builder.length()
                                    - ele.get(0).toString().length(),
                            builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (TextUtils.equals(type, "2")) {
                    selSpan = createSpan(stickerLoadingImage);

                    builder.setSpan(selSpan, builder.length()
                                    - ele.get(0).toString().length(),
                            builder.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (selSpan instanceof EmojiSpan) {
                    spans.add((EmojiSpan) selSpan);
                }
            }
        } catch (JSONException e) {
            KJLoger.debug("JSONException when getMsgEmojiCodes");
        }
        setText(builder);
    }

    /**
     * Renders fetched parts: each Emoji becomes "[code]" covered by a span, and every other part
     * is appended as text.
     */
    private void renderParts(List<Object> parts) {
        spans.clear();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Emoji emoji;

        for (int i = 0; i < parts.size(); i++) {
            if (parts.get(i) instanceof Emoji) {
                emoji = (Emoji) parts.get(i);
                int startPosition = 0;
                int endPosition = 0;
                // A message made of one emoji makes a click open that emoji's detail page, unless
                // detail is disabled.
                if (parts.size() == 1 && !getmDisableEmojiDetail()) {
                    clickListener.setEmojiCode(emoji.getEmoCode());
                }
                String emoString = "[" + emoji.getEmoCode() + "]";
                spannableStringBuilder.append(emoString);
                startPosition = spannableStringBuilder.length()
                        - (emoString.length());
                endPosition = spannableStringBuilder.length();
                int scaleTo = 0;
                if (emojiSize > 0) {
                    scaleTo = emojiSize;
                } else
                    scaleTo = (int)getTextSize();

                // The gif drawable is tagged with the message hash, so a lost resource can call
                // back onEmojiResourceLost with it. Reaching this branch also marks the click
                // listener as loaded.
                if (!TextUtils.isEmpty(emoji.getGuid())
                    && !TextUtils.isEmpty(emoji.getPathofImage())) {

                    clickListener.loaded = true;
                    BQMMAnimatedImageSpan emojiSpan = null;
                    BQMMAnimatedGifDrawable drawable = new BQMMAnimatedGifDrawable(emoji,
                            String.valueOf(message.hashCode()) , scaleTo, stickerSize, this);
                    emojiSpan = (BQMMAnimatedImageSpan)createSpan(drawable);
                    spannableStringBuilder.setSpan(emojiSpan, startPosition,
                            endPosition,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {

                        // Otherwise a fail image is shown, sized by the tag of the data element at
                        // the same index: small at scaleTo, sticker at stickerSize. If the
                        // drawable is missing, no span is added and the code text remains.
                        Drawable failDrawable = ColorResources.getDrawable("bqmm_emoji_eo_fail_default", null);

                        String type = "";
                        if (failDrawable != null){
                            try {
                                type = getEmojiType(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                type = "smallEmoji";
                            }
                            int imageSize = scaleTo ;
                            if (type.equals("smallEmoji")) {
                                imageSize = scaleTo ;
                                failDrawable.setBounds(0, 0, imageSize, imageSize);
                            } else if (type.equals("bigEmoji")) {
                                imageSize = stickerSize ;
                
                                failDrawable.setBounds(0, 0, imageSize, imageSize);
                            }

                            spannableStringBuilder.setSpan(
                                    new ImageSpan(failDrawable), startPosition,
                                    endPosition,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                }

            } else {
                spannableStringBuilder.append(parts.get(i).toString());
            }
        }
        // Clearing the flag lets a later lost resource trigger another reload.
        clearLoaded(message.hashCode());
        setText(spannableStringBuilder);
    }

    /**
     * Maps the tag of data element index to "smallEmoji" ("1"), "bigEmoji" ("2") or "textType".
     * Empty data or an index out of range also gives "textType".
     */
    private String getEmojiType(int index) throws JSONException {
        JSONArray array = message.getData();
        if (array != null && array.length() > 0) {
            if (array.length() > index) {
                JSONArray contentArray = array.getJSONArray(index);
                if (contentArray.get(1).equals("1")){
                    // emoji is small emoji
                    return "smallEmoji";
                } else if (contentArray.get(1).equals("2")) {
                    // emoji is big emoji
                    return "bigEmoji";
                } else {
                    // emoji is text type
                    return "textType";
                }
            } else {
                return "textType";
            }
        } else {
            return "textType";
        }
    }

    /**
     * Returns null for text without spans; both callers check for it.
     */
    private BQMMAnimatedImageSpan[] findAnimatedSpans(CharSequence text) {
        if (text instanceof Spanned) {
            Spanned span = (Spanned) text;
            return span.getSpans(0, span.length(), BQMMAnimatedImageSpan.class);
        }
        return null;
    }

    private void startAnimations() {
        BQMMAnimatedImageSpan[] spans = findAnimatedSpans(getText());
        if (spans != null) {
            startSpans(spans);
        }
    }

    private void stopAnimations() {
        BQMMAnimatedImageSpan[] spans = findAnimatedSpans(getText());
        if (spans != null) {
            stopSpans(spans);
        }
    }

    private void startSpans(BQMMAnimatedImageSpan[] spans) {
        for (BQMMAnimatedImageSpan span : spans) {
                span.startDraw();
        }
    }

    private void stopSpans(BQMMAnimatedImageSpan[] spans) {
        for (BQMMAnimatedImageSpan span : spans) {
            span.stopDraw();
        }
    }

    /**
     * Only a BQMMAnimatedGifDrawable gets an animated span that invalidates this view; any other
     * drawable gets a static EmojiSpan.
     */
    private Object createSpan(Drawable d){
        if (d instanceof BQMMAnimatedGifDrawable) {
            return new BQMMAnimatedImageSpan(d, new BQMMAnimatedImageSpan.ViewInvalidator(
                    this));
        } else {
            return new EmojiSpan(d);
        }
    }

    // region load and render logic

    private void reload() {
        // Clears the detail code and draws placeholders. The fetch runs only when not scrolling;
        // otherwise the placeholders stay until reload runs again.
        clickListener.setEmojiCode(null);
        showLoading();
        if (!scrolling) {
            fetchEmojis();
        }

    }

    private Message createMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        // arg1 carries the hash of the message current at creation. The handler compares it on
        // delivery to drop results for a message that has since been replaced.
        msg.arg1 = message.hashCode();
        return msg;
    }

    private void fetchEmojis() {
        if (message.getCodes() != null) {
            // 112: render the fetched emojis
            final Message msg = createMessage(112);
            // The code string is captured before the asynchronous fetch. Both callbacks post
            // message 112, carrying null on an error or empty result so that the handler shows the
            // failure state.
            final String codeString = message.codeString;
            BQMM.getInstance().fetchEmojisByCodeList(message.getCodes(),
                    new IFetchEmojisByCodeListCallback() {

                        public void onSuccess(List<Emoji> emojis) {
                            Object obj;
                            if (emojis == null || emojis.size() == 0) {
                                obj = null;
                            } else {
                                obj = BQMMMessageHelper.parseMixedMsg(
                                        codeString,
                                        emojis);
                            }
                            msg.obj = obj;
                            getMsgHandler().sendMessage(msg);
                        }

                        public void onError(Throwable e) {
                          
                            msg.obj = null;
                            getMsgHandler().sendMessage(msg);
                        }
                    });
        } else {
            // A message without codes is shown as plain text, with no fetch.
            setText(message.getCodeString());
        }
    }

    /**
     * Built by the field initializer, so it is bound to the looper of the thread constructing the
     * view, and rendering runs on that thread.
     */
    final Handler handler = new MessageHandler(this);

    private static class MessageHandler extends Handler {

        /**
         * Weak, so queued messages do not keep the view reachable.
         */
        WeakReference<BQMMMessageText> textRef;

        MessageHandler(BQMMMessageText animationText) {
            textRef = new WeakReference<BQMMMessageText>(animationText);
        }

        @Override
        public void handleMessage(Message msg) {
            BQMMMessageText text = textRef.get();
            // A hash mismatch means a newer showMessage has superseded this result.
            if (text == null || text.message.hashCode() != msg.arg1) {
                return;
            }
            switch (msg.what) {
                case 112:
                    text.renderOrShowFailure((List<Object>)msg.obj);
                    break;
                case 113:
                    for (EmojiSpan span : text.spans) {
                        span.setLoading(false);
                    }
                    text.postInvalidate();
                    break;
            }
        }
    }

    private void renderOrShowFailure(List<Object> parts) {
        // A null or empty result counts as failure.
        if (parts != null && parts.size() != 0) {
            renderParts(parts);
        } else {
            showFailure();
        }
    }

    private Handler getMsgHandler() {
        return handler;
    }

    private void showFailure() {
        // Redraws with fail images, clears the reload flag, and immediately sends 113 to end the
        // loading state.
        Drawable drawable = ColorResources.getDrawable("bqmm_emoji_eo_fail_default", null);
        Drawable stickerdrawable = ColorResources.getDrawable("bqmm_emoji_loadfail", null);
        renderMessage(drawable,stickerdrawable);
        clearLoaded(message.hashCode());
        // 113: refresh the spans and redraw
        getMsgHandler().sendMessage(createMessage(113));
    }

    private void showLoading() {
        // Placeholders are drawn at once; 113 follows 50 ms later to clear the loading state of
        // the listed spans and redraw.
        renderMessage(loadingDrawable, gifSizeController);
        getMsgHandler().sendMessageDelayed(
                createMessage(113), 50);
    }



    // endregion

    private static class EmojiClickListener implements OnClickListener {
        /**
         * Set by renderParts for single-emoji messages and cleared on every reload.
         */
        private String emojiCode;
        private View.OnClickListener clickListener;

        private Context context;

        public EmojiClickListener(Context context) {
            this.context = context;
        }

        public void setClickListener(
                OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        public void setEmojiCode(String emojiCode) {
            this.emojiCode = emojiCode;
        }

        private boolean loaded = false;
        /**
         * Set by setDisableNextListenerUntilSuccess; works together with loaded in onClick.
         */
        private boolean waitForSuccess = false;

        public void onClick(View v) {
            // Opening the detail page and calling the caller's listener are independent, so one
            // click may do both. The caller's listener is skipped only while waitForSuccess is set
            // and nothing has loaded.
            if (context != null && emojiCode != null) {
                BQMM.getInstance()
                        .startOpenEmojiDetail(
                                context,
                                emojiCode);
            }
            if (clickListener != null
                    && (!waitForSuccess || loaded)) {
                clickListener.onClick(v);
            }
        }
    }

}
