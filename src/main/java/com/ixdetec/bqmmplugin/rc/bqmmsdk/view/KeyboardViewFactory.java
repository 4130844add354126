package com.ixdetec.bqmmplugin.rc.bqmmsdk.view;

import android.content.Context;
import android.view.View;

import com.ixdetec.bqmmplugin.R;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.ViewFactory;

/** The keyboard: its pager of package pages, the tab strip and the store button. */
public class KeyboardViewFactory {

    public static View createView(Context context) {
        return ViewFactory.inflate(context, R.layout.bqmm_keyboard);
    }
}
