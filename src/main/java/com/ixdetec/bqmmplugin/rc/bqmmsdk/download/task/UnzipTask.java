/*
 * Extracts dir/name.zip into dir itself with ZipExtractor, on whichever thread runs it, and only
 * reports failure. Each caught error posts NOTIFY_UNZIP_FAILED to the Handler with the zip File as
 * Message.obj, while a good extraction posts nothing.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.download.task;

import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ZipExtractor;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

public class UnzipTask implements Runnable {

    private File dir;
    private String name;
    private Handler handler;

    public UnzipTask(Handler handler, File dir, String name) {
        this.handler = handler;
        this.dir = dir;
        this.name = name;
    }

    private void unzip() {
        // For name "abc" this is <dir>/abc.zip, and the extracted entries land beside it in dir.
        File zipFile = new File(dir, name + ".zip");
        try {
            new ZipExtractor().extract(zipFile, dir.getAbsolutePath());
        } catch (ZipException e) {
            sendResult(zipFile, BQMMConstant.NOTIFY_UNZIP_FAILED);
            KJLoger.debug("ZipException when Download Emoji");
        } catch (IOException e) {
            sendResult(zipFile, BQMMConstant.NOTIFY_UNZIP_FAILED);
            KJLoger.debug("IOException when Download Emoji");
        } catch(ArrayIndexOutOfBoundsException e){
            sendResult(zipFile, BQMMConstant.NOTIFY_UNZIP_FAILED);
            KJLoger.debug("ArrayIndexOutOfBoundsException when Download Emoji");
        }
    }

    private void sendResult(File zipFile, int state) {
        Message message = handler.obtainMessage();
        message.what = state;
        // Carries the zip File so the receiver knows which archive failed.
        message.obj = zipFile;
        handler.sendMessage(message);
    }

    @Override
    public void run() {
        unzip();
    }
}
