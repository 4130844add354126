package com.ixdetec.bqmmplugin.rc.bqmmsdk.resource;

import android.content.Context;
import android.view.View;

import com.ixdetec.bqmmplugin.R;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.ViewFactory;

/** The keyboard's page views (a pager of emoji grids with page dots) and recommend items. */
public class KeyboardViewInflater {

    public static View createFacePageView(Context context) {
        return ViewFactory.inflate(context, R.layout.bqmm_keyboard_page);
    }

    public static View createEmojiPageView(Context context) {
        return createFacePageView(context);
    }

    public static View inflateKeyboardView(Context context) {
        return createFacePageView(context);
    }

    public static View inflateTabPager(Context context) {
        return createFacePageView(context);
    }

    public static View inflateRecommendItem(Context context) {
        return ViewFactory.inflate(context, R.layout.bqmm_item_recommend);
    }
}
