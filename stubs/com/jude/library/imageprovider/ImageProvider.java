// Plain stand-in for ImageProvider (camera or album): the device's pictures folders play the album; it hands back the newest image there.
package com.jude.library.imageprovider;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageProvider {
    public static ImageProvider from(Context context) {
        return new ImageProvider();
    }

    /**
     * No dialog and no camera: the newest picture on storage comes back at once, and nothing is
     * called when none is found, while the library asks the user to pick from camera or album.
     */
    public void getImageFromCameraOrAlbum(OnImageSelectListener listener) {
        File newest = null;
        for (File file : images()) {
            if (newest == null || file.lastModified() > newest.lastModified()) newest = file;
        }
        if (newest != null) listener.onImageSelect(newest);
    }

    private List<File> images() {
        List<File> found = new ArrayList<>();
        String[] dirs = {Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM};
        for (String dir : dirs) {
            collect(Environment.getExternalStoragePublicDirectory(dir), found, 2);
        }
        return found;
    }

    private static void collect(File dir, List<File> found, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory() && depth > 0) {
                collect(file, found, depth - 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                found.add(file);
            }
        }
    }
}
