/*
 * Inflates the failure layout and fills its message and button labels from
 * ResourceStrings.current. The labels are read once at creation, so a later change of that strings
 * set does not reach a view already built.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.R;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.ViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;

/** The "loading failed, reload" block. */
public class FailedViewFactory {

    public static View createFailedView(Context context) {
        View view = ViewFactory.inflate(context, R.layout.bqmm_failed);
        ((TextView) view.findViewById(R.id.failedtext)).setText(ResourceStrings.current.loadFailed);
        ((TextView) view.findViewById(R.id.failedbutton)).setText(ResourceStrings.current.reload);
        return view;
    }
}
