package com.ixdetec.bqmmplugin.rc.bqmmsdk.resource;

import android.content.Context;
import android.view.View;

import com.ixdetec.bqmmplugin.R;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.ViewFactory;

/** A cell of a small-emoji grid. */
public class KeyboardItemInflater {

    public static View createItemView(Context context) {
        return ViewFactory.inflate(context, R.layout.bqmm_item_keyboard);
    }

    public static View inflate(Context context) {
        return createItemView(context);
    }
}
