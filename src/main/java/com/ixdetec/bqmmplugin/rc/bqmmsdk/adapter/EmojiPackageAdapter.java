/*
 * Feeds the sort list from a private copy of the packages, so removeItem and insertItem edit that
 * copy in place and leave the caller's list untouched. getPackages returns the copy in its current
 * order. Rows reuse PackageAdapter's icon-and-name layout, with a handle added as the third child.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;

import java.util.ArrayList;
import java.util.List;

/** Rows of the sort screen: icon, name and a drag handle for each installed package. */
public class EmojiPackageAdapter extends BaseAdapter {

    private final Context context;
    private List<EmojiPackage> packages;

    public EmojiPackageAdapter(List<EmojiPackage> packages, Context context) {
        // Copied so that edits made here do not change the list the caller passed in.
        this.packages = new ArrayList<>(packages);
        this.context = context;
    }

    /**
     * Returns the live internal list rather than a copy.
     */
    public List<EmojiPackage> getPackages() {
        return packages;
    }

    public void setPackages(List<EmojiPackage> packages) {
        this.packages = new ArrayList<>(packages);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        packages.remove(position);
        notifyDataSetChanged();
    }

    public void insertItem(EmojiPackage emojiPackage, int position) {
        // A position past the end appends: with 3 packages, position 7 inserts at index 3.
        packages.add(Math.min(position, packages.size()), emojiPackage);
        notifyDataSetChanged();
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
        // Ids are plain positions, so they change whenever rows are removed or inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows get a handle, because a recycled row already has one; this assumes
        // convertView is a row this adapter built.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = PackageAdapter.createRow(context);
            TextView handle = new TextView(context);
            handle.setText("\u2261");
            handle.setTextSize(22);
            handle.setGravity(Gravity.CENTER);
            // The handle is a fixed 40dp wide and fills the row's height.
            row.addView(handle, new LinearLayout.LayoutParams(DensityUtils.dip2px(40), AbsListView.LayoutParams.MATCH_PARENT));
        }
        EmojiPackage emojiPackage = packages.get(position);
        PackageAdapter.bindRow(row, emojiPackage);
        return row;
    }
}
