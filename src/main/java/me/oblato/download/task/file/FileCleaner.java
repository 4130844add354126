/*
 * Keeps download files in a download folder under the app's files directory: allocate creates the
 * folder if needed and hands out a new, uniquely named temp file in it, and register deletes every
 * file there that the given set does not name.
 */
package me.oblato.download.task.file;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Set;

public class FileCleaner {
    private final File dir;

    public FileCleaner(Context context) {
        dir = new File(context.getFilesDir(), "download");
    }

    public File allocate(long contentLength) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        return File.createTempFile("task", ".tmp", dir);
    }

    public void register(Set<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Matching uses File.equals, which compares paths, so the set must hold files with the
            // same path form that listFiles returns.
            if (!files.contains(child)) {
                child.delete();
            }
        }
    }
}
