/*
 * Shows a non-cancellable dialog with the progress of the Downloader's current download and
 * reports the outcome to a ProgressDialogListener. It subscribes in onStart and unsubscribes in
 * onStop, so it only receives events while shown. Progress is posted through a Handler onto the
 * thread that built the dialog. Success, cancel and failure call the listener and then dismiss.
 * setListener must be called before show, because those calls use the listener without a null
 * check.
 */
package me.oblato.gaia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import me.oblato.gaia.ResourceIds;
import me.oblato.gaia.download.DownloadListener;
import me.oblato.gaia.download.Downloader;
import me.oblato.gaia.util.FileSizeFormatter;

/**
 * Show a progress dialog when downloading an apk, for auto-upgrading
 */
public class UpgradeProgressDialog extends Dialog implements DownloadListener {
    Handler handler;
    private TextView progressText;
    private ProgressBar progressBar;
    Downloader downloader;
    /**
     * Receives exactly one terminal call per shown dialog: onDownloaded or onFailed.
     */
    ProgressDialogListener manager;

    public UpgradeProgressDialog(Context context, Downloader downloader) {
        super(context, ResourceIds.StyleRes.UpgradeDialogTheme);
        this.downloader = downloader;
        setContentView(ResourceIds.LayoutRes.progress_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // A no-argument Handler binds to the constructing thread's looper, so the dialog must be
        // built on the UI thread for the view updates to be valid.
        handler = new Handler();
        progressText = (TextView) findViewById(ResourceIds.IdRes.tv_sofar);
        progressBar = (ProgressBar) findViewById(ResourceIds.IdRes.progress);
    }

    @Override
    public void onCancelled() {
        manager.onFailed();
        dismiss();
    }

    @Override
    public void onProgress(final long downloaded, final long total) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressText != null) {
                        progressText.setText(FileSizeFormatter.formatSize(downloaded) + "/" + FileSizeFormatter.formatSize(total));
                        // Percent in integer math, done in long before the cast: for 512 of 2048
                        // bytes, 512*100/2048 = 25.
                        progressBar.setProgress((int) (downloaded * 100 / total));
                    }
                }
            });
        }
    }

    @Override
    public void onSuccess(File file) {
        // The listener is notified before dismiss, and dismiss leads to onStop removing this
        // listener.
        manager.onDownloaded(file);
        dismiss();
    }

    @Override
    public void onFailure(IOException e) {
        manager.onFailed();
        dismiss();
    }

    public void setListener(ProgressDialogListener listener) {
        this.manager = listener;
    }

    /**
     * prevent user from closing dialog
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        downloader.addListener(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        downloader.removeListener(this);
    }

    public interface ProgressDialogListener {
        void onFailed();

        void onDownloaded(File file);
    }
}
