// Stand-in for uCrop's UCrop: starts UCropActivity to crop an image file to an aspect ratio and answers with the output Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.AspectRatio;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    static final String EXTRA_INPUT_URI = "InputUri", EXTRA_OUTPUT_URI = "OutputUri";
    static final String EXTRA_ASPECT_X = "AspectRatioX", EXTRA_ASPECT_Y = "AspectRatioY";
    static final String EXTRA_FORMAT = "CompressionFormatName", EXTRA_QUALITY = "CompressionQuality";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT_URI, source).putExtra(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra(EXTRA_ASPECT_X, x).putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        start(activity, REQUEST_CROP);
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), requestCode);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString(EXTRA_FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            bundle.putInt(EXTRA_QUALITY, quality);
        }

        /**
         * This setter and the three setters below store nothing in this stub, whereas uCrop's
         * Options put each value into the bundle that its crop screen reads.
         */
        public void setAllowedGestures(int scale, int rotate, int all) {
        }

        // The chosen ratio is the one the crop uses, unless withAspectRatio names another.
        public void setAspectRatioOptions(int selectedByDefault, AspectRatio... ratios) {
            bundle.putFloat(EXTRA_ASPECT_X, ratios[selectedByDefault].getAspectRatioX());
            bundle.putFloat(EXTRA_ASPECT_Y, ratios[selectedByDefault].getAspectRatioY());
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarTitle(String title) {
        }
    }
}
