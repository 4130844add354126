package com.ixdetec.bqmmplugin.rc.bqmmsdk.download;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.DownloadCallback;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadNotifier;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.EmojiDownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.PackageResourceTask;

import java.util.List;
import java.util.Observer;

/**
 * The screens' entry to downloads: starts package and emoji downloads in DownloadManager and
 * (un)registers the observers that DownloadNotifier tells about progress.
 */
public class DownloadCenter {

    private static DownloadCenter instance;
    private int requests;

    public static synchronized DownloadCenter getInstance() {
        if (instance == null) {
            instance = new DownloadCenter();
        }
        return instance;
    }

    /** Downloads a package's icon and emoji images; when done the package counts as installed. */
    public void download(EmojiPackage emojiPackage) {
        EmojiDownloadTask task = new EmojiDownloadTask();
        task.setEmojiPackage(emojiPackage);
        task.state = DownloadTask.DownloadState.DOWNLOADING;
        DownloadNotifier.getInstance().notifyDownloadChanged(task);
        DownloadManager.getInstance().downloadPackage(task);
    }

    /** Downloads the images of single emojis (e.g. of a received message) and saves them. */
    public synchronized void downloadEmojis(List<Emoji> emojis, DownloadCallback callback) {
        PackageResourceTask task = new PackageResourceTask();
        task.setEmojis(emojis);
        task.setPackageId("emojis_" + (++requests));
        DownloadManager.getInstance().registerListener(task, callback);
    }

    public void addObserver(Observer observer) {
        DownloadNotifier.getInstance().addObserver(observer);
    }

    public void removeObserver(Observer observer) {
        DownloadNotifier.getInstance().deleteObserver(observer);
    }
}
