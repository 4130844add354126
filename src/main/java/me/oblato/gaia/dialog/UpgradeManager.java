/*
 * Turns update-check results into dialogs on the main thread. onUpdateFound stores the UpdateInfo
 * and shows UpgradeDialog only if the package is already downloaded or alwaysShow is set. The
 * dialog's callbacks either install the cached file or start a download and open
 * UpgradeProgressDialog, which installs the file on success. onNoUpdate shows a toast only when
 * forced is set. Both flags are read when the callbacks run, so they must be set before a check
 * reports.
 */
package me.oblato.gaia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;

import me.oblato.logging.Logger;
import me.oblato.gaia.ResourceIds;
import me.oblato.gaia.download.Downloader;
import me.oblato.gaia.check.UpdateInfo;
import me.oblato.gaia.check.UpdateListener;
import me.oblato.gaia.util.ApkInstaller;

/**
 * Manage the upgrading process:
 * it listens to the update events and shows the upgrade dialog and the download progress dialog
 */
public class UpgradeManager implements UpdateListener{
    Downloader downloader;
    Context context;
    Handler handler;

    /**
     * The most recent update found. The dialog callbacks read this field when clicked, so a later
     * onUpdateFound changes what an already open dialog acts on.
     */
    UpdateInfo info;
    /**
     * This flag only decides whether onNoUpdate shows the "no upgrade" toast.
     */
    boolean forced;
    boolean alwaysShow;

    public UpgradeManager(Context context,Downloader downloader) {
        this.context = context;
        this.downloader = downloader;
        // Bound to the main looper so that callbacks arriving on any thread can show dialogs and
        // toasts on the UI thread.
        this.handler = new Handler(context.getMainLooper());
    }

    private void showUpgradeDialog() {
        Logger.getInstance().withTag("UpgradeManager").info("callDialog" + downloader.getDownloadedFile(info.getUrl()));
        Bundle bundle = new Bundle();
        bundle.putString("updateInfo", info.getDescription());
        bundle.putString("versionName", info.getVersionName());
        bundle.putInt("versionCode", info.getVersionCode());
        bundle.putBoolean("force", info.isForce());
        bundle.putLong("publishTime", info.getPublishTime());
        bundle.putString("url", info.getUrl());
        // "file" is put only when the downloader already holds a file for this URL; otherwise only
        // "downloaded"=false is set.
        if (downloader.getDownloadedFile(info.getUrl()) != null) {
            bundle.putBoolean("downloaded", true);
            bundle.putString("file", downloader.getDownloadedFile(info.getUrl()).getAbsolutePath());
        } else {
            bundle.putBoolean("downloaded", false);
        }

        UpgradeDialog dialog = new UpgradeDialog(context, bundle,downloader);
        dialog.setListener(new UpgradeDialog.UpgradeDialogListener() {
            @Override
            public void onInstall() {
                // The file is looked up again at click time rather than taken from the bundle.
                ApkInstaller.install(downloader.getDownloadedFile(info.getUrl()), context);
            }

            @Override
            public void onDownload() {
                // The download is started before the progress dialog is shown. That dialog
                // subscribes to the downloader in its onStart.
                downloader.download(info.getUrl());
                showInstallDialog();
            }
        });
        dialog.show();
    }

    private void showInstallDialog() {
        UpgradeProgressDialog dialog = new UpgradeProgressDialog(context, downloader);
        dialog.setListener(new UpgradeProgressDialog.ProgressDialogListener() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onDownloaded(File file) {
                ApkInstaller.install(file, context);
            }
        });
        dialog.show();
    }

    @Override
    public void onNoUpdate() {
        if (forced) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, context.getText(ResourceIds.StringRes.no_upgrade),
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onUpdateFound(final UpdateInfo info) {
        this.info = info;
        Logger.getInstance().withTag("UpgradeManager").info("onNewVersion downloaded:" + downloader.isDownloaded(info.getUrl()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread when the post runs. Without alwaysShow, an update is
                // offered only once its file is already downloaded.
                if (downloader.isDownloaded(info.getUrl()) || alwaysShow) {
                    showUpgradeDialog();
                }
            }
        });
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }
}
