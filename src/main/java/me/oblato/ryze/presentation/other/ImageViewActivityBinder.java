/*
 * Router parameter converter for ImageViewActivity. restoreImages parses the string parameter
 * "images" into a List and "index" into an int, and stores them on the activity. restoreDefaults
 * sets an empty result map on the source activity.
 */
package me.oblato.ryze.presentation.other;

import android.app.Activity;

import com.jude.router.runtime.param.ParamConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageViewActivityBinder extends ParamConverter {
    public static void restoreImages(ImageViewActivity activity, Activity source) {
        Map bundle = (Map) getParams(source);
        activity.images = (List) parse(
                List.class, (String) bundle.get("images"));
        activity.startIndex = parse(int.class, (String) bundle.get("index"));
    }

    public static void restoreDefaults(ImageViewActivity activity, Activity source) {
        Map bundle = new HashMap();
        setResult(bundle, source);
    }
}
