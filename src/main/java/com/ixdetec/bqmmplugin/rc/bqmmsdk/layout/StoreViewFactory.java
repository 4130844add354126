package com.ixdetec.bqmmplugin.rc.bqmmsdk.layout;

import android.content.Context;
import android.view.View;

import com.ixdetec.bqmmplugin.R;

/** The store's views; see ViewFactory for the id map each carries. */
public class StoreViewFactory {

    public static View createStoreListView(Context context) {
        return ViewFactory.inflate(context, R.layout.bqmm_store_list);
    }

    public static View createBannerHeaderView(Context context) {
        return ViewFactory.inflate(context, R.layout.bqmm_store_banner);
    }

    public static View createGroupItemView(Context context) {
        return ViewFactory.inflate(context, R.layout.bqmm_store_group_item);
    }

    public static View createPackageItemView(Context context) {
        return ViewFactory.inflate(context, R.layout.bqmm_store_package_item);
    }

    public static View createErrorView(Context context) {
        return ViewFactory.inflate(context, R.layout.bqmm_error);
    }

    /** The title bar of "my packages". */
    public static View createView(Context context) {
        return ViewFactory.inflate(context, R.layout.bqmm_title);
    }
}
