/*
 * Turns bracketed emoji codes in an EditText into image spans. addEmoji and addFace insert a
 * "[code]" token at the cursor and push the Emoji onto emojilist. onTextChanged then parses only
 * the newly inserted range, looks the codes up in PackageStore and attaches an EmojiSpan carrying
 * a cached thumbnail. onSelectionChanged widens a selection so that it does not cut through a
 * single image span. deleteEmoji uses emojilist as a stack to remove the most recently added
 * token.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MenuItem;
import android.widget.EditText;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMMessageHelper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.DefaultEmojiSet;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.BQMMBitmapCache;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.gif.BQMMAnimatedImageSpan;

import java.util.ArrayList;
import java.util.List;

public class BQMMEditView extends EditText implements MenuItem.OnMenuItemClickListener {

    private Context context;
    private Emoji emoji;
    /**
     * Emojis in insertion order; deleteEmoji pops from the end. setmEmojilist swaps in the list
     * that this view then mutates.
     */
    private List<Emoji> emojilist = new ArrayList<Emoji>();

    /**
     * Converts a size in a TypedValue unit to pixels using the given metrics. For example, 20 dip
     * at density 2.0 gives 40, and 36 pt at xdpi 320 gives 36*320/72 = 160. Any unit not listed
     * yields 0.
     */
    private float toPixels(int unit, float size, DisplayMetrics metrics) {
        float result = 0;
        switch (unit) {
        case TypedValue.COMPLEX_UNIT_PX:
            result = size;
            break;
        case TypedValue.COMPLEX_UNIT_DIP:
            result = size * metrics.density;
            break;
        case TypedValue.COMPLEX_UNIT_SP:
            result = size * metrics.scaledDensity;
            break;
        case TypedValue.COMPLEX_UNIT_PT:
            result = size * metrics.xdpi * (1.0f / 72);
            break;
        case TypedValue.COMPLEX_UNIT_IN:
            result = size * metrics.xdpi;
            break;
        case TypedValue.COMPLEX_UNIT_MM:
            result = size * metrics.xdpi * (1.0f / 25.4f);
            break;
        }
        return result;
    }

    /**
     * Pixel edge of non-emoji (face) images drawn by onTextChanged; small emojis use the text size
     * instead.
     */
    private int faceSize;
    private int emojiSize;

    /**
     * Runs in every constructor after super, so getTextSize already reflects XML attributes. A
     * non-positive text size falls back to 10 dp; faces default to 100 dp.
     */
    private void initSizes(Context context) {
        this.context = context;
        if (getTextSize() <= 0) {
            emojiSize = (int) DensityUtils.dip2px(10);
        } else {
            emojiSize = (int) getTextSize();
        }
        faceSize = (int) DensityUtils.dip2px(100);
    }

    private String wrapWithBrackets(String emojiCode) {
        return "[" + emojiCode + "]";
    }

    /**
     * Any selected range is deleted first, which moves the cursor to where that range began. The
     * second getSelectionEnd reads that position, and ins is inserted there. The insert triggers
     * onTextChanged, which attaches the image span.
     */
    private void insertAtCursor(CharSequence ins, EditText thisEdit) {

        int edit_text_start = Selection.getSelectionStart(thisEdit.getText());// 获取光标所在位置
        int edit_text_end = Selection.getSelectionEnd(thisEdit.getText());
        if (edit_text_start != edit_text_end)
            thisEdit.getText().replace(edit_text_start, edit_text_end, "");
        edit_text_end = Selection.getSelectionEnd(thisEdit.getText());
        thisEdit.getText().insert(edit_text_end, ins);// 光标所在位置插入文字
    }

    @SuppressLint("NewApi")
    private StringBuilder buildBracketedCode(String emojiCode) {
        return new StringBuilder().append("[").append(emojiCode).append("]");
    }

    /**
     * Records the emoji so deleteEmoji can remove it later, then inserts it in brackets; code
     * "smile" inserts "[smile]".
     */
    public void addEmoji(Emoji emocode) {
        emojilist.add(emocode);
        insertAtCursor(buildBracketedCode(emocode.getEmoCode()), BQMMEditView.this);
    }

    /**
     * Inserts raw text without recording anything in emojilist. Codes inside it are still rendered
     * by onTextChanged, but deleteEmoji cannot reach them.
     */
    public void addEmoji(String message) {

        insertAtCursor(message, BQMMEditView.this);
    }

    public void addFace(Emoji faceCode) {
        emojilist.add(faceCode);
        insertAtCursor(buildBracketedCode(faceCode.getEmoCode()), BQMMEditView.this);
    }

    /**
     * Pops the last recorded emoji and removes the last occurrence of its bracketed code from the
     * whole text. setText then reruns onTextChanged over the full content, which rebuilds the
     * spans. Does nothing when the list is empty.
     */
    public void deleteEmoji() {
        if (emojilist.size() <= 0) {
            return;
        }
        Emoji emoji2lastdelete = emojilist.get(emojilist.size() - 1);
        String emojicode2delete = wrapWithBrackets(emoji2lastdelete.getEmoCode());
        emojilist.remove(emojilist.size() - 1);
        String wholetext = getText().toString();
        int index = wholetext.lastIndexOf(emojicode2delete);
        if (index >= 0) {
            wholetext = wholetext.substring(0, index)
                    + wholetext.substring(index + emojicode2delete.length());
        }
        setText(wholetext);
    }

    public Emoji getmEmoji() {
        return emoji;
    }

    public List<Emoji> getmEmojilist() {
        return emojilist;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return onTextContextMenuItem(item.getItemId());
    }

    /**
     * When a non-empty selection touches exactly one emoji or sticker span and cuts into it, the
     * selection is stretched to the span's edges. For example, a span over 4..9 with selection
     * 6..12 becomes 4..12. The re-entrant call from setSelection finds the span already covered
     * and changes nothing. Selections touching no span, or two or more, are left alone.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selStart == selEnd) {
            return;
        }
        EmojiSpan[] emotionSpans = getText().getSpans(selStart, selEnd, EmojiSpan.class);
        BQMMAnimatedImageSpan[] stickerSpan = getText().getSpans(selStart, selEnd,
                BQMMAnimatedImageSpan.class);

        int length = emotionSpans.length;
        int length2 = stickerSpan.length;
        int lengthall = length + length2;

        if (lengthall <= 1) {
            if (lengthall == 0) {
                return;
            }
            int start;
            int end;
            for (int i = 0; i < emotionSpans.length; i++) {
                start = getText().getSpanStart(emotionSpans[i]);
                end = getText().getSpanEnd(emotionSpans[i]);
                if (start < selStart && end > selStart) {
                    selStart = start;
                }
                if (end > selEnd && start < selEnd) {
                    selEnd = end;
                }

            }
            for (int i = 0; i < stickerSpan.length; i++) {
                start = getText().getSpanStart(stickerSpan[i]);
                end = getText().getSpanEnd(stickerSpan[i]);
                if (start < selStart && end > selStart) {
                    selStart = start;
                }
                if (end > selEnd && start < selEnd) {
                    selEnd = end;
                }

            }
            setSelection(selStart, selEnd);

        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only the count characters newly inserted at start are processed; pure deletions go
        // straight to super. Spans already inside the range are removed first, so replaced text
        // keeps no stale image.
        if (count != 0) {
            CharSequence newseq = text.subSequence(start, start + count);
            List<Emoji> emL = PackageStore.getInstance()
                    .findFirstEmojisByCodes(BQMMMessageHelper.findCodesFromMixedMsg(newseq.toString()));
            EmojiSpan[] spans = getText().getSpans(start, start + count, EmojiSpan.class);
            for (EmojiSpan span : spans) {
                getText().removeSpan(span);
            }
            BQMMAnimatedImageSpan[] spans2 = getText().getSpans(start, start + count, BQMMAnimatedImageSpan.class);
            for (BQMMAnimatedImageSpan span : spans2) {
                getText().removeSpan(span);
            }
            CharSequence seq = newseq;
            List<Object> components = BQMMMessageHelper.parseMixedMsg(seq.toString(), emL);
            // Walks the parsed pieces with a running offset. Text advances the offset by its
            // length; an emoji advances it by its code length plus 2 for the brackets. For
            // example, inserting "hi[abc]" at 5 puts the span over 7..12.
            int currentAnchor = start;
            for (int i = 0; i < components.size(); i++) {
                if (components.get(i) instanceof Emoji) {
                    Emoji emoji = (Emoji) components.get(i);
                    int endAnchor = currentAnchor + emoji.getEmoCode().length() + 2;
                    int emojiIconSize = faceSize;
                    // Codes without a guid get no span but still advance the anchor.
                    if (emoji.getGuid() != null) {
                        if (emoji.isEmoji()) {
                            emojiIconSize = (int) getTextSize();
                        } else {
                            emojiIconSize = faceSize;
                        }
                        Bitmap bitmap = null;
                        try {
                            // Bitmaps are cached by thumbnail path, so later spans reuse the first
                            // decoded bitmap and are scaled only through setBounds.
                            bitmap = BQMMBitmapCache.getInstance().get(emoji.getPathofThumb());
                            if (bitmap == null) {
                                bitmap = BQMMBitmapCache.decodeSampledBitmapFromFile(
                                        emoji.getPathofThumb(), emojiIconSize,
                                        emojiIconSize);
                                BQMMBitmapCache.getInstance().put(emoji.getPathofThumb(), bitmap);
                            }
                            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                            drawable.setBounds(0, 0, emojiIconSize, emojiIconSize);
                            ((Spannable) text).setSpan(new EmojiSpan(drawable), currentAnchor,
                                    endAnchor,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            // A failed load skips only this span; the bracketed text stays
                            // visible.
                            e.printStackTrace();
                        }
                    }
                    currentAnchor = endAnchor;
                } else {
                    currentAnchor = currentAnchor + components.get(i).toString().length();
                }
            }
            // The built-in emoji set is then applied over the same inserted range.
            DefaultEmojiSet.replaceEmoji((Spannable) text, start, start + count, getPaint());

        }
        super.onTextChanged(text, start, before, count);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing window focus closes the shortcut popup held by BQMM.
        if (!hasWindowFocus)
            BQMM.getInstance().dismissShortcutPopupWindow(getContext());
    }

    public void setBQMMEditViewEmojiSize(int unit, float size) {

        Context c = getContext();
        Resources r;
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();
        // Without a Context the system display metrics are used.
        emojiSize = (int) toPixels(unit, size, r.getDisplayMetrics());
        invalidate();
    }

    public void setBQMMEditViewFaceSize(int unit, float size) {

        Context c = getContext();
        Resources r;
        if (c == null)
            r = Resources.getSystem();
        else
            r = c.getResources();
        // Only spans created after this call pick up the new size; existing drawables keep their
        // bounds.
        faceSize = (int) toPixels(unit, size, r.getDisplayMetrics());
        invalidate();
    }

    public void setmEmoji(Emoji emoji) {
        this.emoji = emoji;
    }

    public void setmEmojilist(List<Emoji> emojilist) {
        this.emojilist = emojilist;
    }

    public BQMMEditView(Context context) {
        super(context);
        initSizes(context);

    }

    public BQMMEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSizes(context);

    }

    public BQMMEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSizes(context);

    }
}
