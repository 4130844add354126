package com.ixdetec.bqmmplugin.rc.bqmmsdk.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

    public static View inflate(Context context, int layout) {
        View view = LayoutInflater.from(context).inflate(layout, null);
        Map<String, Integer> ids = new HashMap<>();
        collectIds(view, ids);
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
