package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import android.content.Context;
import android.widget.Toast;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;

import java.io.File;

/** Where the plug-in keeps its files (under the app's files folder) and small file helpers. */
public class FileUtils {

    /** The folder name under the files folder, created when missing. */
    public static File getCacheDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    public static String getDirectory(Context context, String name) {
        return getCacheDir(context, name).getAbsolutePath();
    }

    /**
     * The local file of a package's downloaded resource: type 1 an emoji's thumbnail, type 2 its
     * main image, any other type the package's tab icon.
     */
    public static String getEmojiFilePath(Context context, String packageId, String guid, int type) {
        String name;
        if (type == 1) {
            name = "THUMB_" + guid + ".png";
        } else if (type == 2) {
            name = "IMAGE_" + guid + ".gif";
        } else {
            name = "title_keyboard_icon.png";
        }
        return new File(getCacheDir(context, BQMMConstant.CACHE_PATH + File.separator + packageId), name).getAbsolutePath();
    }

    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /** Deletes what dir holds, and dir itself unless keepDir. */
    public static void deleteDir(File dir, boolean keepDir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file, false);
                } else {
                    file.delete();
                }
            }
        }
        if (!keepDir) {
            dir.delete();
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }
}
