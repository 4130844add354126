/*
 * Downloads the release file named by an UpdateInfo through a shared download manager under one
 * fixed tag, but only when the network type is wifi. A single callback object receives the
 * manager's events and forwards each one to every registered DownloadListener. isDownloaded and
 * getDownloadedFile build their request with the same tag and URL as download, so they all use the
 * same key.
 */
package me.oblato.gaia.download;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

import me.oblato.download.DownloadCallback;
import me.oblato.download.DownloadManager;
import me.oblato.android.NetworkUtil;
import me.oblato.logging.Logger;
import me.oblato.gaia.check.UpdateInfo;
import me.oblato.gaia.check.UpdateListener;
import me.oblato.gaia.util.AppLogger;

public class Downloader implements UpdateListener {

    private Context context;
    /**
     * Copy-on-write, so listeners can be added or removed while the callback iterates on another
     * thread without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<DownloadListener> listeners = new CopyOnWriteArrayList<DownloadListener>();

    public Downloader(Context context) {
        this.context = context;
    }

    /**
     * Nothing is downloaded when the server has no newer version.
     */
    @Override public void onNoUpdate() {
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    @Override public void onUpdateFound(UpdateInfo update) {
        // The comparison ignores case, so WIFI or Wifi both match; any other type skips the
        // automatic download, and download can still be called directly.
        if (NetworkUtil.getNetworkType().equalsIgnoreCase("wifi")) {
            AppLogger.getLogger().info("start download new version under wifi");
            download(update.getUrl());
        } else {
            AppLogger.getLogger().info("don't download because no wifi");
        }
    }

    public boolean isDownloaded(String url) {
        // Builds a fresh request for the URL only to query its state; nothing is enqueued.
        return DownloadManager.getInstance(context).forTag("upgrade_manager").createDefault(url).isCompleted();
    }

    public File getDownloadedFile(String url) {
        return DownloadManager.getInstance(context).forTag("upgrade_manager").createDefault(url).getFile();
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void download(String url) {
        DownloadManager.getInstance(context).forTag("upgrade_manager").createDefault(url).enqueue(callback);
    }

    /**
     * Created at construction and shared by every enqueue call; it holds no state of its own and
     * only logs and forwards events.
     */
    DownloadCallback callback = new DownloadCallback() {

        @Override public void onCancelled() {
            Logger.getInstance().info("onCancelled()");
            for (DownloadListener listener : listeners) {
                // Skips null entries that addListener may have accepted.
                if (listener != null) {
                    listener.onCancelled();
                }
            }
        }

        @Override public void onProgress(long sofar, long total) {
            Logger.getInstance().info("onProgressChanged(" + sofar + "," + total + ")");
            for (DownloadListener listener : listeners) {
                if (listener != null) {
                    // Values pass through unchanged, so a report of 512 of 2048 reaches each
                    // listener as (512, 2048).
                    listener.onProgress(sofar, total);
                }
            }
        }

        @Override public void onSuccess(File file) {
            Logger.getInstance().info("onSuccess(" + file.getAbsolutePath() + ")");
            for (DownloadListener listener : listeners) {
                if (listener != null) {
                    listener.onSuccess(file);
                }
            }
        }

        @Override public void onFailure(IOException error) {
            Logger.getInstance().info("onFailure(" + error + ")");
            for (DownloadListener listener : listeners) {
                if (listener != null) {
                    listener.onFailure(error);
                }
            }
        }
    };
}
