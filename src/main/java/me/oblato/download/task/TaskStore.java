/*
 * Keeps the in-memory map from tag to task and mirrors it into a TaskPersister. The constructor
 * starts a loader thread that restores persisted tasks, drops those whose file is gone, registers
 * surviving files with the FileCleaner, then sets loaded. Each map access waits for loaded under
 * this object's monitor, which DownloadManager.forTag also locks.
 */
package me.oblato.download.task;

import android.content.Context;

import me.oblato.download.DownloadManager;
import me.oblato.download.task.file.FileCleaner;
import me.oblato.download.task.persist.TaskPersister;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskStore {

	private static TaskStore instance;

	private final Map<String, VirtualFile> tasks = new HashMap<>();

	private DownloadManager manager;
	private FileCleaner fileRegistry;
	private TaskPersister persister;
	private volatile boolean loaded = false;

	public static synchronized TaskStore getInstance(DownloadManager manager, Context context) {
		if (instance == null) {
			instance = new TaskStore(manager, context);
		}
		return instance;
	}

	private TaskStore(DownloadManager manager, Context context) {
		this.manager = manager;
		fileRegistry = new FileCleaner(context);
		persister = new TaskPersister(context);
		loadTasks();
	}

	private void loadTasks() {
		new Thread("Droplet-Loader") {
			@Override public void run() {
				List<VirtualFile> tasks = persister.load(manager);
				Set<File> files = new HashSet<>(tasks.size());
				for (VirtualFile task : tasks) {
					// resolveFile turns a persisted RUNNING task into PAUSED and returns its temp
					// file; other statuses return the final file.
					File file = task.resolveFile();
					boolean deleteTag = true;
					if (file != null) {
						if (file.exists()) {
							deleteTag = false;
						} else {
							// Missing file: tasks already in error are kept, all others are dropped.
							if (task.status.isError()) {
								task.status.setError();
								deleteTag = false;
							}
						}
					}
					if (deleteTag) {
						persister.delete(task.getTag());
					} else {
						TaskStore.this.tasks.put(task.getTag(), task);
						files.add(file);
					}
				}
				fileRegistry.register(files);
				synchronized (TaskStore.this) {
					loaded = true;
					TaskStore.this.notifyAll();
				}
			}
		}.start();
	}

	private void awaitLoaded() {
		while (!loaded) {
			try {
				// wait releases this monitor, so the loader thread can enter its synchronized
				// block and call notifyAll.
				wait();
			} catch (InterruptedException ignore) {}
		}
	}

	private synchronized void putTask(VirtualFile task) {
		awaitLoaded();
		VirtualFile old = tasks.put(task.getTag(), task);
		// A different task that held the tag is set to STOPPED once it is replaced.
		if (old != task && old != null) {
			old.status.setStatus(StatusMachine.STATUS_STOPPED);
		}
	}

	public FileCleaner getFileRegistry() {
		return fileRegistry;
	}

	public synchronized VirtualFile getTask(String tag) {
		awaitLoaded();
		return tasks.get(tag);
	}

	public synchronized void removeTask(VirtualFile task) {
		putTask(task);
		// Any status other than RUNNING, PAUSED or COMPLETED removes the stored record.
		if (task.isStopped()) {
			persister.save(task);
		} else {
			persister.delete(task.getTag());
		}
	}

	public synchronized void addTask(VirtualFile task) {
		// An existing entry for the tag stays in place; replacement goes through putTask.
		if (getTask(task.getTag()) == null) {
			tasks.put(task.getTag(), task);
		}
	}
}
