/*
 * A LinearLayout that adds a factory-built failure view, with an image, text and a button. It
 * exposes these as public fields so callers can configure them; ServiceDeclaration, for example,
 * attaches its retry action to the button.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.view.FailedViewFactory;

import java.util.Map;

public class FailedLayout extends LinearLayout {
    public ImageView imageView;
    public TextView textView;
    public Button button;
    private View layoutView;

    public FailedLayout(Context context) {
        super(context);
        initView();
    }

    public FailedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        layoutView = FailedViewFactory.createFailedView(getContext());
        // The view ids come from the map stored in the view's tag. A missing key throws a
        // NullPointerException when unboxed.
        Map<String, Integer> viewIds = (Map<String, Integer>) layoutView.getTag();
        imageView = (ImageView) layoutView.findViewById(viewIds.get("failedimage"));
        textView = (TextView) layoutView.findViewById(viewIds.get("failedtext"));
        button = (Button) layoutView.findViewById(viewIds.get("failedbutton"));
        addView(layoutView);
    }
}
