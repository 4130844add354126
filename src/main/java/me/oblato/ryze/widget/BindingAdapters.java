/*
 * Static helpers that push an image URL, tag icon, tag text or score into a view. The image
 * variants differ only in the options they chain onto the ImageLoader request before into(view)
 * starts the load.
 */
package me.oblato.ryze.widget;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jude.tagview.TAGView;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.base.ImageLoader;

public class BindingAdapters {

    public static void loadImage(ImageView view, String url){
        ImageLoader.withView(view).load(url).placeholder(win.himike.common.R.drawable.webp).into(view);
    }

    public static void setTagIcon(TAGView v, int resId){
        v.setIcon(resId);
    }
    public static void setTagText(TAGView v, String text){
        v.setText(text);
    }

    public static void setScore(OnlyScoreView v, int score){
        v.setScore(score);
    }

    public static void setScore(ScoreView v, int score){
        v.setScore(score);
    }

    public static void loadImageNoAnimation(ImageView view, String url){
        ImageLoader.withView(view).load(url).dontTransform().dontAnimate().placeholder(win.himike.common.R.drawable.webp).transition(DrawableTransitionOptions.withCrossFade()).into(view);
    }

    public static void loadRoundedImage(ImageView iv, String url){
        // Crops to fill and cross-fades in, then rounds the corners with
        // RoundedCornersTransformation using the radius from DensityUtil.dpToPx(4.0F); the
        // placeholder shows until the load finishes.
        ImageLoader.withView(iv).load(url).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).transform(new RoundedCornersTransformation(DensityUtil.dpToPx(4.0F))).placeholder(win.himike.common.R.drawable.webp).into(iv);
    }

    public static void loadIcon(ImageView view, String url){
        ImageLoader.withView(view).load(url).into(view);
    }

    public static void loadImageIfNotEmpty(ImageView view, String url){
        // TextUtils.isEmpty is true for both null and an empty string, so those inputs start no
        // request and leave whatever the view already shows.
        if (!TextUtils.isEmpty(url)){
            ImageLoader.withView(view).load(url).into(view);
        }
    }
}
