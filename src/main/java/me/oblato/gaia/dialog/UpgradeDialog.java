/*
 * Shows an update offer built from a Bundle of string-keyed fields, with one button that either
 * downloads or installs. The "force" flag hides the close icon and blocks cancelling. The
 * "downloaded" flag picks the button's action and label. The dialog subscribes to the Downloader
 * in its constructor and unsubscribes in onStop, so a download that finishes while it is open
 * switches it from update to install. setListener must be called before the button is tapped,
 * because the click handler calls the listener directly.
 */
package me.oblato.gaia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import me.oblato.gaia.ResourceIds;
import me.oblato.gaia.download.DownloadListener;
import me.oblato.gaia.download.Downloader;

public class UpgradeDialog extends Dialog implements DownloadListener {
    /**
     * The "downloaded" key is written back by onSuccess, so the click handler always reads the
     * current download state rather than the state at construction.
     */
    Bundle info;
    Downloader downloader;
    UpgradeDialogListener listener;

    private TextView versionText;
    private TextView downloadedText;
    private TextView contentText;
    private View cancelView;
    private TextView upgradeButton;

    public UpgradeDialog(Context context, Bundle info, Downloader downloader) {
        super(context, ResourceIds.StyleRes.UpgradeDialogTheme);
        this.info = info;
        this.downloader = downloader;
        setContentView(ResourceIds.LayoutRes.upgrade_dialog);
        setCanceledOnTouchOutside(false);
        versionText = (TextView) findViewById(ResourceIds.IdRes.tv_version_name);
        downloadedText = (TextView) findViewById(ResourceIds.IdRes.tv_downloaded);
        contentText = (TextView) findViewById(ResourceIds.IdRes.tv_content);
        cancelView = findViewById(ResourceIds.IdRes.img_cancel);
        upgradeButton = (TextView) findViewById(ResourceIds.IdRes.tv_upgrade);

        versionText.setText(context.getString(ResourceIds.StringRes.version, info.getString("versionName")));
        contentText.setText(info.getString("updateInfo"));

        // With a forced update the close icon is hidden and cancelling is off, so the back key and
        // outside taps do nothing and the upgrade button is the only exit.
        if (info.getBoolean("force")) {
            cancelView.setVisibility(View.INVISIBLE);
            setCancelable(false);
        }

        updateButtons(info.getBoolean("downloaded"));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read at click time, not cached, so a download that completed after
                // the dialog opened leads to onInstall.
                if (UpgradeDialog.this.info.getBoolean("downloaded")) {
                    UpgradeDialog.this.listener.onInstall();
                } else {
                    UpgradeDialog.this.listener.onDownload();
                }
                // Both actions dismiss the dialog, and onStop then detaches it from the
                // downloader.
                dismiss();
            }
        });

        // Registration in the constructor is balanced by removal in onStop, which runs when the
        // shown dialog is dismissed.
        downloader.addListener(this);
    }

    /**
     * false hides the "downloaded" label and labels the button update; true shows the label and
     * labels it install.
     */
    private void updateButtons(boolean downloaded) {
        if (!downloaded) {
            downloadedText.setVisibility(View.GONE);
            upgradeButton.setText(ResourceIds.StringRes.update);
        } else {
            downloadedText.setVisibility(View.VISIBLE);
            upgradeButton.setText(ResourceIds.StringRes.install);
        }
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onProgress(long downloaded, long total) {

    }

    @Override
    public void onSuccess(File file) {
        // The bundle is updated along with the UI so the next click takes the install path.
        info.putBoolean("downloaded", true);
        updateButtons(true);
    }

    @Override
    public void onFailure(IOException e) {

    }

    public void setListener(UpgradeDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStop() {
        super.onStop();
        downloader.removeListener(this);
    }

    public interface UpgradeDialogListener {
        void onInstall();

        void onDownload();
    }
}
