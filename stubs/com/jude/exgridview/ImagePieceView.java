// Stand-in for ExGridView's ImagePieceView: one piece of a PieceViewGroup; subclasses build their content in init().
package com.jude.exgridview;

import android.content.Context;
import android.widget.FrameLayout;

public class ImagePieceView extends FrameLayout {

    public ImagePieceView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        setLongClickable(true);
    }
}
