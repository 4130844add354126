/*
 * Starts Glide requests from a context, a FragmentActivity or a view. Each cast relies on Glide
 * handing back an ImageRequestManager; any other manager type makes the cast throw.
 */
package me.oblato.ryze.base;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class ImageLoader {
    public static ImageRequestManager with(final Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager withFragment(android.support.v4.app.FragmentActivity fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    public static ImageRequestManager withView(View view) {
        return (ImageRequestManager) Glide.with(view);
    }
}
