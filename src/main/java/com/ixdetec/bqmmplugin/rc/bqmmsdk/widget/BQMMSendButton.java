/*
 * A Button subclass that only passes both constructors through and adds no behaviour; its own type
 * is what sets it apart from other buttons.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The host's send button, registered with BQMM.setSendButton. */
public class BQMMSendButton extends Button {

    public BQMMSendButton(Context context) {
        super(context);
    }

    public BQMMSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
