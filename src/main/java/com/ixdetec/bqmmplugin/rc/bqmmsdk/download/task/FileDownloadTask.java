/*
 * Runs on a worker thread: downloads its url (key) into dir through ZipHelper, and only if that
 * succeeds runs every follow-up Runnable given to setFollowTasks, on the same thread. It then posts
 * NOTIFY_COMPLETED or NOTIFY_FAILED to the Handler as Message.what.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.download.task;

import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.image.ZipHelper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;

import java.io.File;
import java.util.List;

public class FileDownloadTask implements Runnable {

    private Handler handler;
    private String key;
    private File dir;
    private String zipName;
    /**
     * Follow-up work, run in list order after a good unzip. setTasks must supply a non-null list
     * before run, since run does not check it.
     */
    private List<Runnable> tasks;

    public FileDownloadTask(Handler handler, String key, File dir, String zipName) {
        this.handler = handler;
        this.key = key;
        this.dir = dir;
        this.zipName = zipName;
    }

    private void sendResult(int resID) {
        Message message = handler.obtainMessage();
        message.what = resID;
        handler.sendMessage(message);
    }

    private boolean unzip() {
        if (key == null)
            return false;

        return ZipHelper.download(key, dir, zipName);
    }

    public void setFollowTasks(List<Runnable> tasks) {
        this.tasks = tasks;
    }

    @Override
    public void run() {
        int state = 0;

        if (unzip()) {
            for (int i = 0; i < tasks.size(); i++)
                tasks.get(i).run();
            state = BQMMConstant.NOTIFY_COMPLETED;
        } else
            state = BQMMConstant.NOTIFY_FAILED;
        sendResult(state);
    }
}
