/*
 * Supplies grid cells for the list it is given, without copying it. Each cell is a TextView that
 * shows the code with emoji spans applied, except the delete_flag entry, which shows an image
 * background and no text.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.UnicodeEmojiUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;

import java.util.List;

/** Cells of the unicode emoji page: the emoji as text, or the delete key for "delete_flag". */
public class UnicodeEmojiAdapter extends BaseAdapter {

    private final Context context;
    private final List<Emoji> emojis;

    public UnicodeEmojiAdapter(Context context, List<Emoji> emojis) {
        this.context = context;
        this.emojis = emojis;
    }

    @Override
    public int getCount() {
        return emojis.size();
    }

    @Override
    public Object getItem(int position) {
        return emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells keep their size and layout, and only the text and background change on
        // each bind.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // Fixed 40dp height at full column width, with text at 24sp.
            cell.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(40)));
        }
        String code = emojis.get(position).getEmoCode();
        // Both branches set the text and the background, so a recycled delete cell does not keep
        // its image when it shows an emoji, and an emoji cell does not keep its text when it
        // becomes the delete cell.
        if (TextUtils.equals(code, "delete_flag")) {
            cell.setText("");
            // The drawable is looked up by name at run time through ColorResources.
            cell.setBackgroundResource(ColorResources.getResourceId("drawable", "bqmm_emoji_delete_img"));
        } else {
            cell.setBackgroundResource(0);
            SpannableString text = new SpannableString(code);
            // Spans cover the whole code and are sized from the cell's own paint, so they match
            // the 24sp text.
            UnicodeEmojiUtils.addEmojiSpans(text, 0, text.length(), cell.getPaint());
            cell.setText(text);
        }
        return cell;
    }
}
