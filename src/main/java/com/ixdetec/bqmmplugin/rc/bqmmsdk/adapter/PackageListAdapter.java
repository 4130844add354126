/*
 * Feeds the sticker store's expandable list, where each group is a PackageCategoryBean and its
 * children are that category's EmojiPackages. Child rows show a cover, name, intro and time, plus
 * a DownloadButton styled from the package's downstate string: "0" ready to download, "1"
 * downloaded and "2" downloading with progress. Tapping the button starts a download through
 * DownloadCenter, marks the package "2" and restyles the visible row at once by finding it through
 * a flat-index view id that getChildView assigns. Tapping the row opens EmojiPackageDetail, and
 * both taps report an event to EventTracker.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.NetworkUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.PackageCategoryBean;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.DownloadCenter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.StoreViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store.EmojiPackageDetail;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 表情包列表适配器
 *
 */
public class PackageListAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter holds the caller's list itself and reads it on every call.
     */
    private List<PackageCategoryBean> categories;
    private Context context;


    /**
     * constructor
     *
     * @param context
     * @param categories
     */
    public PackageListAdapter(final Context context,
                              final List<PackageCategoryBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Computes a row's position as if all groups were expanded: it starts at 2, adds one per
     * earlier group header plus that group's child count, then adds childPosition. E.g. with 3
     * packages in group 0, child 1 of group 1 gives 2 + 1 + 3 + 1 = 7. The same value becomes the
     * row's view id, so the id assignment and the lookup in the download listener must use it
     * alike.
     */
    private int getFlatIndex(int groupPosition, int childPosition) {
        int flatIndex = 2;
        for (int i = 0; i < groupPosition; i++) {
            flatIndex++;
            flatIndex = flatIndex + getChildrenCount(i);
        }
        flatIndex = flatIndex + childPosition;
        return flatIndex;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions are used directly as list indexes, so out-of-range values throw
        // IndexOutOfBoundsException.
        return categories.get(groupPosition).getEmojiPackages()
                .get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, final ViewGroup parent) {
        ChildViewHolder holder;
        final EmojiPackage emojiPackage = (EmojiPackage) getChild(groupPosition,
                childPosition);
        // New rows come from StoreViewFactory, whose tag holds a name-to-id map; the holder then
        // replaces that tag, so only freshly built rows carry the map.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = StoreViewFactory.createPackageItemView(context);
            Map<String, Integer> map = (Map<String, Integer>) (convertView
                    .getTag());
            holder.imageView = (ImageView) convertView.findViewById(map
                    .get("listItemImageView"));
            holder.newEmojiImageView = (ImageView) convertView.findViewById(map
                    .get("listItemImageViewNewEmoji"));
            holder.rootLayout = (RelativeLayout) convertView.findViewById(map.get("listItemRoot"));
            holder.titleView = (TextView) convertView.findViewById(map
                    .get("listItemTextViewTitle"));
            holder.introductionView = (TextView) convertView.findViewById(map
                    .get("listItemTextViewIntroduction"));
            holder.timeView = (TextView) convertView.findViewById(map
                    .get("listItemTextViewTime"));
            holder.downloadButton = (DownloadButton) convertView
                    .findViewById(map.get("listItemButtonDownload"));
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }


        // Promotion 1 shows the new-package badge and 0 hides it; this runs on every bind because
        // the row may be recycled.
        if (emojiPackage.getPromotion() == 0) {
            holder.newEmojiImageView.setVisibility(View.GONE);
        } else if (emojiPackage.getPromotion() == 1) {
            //show new emoji tip
            holder.newEmojiImageView.setVisibility(View.VISIBLE);
        }
        ImageLoader.with(holder.imageView).placeholder("bqmm_ui_image_bg").load(emojiPackage.getCover());
        if (emojiPackage.getName() != null) {
            holder.titleView.setText(emojiPackage.getName());
        }
        if (emojiPackage.getIntro() != null) {
            holder.introductionView.setLines(2);
            holder.introductionView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            holder.introductionView.setText(emojiPackage.getIntro());
        }
        if (emojiPackage.getCreatetime() != null) {
            holder.timeView.setText(emojiPackage.getCreatetime().toString());
        }
        // Downloaded state: the button is disabled and greyed, and the stored progress is set to
        // -1, the value the "2" branch treats as no progress yet.
        if (emojiPackage.getDownstate().equals("1")) {
            emojiPackage.setDownloadpro(-1f);
            holder.downloadButton.setEnabled(false);
            holder.downloadButton
                    .setProgress(ResourceStrings.current.downloadComplete, 0f);
            holder.downloadButton
                    .setCurrentText(ResourceStrings.current.downloaded);
            holder.downloadButton
                    .setTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloaded",
                            0xffbcbcbc));
            holder.downloadButton
                    .setStockColor(ColorResources.getColor("bqmm_download_button_border_color_downloaded",
                            0xffbcbcbc));
            holder.downloadButton.setBackgroundColor(
                    ColorResources.getColor("bqmm_download_button_background_color_downloaded", 0xffffffff));
            holder.downloadButton.setEnabled(false);
            holder.downloadButton.setState(0);
        } else if (emojiPackage.getDownstate().equals("0")) {
            holder.downloadButton.setEnabled(true);
            holder.downloadButton.setState(0);
            holder.downloadButton.resetProgress();
            holder.downloadButton
                    .setCurrentText(ResourceStrings.current.download);
            holder.downloadButton.setTextColor(ColorResources.getColor(
                    "bqmm_download_button_text_color_download",
                    0xff36cab6));
            holder.downloadButton
                    .setStockColor(ColorResources.getColor("bqmm_download_button_border_color_download",
                            0xffbcbcbc));
            holder.downloadButton.setBackgroundColor(ColorResources.getColor(
                    "bqmm_download_button_background_color_download",
                    0));
        } else if (emojiPackage.getDownstate().equals("2")) {
            holder.downloadButton
                    .setTextCoverColor(ColorResources.getColor("bqmm_download_button_text_color_downloading", 0xffffffff));
            holder.downloadButton.setTextColor(ColorResources.getColor(
                    "bqmm_download_button_text_color_download", 0xff36cab6));
            holder.downloadButton.setState(1);
            holder.downloadButton.setEnabled(false);
            if (emojiPackage.getDownloadpro() == -1f) {
                holder.downloadButton
                        .setProgress(ResourceStrings.current.downloading,
                                -1f);
            } else {
                holder.downloadButton
                        .setProgress(ResourceStrings.current.downloading,
                                Math.round(emojiPackage.getDownloadpro() * 100));
            }
        }
        // Listeners are created on every bind and capture this category and childPosition, so a
        // recycled row always acts on the package it currently shows.
        final PackageCategoryBean category = categories.get(groupPosition);
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network only a toast is shown, and the package state and button stay
                // unchanged.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    FileUtils.showToast(context,
                            ResourceStrings.current.checkNetwork);
                } else {
                    // DownloadCenter receives the package object itself, the same instance whose
                    // state is set next.
                    DownloadCenter.getInstance().download(
                            category.getEmojiPackages()
                                    .get(childPosition));
                    // Marking the model "2" makes any later getChildView draw this row as
                    // downloading, even though the adapter is not notified here.
                    category.getEmojiPackages().get(childPosition).setDownstate("2");

                    //扫FlatIndex给按钮下状态
                    View childView = parent.findViewById(
                            getFlatIndex(groupPosition, childPosition)).findViewById(570425348);
                    // The visible row was found by the flat-index id set at the end of
                    // getChildView, and the view inside it with a fixed id is restyled only if it
                    // is a DownloadButton, which gives feedback without a rebind.
                    if (null != childView && (childView instanceof DownloadButton)) {
                        DownloadButton button = (DownloadButton) childView;
                        button.setTextCoverColor(ColorResources.getColor("bqmm_download_button_text_color_downloading", 0xffffffff));
                        button.setState(1);
                        button.setEnabled(false);
                        button.setProgress(ResourceStrings.current.downloading,
                                -1f);
                    }
                    // The download event reports the zero-based childPosition, while the row-click
                    // event below reports childPosition + 1.
                    BQMMEventParam params = new BQMMEventParam();
                    params.setCategoryId(category.getGuid());
                    params.setPackageId(category.getEmojiPackages().get(childPosition).getGuid());
                    params.setIndex(childPosition);
                    params.setPromotion(category.getEmojiPackages().get(childPosition).getPromotion());
                    EventTracker.trackEvent(EventTracker.EventName.downloadPackageOnShopPage.toString(), params);
                }
            }
        });

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the package as a Serializable extra under
                // "EmojiPackages", so the object must be Serializable or this cast throws.
                Intent intent = new Intent(context,
                        EmojiPackageDetail.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("EmojiPackages", (Serializable) category
                        .getEmojiPackages().get(childPosition));
                intent.putExtras(bundle);
                context.startActivity(intent);

                BQMMEventParam params = new BQMMEventParam();
                params.setCategoryId(category.getGuid());
                params.setPackageId(category.getEmojiPackages().get(childPosition).getGuid());
                params.setIndex(childPosition + 1);
                params.setPromotion(category.getEmojiPackages().get(childPosition).getPromotion());
                EventTracker.trackEvent(EventTracker.EventName.clickPackageItemOnShopPage.toString(), params);
            }
        });

        // Set on every bind so that a recycled row's id matches its current flat position for the
        // lookup in the download listener.
        convertView.setId(getFlatIndex(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns -1 rather than 0 when categories is null or empty or groupPosition is past the
        // end.
        if (null != categories && categories.size() > 0 && groupPosition < categories.size()) {
            return categories.get(groupPosition).getEmojiPackages().size();
        } else {
            return -1;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // A fresh holder is only used for new views; on reuse it is replaced by the one in the
        // tag.
        GroupViewHolder holder = new GroupViewHolder();
        PackageCategoryBean category = (PackageCategoryBean) getGroup(groupPosition);

        if (convertView == null) {
            convertView = StoreViewFactory.createGroupItemView(context);
            Map<String, Integer> map = (Map<String, Integer>) (convertView
                    .getTag());
            holder.titleView = (TextView) convertView.findViewById(map
                    .get("groupItmeTextViewTitle"));
            convertView.setTag(holder);

        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (category.getCategoryName() != null) {
            holder.titleView.setText(category.getCategoryName());
        }
        // The header is made clickable on every bind, so it handles taps itself instead of passing
        // them to the list.
        convertView.setClickable(true);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not reported as stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    // ViewHolder模式
    class GroupViewHolder {
        TextView titleView;
    }

    // ViewHolder模式
    class ChildViewHolder {
        ImageView imageView;
        ImageView newEmojiImageView;
        TextView titleView;
        TextView introductionView;
        TextView timeView;
        DownloadButton downloadButton;
        RelativeLayout rootLayout;
    }
}
