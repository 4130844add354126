/*
 * Shows a bottom-anchored dialog with a horizontal row of share targets for a user profile. The
 * constructor inflates the layout, picks one of two static item arrays depending on whether a
 * UserDetail was given, and binds them through an EasyRecyclerView adapter whose holders are the
 * inner ShareItemHolder. Tapping the generic entry routes to a user-share screen with the stored
 * content. Tapping any other entry forwards the item to the ShareManager listener. Either way the
 * sheet then dismisses itself, and sharePlatformsWithOthers displays it.
 */
package me.oblato.ryze.share;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.socialize.share.core.SocializeMedia;

import me.oblato.ryze.R;
import me.oblato.ryze.data.model.UserDetail;

public class BottomShareSheet {

    /**
     * Receives every non-generic tap and is called without a null check, so it has to be supplied
     * whenever a platform entry can be tapped.
     */
    private ShareManager.ShareItemListener itemListener;
    /**
     * May be null; null selects reducedItems, and any other value is handed unchanged to the
     * router when the generic entry is tapped.
     */
    private UserDetail shareContent;
    private RecyclerView recycler;
    private AlertDialog dialog;

    /**
     * Seven entries built with the explicit three-argument ShareItem constructor, so they use the
     * share_user_* icons rather than the defaults ShareItem derives per platform; GENERIC comes
     * first, so it leads the row.
     */
    private static ShareDialog.ShareItem[] fullItems = new ShareDialog.ShareItem[] {
            new ShareDialog.ShareItem(SocializeMedia.GENERIC,
                    R.string.bili_share_sdk_others,
                    R.drawable.share_user_pic),
            new ShareDialog.ShareItem(SocializeMedia.WEIXIN,
                    R.string.bili_socialize_text_weixin_key,
                    R.drawable.share_user_wechat),
            new ShareDialog.ShareItem(SocializeMedia.WEIXIN_MONMENT,
                    R.string.bili_socialize_text_weixin_circle_key,
                    R.drawable.share_user_circle),
            new ShareDialog.ShareItem(SocializeMedia.SINA,
                    R.string.bili_socialize_text_sina_key,
                    R.drawable.share_user_weibo),
            new ShareDialog.ShareItem(SocializeMedia.QQ,
                    R.string.bili_socialize_text_qq_key,
                    R.drawable.share_user_qq),
            new ShareDialog.ShareItem(SocializeMedia.QZONE,
                    R.string.bili_socialize_text_qq_zone_key,
                    R.drawable.share_user_qzone),
            new ShareDialog.ShareItem(SocializeMedia.COPY,
                    R.string.bili_socialize_text_copy_url,
                    R.drawable.share_user_copy),
    };

    /**
     * The same six platform entries as fullItems, in the same order, without the GENERIC entry.
     */
    private static ShareDialog.ShareItem[] reducedItems = new ShareDialog.ShareItem[] {
            new ShareDialog.ShareItem(SocializeMedia.WEIXIN,
                    R.string.bili_socialize_text_weixin_key,
                    R.drawable.share_user_wechat),
            new ShareDialog.ShareItem(SocializeMedia.WEIXIN_MONMENT,
                    R.string.bili_socialize_text_weixin_circle_key,
                    R.drawable.share_user_circle),
            new ShareDialog.ShareItem(SocializeMedia.SINA,
                    R.string.bili_socialize_text_sina_key,
                    R.drawable.share_user_weibo),
            new ShareDialog.ShareItem(SocializeMedia.QQ,
                    R.string.bili_socialize_text_qq_key,
                    R.drawable.share_user_qq),
            new ShareDialog.ShareItem(SocializeMedia.QZONE,
                    R.string.bili_socialize_text_qq_zone_key,
                    R.drawable.share_user_qzone),
            new ShareDialog.ShareItem(SocializeMedia.COPY,
                    R.string.bili_socialize_text_copy_url,
                    R.drawable.share_user_copy),
    };

    public BottomShareSheet(FragmentActivity activity, UserDetail content, ShareManager.ShareItemListener listener) {

        this.shareContent = content;
        this.itemListener = listener;

        View view = LayoutInflater.from(activity)
                .inflate(R.layout.bottom_sheet_share, null);
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The lambda reads dialog when the button is clicked rather than now, so it sees the
        // instance assigned at the end of this constructor.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        // Without content, the generic entry is left out
        final ShareDialog.ShareItem[] items = (shareContent == null) ? reducedItems : fullItems;

        // Only the holder factory is overridden; each row is filled through
        // ShareItemHolder.setData.
        recycler.setAdapter(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<ShareDialog.ShareItem>(activity, items) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ShareItemHolder(parent);
            }
        });

        dialog = new AlertDialog.Builder(activity, R.style.CustomDialog)
                .setView(view)
                .create();
    }

    /**
     * Gravity is set on the window each time the dialog is shown, pinning it to the bottom edge
     * instead of the centered default.
     */
    public void sharePlatformsWithOthers() {
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    class ShareItemHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {

        private TextView label;
        private ImageView icon;

        /**
         * The BaseViewHolder constructor inflates share_user_item, which makes itemView available
         * for the lookups below.
         */
        public ShareItemHolder(ViewGroup parent) {
            super(parent, R.layout.share_user_item);
            icon = (ImageView) itemView.findViewById(R.id.bili_socialize_shareboard_image);
            label = (TextView) itemView.findViewById(R.id.bili_socialize_shareboard_pltform_name);
        }

        public void bindItem(ShareDialog.ShareItem item) {
            icon.setImageResource(item.iconRes);
            label.setText(item.labelRes);
            // The click listener is replaced on every bind, so a recycled holder always acts on
            // the item it currently shows.
            itemView.setOnClickListener(v -> {
                // GENERIC exists only in fullItems, which is chosen only when shareContent is
                // non-null, so this branch always passes a non-null user to the router.
                if (item.platform == SocializeMedia.GENERIC) {
                    com.jude.router.Router.from(getContext())
                            .openShareUser(shareContent);
                } else {
                    itemListener.onItemSelected(item);
                }
                // Runs after either branch, so the sheet closes whichever entry was picked.
                BottomShareSheet.this.dismiss();
            });
        }

        @Override
        public void setData(Object data) {
            // The adapter was built from a ShareItem array, so every element it binds casts
            // cleanly.
            bindItem((ShareDialog.ShareItem) data);
        }

    }

}
