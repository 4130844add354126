/*
 * Grid piece view that adds a full-size, center-cropped ImageView in init() and loads any object
 * the ImageLoader accepts into it through setImage.
 */
package me.oblato.ryze.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.oblato.ryze.base.ImageLoader;

public class ImageItemView extends com.jude.exgridview.ImagePieceView {

    ImageView imageView;

    public ImageItemView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView);
    }

    public void setImage(Object obj) {
        // The request is built from the Context rather than from the view, and its target is the
        // inner imageView.
        ImageLoader.with(getContext()).load(obj).into(imageView);
    }
}
