/*
 * Inflates the plug-in's sort layout through ViewFactory and returns it, adding no content or
 * listeners.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.view;

import android.content.Context;
import android.view.View;

import com.ixdetec.bqmmplugin.R;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.ViewFactory;

public class SortViewFactory {

    public static View createSortView(Context context) {
        return ViewFactory.inflate(context, R.layout.bqmm_sort);
    }
}
