// Stand-in for PhotoPicker's FileUtils: whether a photo's file is there.
package me.iwf.photopicker.utils;

import java.io.File;

public class FileUtils {
    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
