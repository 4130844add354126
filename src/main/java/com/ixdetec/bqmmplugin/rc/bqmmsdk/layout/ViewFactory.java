package com.ixdetec.bqmmplugin.rc.bqmmsdk.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.R;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the plug-in's views from its layouts. Each view comes with a Map from view names to ids
 * as its tag, which the screens use to find their parts; a nested title bar ("...TitleView")
 * carries the same map.
 */
public class ViewFactory {

    /** Views that the screens also look up by a fixed number (the download buttons of store rows and recommend pages). */
    private static final Map<String, Integer> FIXED_IDS = new HashMap<>();

    static {
        FIXED_IDS.put("listItemButtonDownload", 570425348);
        FIXED_IDS.put("recommendButtonDownLoad", 385875971);
    }

    public static View inflate(Context context, int layout) {
        // inflated against a parent so that the root keeps the sizes its layout gives
        View view = LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
        Map<String, Integer> ids = new HashMap<>();
        collectIds(view, ids);
        for (Map.Entry<String, Integer> fixed : FIXED_IDS.entrySet()) {
            if (ids.containsKey(fixed.getKey())) {
                view.findViewById(ids.get(fixed.getKey())).setId(fixed.getValue());
                ids.put(fixed.getKey(), fixed.getValue());
            }
        }
        view.setTag(ids);
        for (Map.Entry<String, Integer> entry : ids.entrySet()) {
            if (entry.getKey().endsWith("TitleView")) {
                view.findViewById(entry.getValue()).setTag(ids);
            }
        }
        return view;
    }

    private static void collectIds(View view, Map<String, Integer> ids) {
        if (view.getId() != View.NO_ID) {
            ids.put(view.getResources().getResourceEntryName(view.getId()), view.getId());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectIds(group.getChildAt(i), ids);
            }
        }
    }

    public static View createEmojiPageView(Context context) {
        return inflate(context, R.layout.bqmm_keyboard_page);
    }

    public static View createEmojiItemView(Context context) {
        return inflate(context, R.layout.bqmm_item_grid);
    }

    public static View createFaceItemView(Context context) {
        return inflate(context, R.layout.bqmm_item_face);
    }

    /** The package detail screen. */
    public static View createView(Context context) {
        return inflate(context, R.layout.bqmm_package_detail);
    }

    /** The single emoji preview screen. */
    public static View createEmojiDetailView(Context context) {
        View view = inflate(context, R.layout.bqmm_emoji_detail);
        ((TextView) view.findViewById(R.id.singleEmojiDetailTextViewError)).setText(ResourceStrings.current.stickerPackInfoFailed);
        return view;
    }
}
