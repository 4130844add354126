/*
 * Holds the on-disk side of one task: expected size, bytes written so far, the temp file during
 * download and the final file after rename. Whenever the task's status turns negative, everything
 * is cleared, so ERROR, IDLE or REMOVED force a fresh download. Fields are parcelled in the same
 * order the Parcel constructor reads them.
 */
package me.oblato.download.task;

import android.os.Parcel;

import me.oblato.download.DownloadManager;

import java.io.File;
import java.io.IOException;

public class LocalFile implements StatusMachine.StatusListener {

	private final DownloadManager manager;
	private final StatusMachine status;

	long size;
	long sofar;
	boolean succeed;
	File localFile;
	File tempFile;

	public LocalFile(DownloadManager manager, StatusMachine status) {
		this(manager, status, 0, 0, false);
	}

	private LocalFile(DownloadManager manager, StatusMachine status, long size, long sofar, boolean succeed) {
		this.manager = manager;
		this.status = status;
		this.size = size;
		this.sofar = sofar;
		this.succeed = succeed;
		status.addListener(this);
	}

	LocalFile(DownloadManager manager, StatusMachine status, Parcel in) {
		// writeTo stores an empty path for a null file, and this turns it back into null.
		this(manager, status, in.readLong(), in.readLong(), in.readInt() != 0);
		String pathname = in.readString();
		localFile = pathname.equals("") ? null : new File(pathname);
		pathname = in.readString();
		tempFile = pathname.equals("") ? null : new File(pathname);
	}

	public void reset() {
		sofar = 0;
		size = 0;
		localFile = null;
		tempFile = null;
		succeed = false;
	}

	@Override public void onStatusChanged(int previousStatus, int status) {
		if (status < 0) reset();
	}

	public void writeTo(Parcel out) {
		out.writeLong(size);
		out.writeLong(sofar);
		out.writeInt(succeed ? 1 : 0);
		out.writeString(localFile == null ? "" : localFile.getAbsolutePath());
		out.writeString(tempFile == null ? "" : tempFile.getAbsolutePath());
	}

	public void rename(String name) throws IOException {
		// Finds the first free name in the temp file's directory. For tag "song" it tries "song",
		// then "song_2", "song_3" and so on, then moves the temp file there and clears tempFile.
		int i = 0;
		while (true) {
			String fileName = name + (i == 0 ? "" : "_" + (i + 1));
			File newFile = new File(tempFile.getParent(), fileName);
			if (!newFile.exists()) {
				if (!tempFile.renameTo(newFile)) {
					throw new IOException("temp file can't rename to " + newFile.getName());
				}
				localFile = newFile;
				succeed = true;
				tempFile = null;
				return;
			}
			i++;
		}
	}

	public boolean isCompleted() {
		return status.isCompleted();
	}

	public File getLocalFile() {
		return localFile;
	}

	public void verify() {
		File file = succeed ? localFile : tempFile;
		// Checks the final file once succeeded, otherwise the temp file. A missing file, or a
		// length differing from a non-negative size, marks the task ERROR; having no file at all
		// passes.
		if (file != null && (!file.exists() || size >= 0 && file.length() != size)) {
			status.setError();
		}
	}

	@Override public String toString() {
		return "LocalFile{" +
			"size=" + size +
			", sofar=" + sofar +
			", succeed=" + succeed +
			", local=" + localFile +
			", temp=" + tempFile +
			'}';
	}
}
