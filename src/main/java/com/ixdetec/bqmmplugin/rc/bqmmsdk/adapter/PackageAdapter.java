/*
 * Lists installed packages with a remove button and performs the removal itself.
 * EmojiPackageAdapter borrows createRow and bindRow, so both lists share children 0 (icon) and 1
 * (name). getView adds the button as child 2 only when it creates a row, and resets the button on
 * every bind because rows are recycled.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.DrawableLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * Rows of "my packages": icon, name and a remove button. Removing deletes the package's emojis,
 * record and files, remembers it as removed (so that it is not preloaded again) and announces
 * the removal with the package-change broadcast.
 */
public class PackageAdapter extends BaseAdapter {

    private final Context context;
    private List<EmojiPackage> packages;

    public PackageAdapter(List<EmojiPackage> packages, Context context) {
        // Keeps the caller's list itself, not a copy as EmojiPackageAdapter does.
        this.packages = packages;
        this.context = context;
    }

    public void updatePackages(List<EmojiPackage> packages) {
        this.packages = packages;
        notifyDataSetChanged();
    }

    static LinearLayout createRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Rows are a fixed 64dp high with a 44dp square icon. The name has weight 1, so it takes
        // the remaining width and any view added after it sits at the right edge.
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(64)));
        int icon = DensityUtils.dip2px(44);
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(icon, icon));
        TextView name = new TextView(context);
        name.setTextSize(16);
        name.setTextColor(0xFF333333);
        name.setPadding(DensityUtils.dip2px(12), 0, 0, 0);
        row.addView(name, new LinearLayout.LayoutParams(0, AbsListView.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /** Icon and name; the built-in package has no chat icon to load and shows the bundled one. */
    static void bindRow(LinearLayout row, EmojiPackage emojiPackage) {
        if (emojiPackage.getChatIcon() != null) {
            ImageLoader.with((ImageView) row.getChildAt(0)).setSource(emojiPackage.getChatIcon());
        } else {
            ((ImageView) row.getChildAt(0)).setImageDrawable(DrawableLoader.load("bqmm_default_chaticon.png", row.getContext()));
        }
        ((TextView) row.getChildAt(1)).setText(emojiPackage.getName());
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public Object getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = createRow(context);
            // The remove button is added only when the row is created, as child 2, which getView
            // reads back below.
            row.addView(new Button(context), new LinearLayout.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
        }
        final EmojiPackage emojiPackage = packages.get(position);
        bindRow(row, emojiPackage);
        final Button remove = (Button) row.getChildAt(2);
        // Text and enabled state are reset on each bind, because a recycled row may still show the
        // deleting state from an earlier tap.
        remove.setText(ResourceStrings.current.remove);
        remove.setEnabled(true);
        // Packages whose isDefaultPackage is "0" hide the button but keep its space (INVISIBLE,
        // not GONE), so names stay aligned across rows.
        remove.setVisibility("0".equals(emojiPackage.getIsDefaultPackage()) ? View.INVISIBLE : View.VISIBLE);
        // A new listener on each bind captures this row's package, so a recycled button never
        // removes the package it showed before.
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once, so a second tap on this row does nothing.
                remove.setEnabled(false);
                remove.setText(ResourceStrings.current.deleting);
                removePackage(emojiPackage.getGuid());
            }
        });
        return row;
    }

    /**
     * Runs on the clicking thread and deletes the emoji rows first, then the package row, then
     * marks the package removed, and finally deletes its cache folder. The adapter's own list is
     * not changed here, so the row stays until updatePackages supplies a new list.
     */
    private void removePackage(String guid) {
        PackageStore.getInstance().deleteEmojisByPackageId(guid);
        PackageStore.getInstance().deleteEmojiPackageByGuid(guid);
        DownloadStatusStore.getInstance().addDeletedEmojiPackage(guid);
        // The package's files sit in a folder named by its guid under CACHE_PATH.
        FileUtils.deleteDir(FileUtils.getCacheDir(context, BQMMConstant.CACHE_PATH + File.separator + guid), false);
        Intent intent = new Intent(BQMMConstant.PACKAGECHANGE_NOTIFICATION);
        // The same constant serves as the intent action and as an extra whose value is "1";
        // receivers also get the remove action and the guid.
        intent.putExtra(BQMMConstant.PACKAGECHANGE_NOTIFICATION, "1");
        intent.putExtra(BQMMConstant.PACKAGECHANGE_ACTION, BQMMConstant.PACKAGECHANGE_ACTION_REMOVE);
        intent.putExtra(BQMMConstant.PACKAGECHANGE_CONTENT, guid);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
