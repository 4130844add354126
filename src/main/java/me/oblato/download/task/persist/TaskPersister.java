/*
 * Stores each download task in a private preferences file keyed by its tag, with the task's
 * serialized bytes as single-line Base64; saving the same tag again overwrites the entry, and load
 * rebuilds every stored task with the manager.
 */
package me.oblato.download.task.persist;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.oblato.download.DownloadManager;
import me.oblato.download.task.VirtualFile;

public class TaskPersister {
    private final SharedPreferences prefs;

    public TaskPersister(Context context) {
        prefs = context.getSharedPreferences("download_tasks", Context.MODE_PRIVATE);
    }

    public List<VirtualFile> load(DownloadManager manager) {
        List<VirtualFile> tasks = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            tasks.add(VirtualFile.restore(Base64.decode((String) entry.getValue(), Base64.NO_WRAP), manager));
        }
        return tasks;
    }

    public void save(VirtualFile task) {
        // apply writes to disk asynchronously, so save returns before the data is stored.
        prefs.edit().putString(task.getTag(), Base64.encodeToString(task.serialize(), Base64.NO_WRAP)).apply();
    }

    public void delete(String tag) {
        prefs.edit().remove(tag).apply();
    }
}
