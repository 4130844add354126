/*
 * Runs on a worker thread to hand one emoji's stored image file to EmojiFileWriter. download opens
 * the file FileUtils gives for this package id and guid with type 2, passes the stream to
 * writeEmoji, then closes it.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.download.task;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.image.EmojiFileWriter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PackageInfoTask implements Runnable{

    private String guid;
    private String packageId;

    public PackageInfoTask(String guid, String packageId) {
        this.guid = guid;
        this.packageId = packageId;
    }


    private void download() {
        EmojiFileWriter emojiFileWriter = new EmojiFileWriter(BQMM.getInstance()
                .getApplicationContext());
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(FileUtils.getEmojiFilePath(BQMM
                    .getInstance().getApplicationContext(),packageId,guid, 2));
            emojiFileWriter.writeEmoji(inputStream,guid,packageId);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void run() {
        download();
    }
}
