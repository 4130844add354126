/*
 * Builds a centered share dialog that shows a QR code for a given text above a three-column grid
 * of social platforms. The constructor inflates the layout, starts rendering the QR bitmap
 * asynchronously, fills the grid from the static gridItems, and only then creates the AlertDialog.
 * A grid tap hands the chosen ShareItem to the supplied listener, which decides what happens next,
 * including whether to dismiss. ShareItem is the item type the bottom sheet also uses: it pairs a
 * platform with a label string and an icon drawable, given explicitly or derived from the
 * platform.
 */
package me.oblato.ryze.share;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.socialize.share.core.SocializeMedia;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.data.remote.MainScheduler;

public class ShareDialog {

    private ImageView qrView;
    private GridView grid;
    private AlertDialog dialog;

    /**
     * Six platforms in display order; the one-argument constructor maps each to its share_* label
     * and icon, and with three columns they fill two rows.
     */
    private static ShareItem[] gridItems = new ShareItem[] {
            new ShareItem(SocializeMedia.WEIXIN_MONMENT),
            new ShareItem(SocializeMedia.WEIXIN),
            new ShareItem(SocializeMedia.SINA),
            new ShareItem(SocializeMedia.QQ),
            new ShareItem(SocializeMedia.QZONE),
            new ShareItem(SocializeMedia.COPY),
    };

    public ShareDialog(Context context, String qrText, ShareManager.ShareItemListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        grid = (GridView) view.findViewById(R.id.grid);
        qrView = (ImageView) view.findViewById(R.id.iv_qr);
        view.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        // Has to follow the qrView lookup, because the subscriber writes the rendered bitmap into
        // the qrView field, which must be set before any result can arrive.
        loadQrCode(context, qrText);
        setupGrid(context, grid, listener);
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
    }

    private void setupGrid(Context context, GridView grid, ShareManager.ShareItemListener listener) {
        // Resource id 0 is passed because getView inflates its own cell layout and never uses the
        // adapter's default one.
        ArrayAdapter<ShareItem> adapter = new ArrayAdapter<ShareItem>(context, 0, gridItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new cell is inflated for each position, its background drawable removed, and
                // the item's icon and label filled in.
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bili_socialize_shareboard_item, parent, false);
                convertView.setBackgroundDrawable(null);
                ImageView icon = (ImageView) convertView.findViewById(R.id.bili_socialize_shareboard_image);
                TextView label = (TextView) convertView.findViewById(R.id.bili_socialize_shareboard_pltform_name);
                ShareItem item = getItem(position);
                icon.setImageResource(item.iconRes);
                label.setText(item.labelRes);
                return convertView;
            }
        };
        // Three columns of at least 80dp each; STRETCH_COLUMN_WIDTH spreads any leftover width
        // evenly across them.
        grid.setNumColumns(3);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setColumnWidth(DensityUtil.dpToPx(80.0F));
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener gets the ShareItem at the tapped position; the grid itself neither
                // shares nor dismisses.
                listener.onItemSelected((ShareItem) parent.getItemAtPosition(position));
            }
        });
    }

    /**
     * The Callable builds the bitmap, and the composed schedulers decide where rendering runs and
     * where the result is delivered; qrView is filled only when the bitmap arrives.
     */
    private void loadQrCode(Context context, String qrText) {
        Observable.fromCallable(new Callable() {
            public Bitmap createQrBitmap() {
                // The code is 91dp square with a 10dp white margin, and the launcher icon is drawn
                // in the centre at 0.4 scale with a 5dp margin around it.
                return new com.github.sumimakito.awesomeqr.AwesomeQRCode.Renderer()
                        .contents(qrText)
                        .size(DensityUtil.dpToPx(91.0F))
                        .whiteMargin(true)
                        .dotScale(1.0F)
                        .margin(DensityUtil.dpToPx(10.0F))
                        .logoScale(0.4F)
                        .logo(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .logoMargin(DensityUtil.dpToPx(5.0F))
                        .render();
            }

            @Override
            public Object call() {
                return createQrBitmap();
            }
        })
                .compose(MainScheduler.applySchedulers())
                .subscribe(bitmap -> qrView.setImageBitmap((Bitmap) bitmap));
    }

    public void show() {
        dialog.show();
    }

    /**
     * Checks for a null dialog, so calling it does nothing when no dialog has been built.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public static class ShareItem {
        public int labelRes;
        public int iconRes;
        public SocializeMedia platform;

        /**
         * Derives the label and icon from the platform. Each of the six named cases gets its own
         * share_* pair, and every other value, GENERIC included, falls to the default pair.
         */
        public ShareItem(SocializeMedia platform) {
            this.platform = platform;
            final int labelRes;
            final int iconRes;
            switch (this.platform) {
                case WEIXIN:
                    labelRes = R.string.bili_socialize_text_weixin_key;
                    iconRes = R.drawable.share_wechat;
                    break;
                case WEIXIN_MONMENT:
                    labelRes = R.string.bili_socialize_text_weixin_circle_key;
                    iconRes = R.drawable.share_wxcircle;
                    break;
                case SINA:
                    labelRes = R.string.bili_socialize_text_sina_key;
                    iconRes = R.drawable.share_sina;
                    break;
                case QQ:
                    labelRes = R.string.bili_socialize_text_qq_key;
                    iconRes = R.drawable.share_qq;
                    break;
                case QZONE:
                    labelRes = R.string.bili_socialize_text_qq_zone_key;
                    iconRes = R.drawable.share_qzone;
                    break;
                case COPY:
                    labelRes = R.string.bili_socialize_text_copy_url;
                    iconRes = R.drawable.share_copy_url;
                    break;
                default:
                    labelRes = R.string.bili_share_sdk_others;
                    iconRes = R.drawable.share_sms;
                    break;
            }
            setResources(labelRes, iconRes);
        }

        /**
         * Takes the label and icon as given, so callers such as the bottom sheet can use their own
         * artwork for a platform.
         */
        public ShareItem(SocializeMedia platform, int labelRes, int iconRes) {
            this.platform = platform;
            this.labelRes = labelRes;
            this.iconRes = iconRes;
        }

        private void setResources(int labelRes, int iconRes) {
            this.labelRes = labelRes;
            this.iconRes = iconRes;
        }

    }

}
