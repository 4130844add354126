package com.ixdetec.bqmmplugin.rc.bqmmsdk.image;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches the files of emoji packages (images and package zips) over HTTP. */
public class ZipHelper {

    /**
     * Saves url into dir/fileName; true when the whole body arrived. Each thread writes its own part
     * file, so two downloads of one file (a sticker preview and its package) don't take each other's.
     */
    public static boolean download(String url, File dir, String fileName) {
        dir.mkdirs();
        File target = new File(dir, fileName);
        File part = new File(dir, fileName + "." + Thread.currentThread().getId() + ".part");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(BQMMConstant.CONN_TIMEOUT);
            conn.setReadTimeout(BQMMConstant.CONN_READ_TIMEOUT);
            conn.setInstanceFollowRedirects(true);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long length = conn.getContentLength();
            long count = 0;
            InputStream in = new BufferedInputStream(conn.getInputStream());
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    count += n;
                }
            } finally {
                in.close();
                out.close();
            }
            return (length < 0 || count == length) && part.renameTo(target);
        } catch (IOException e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            part.delete();
        }
    }
}
