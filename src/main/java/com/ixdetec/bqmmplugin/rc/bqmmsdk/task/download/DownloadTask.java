package com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;

/**
 * Base class of the download tasks
 * 
 */
public class DownloadTask {

	private float progress; // download progress
	private float total; // total task to complete
	public DownloadState state;
	protected EmojiPackage emojiPackage;

	public enum DownloadState {
		WAITING, DOWNLOADING, PAUSE, CANCEL, RESUME, FAIL, DONE
	}

	public EmojiPackage getEmojiPackage() {
		return emojiPackage;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public void setEmojiPackage(EmojiPackage mEmojiPackage) {
		this.emojiPackage = mEmojiPackage;
	}

	public float getProgress() {
		return progress;
	}

	/**
	 * Set the total tasks
	 */
	public void setTotal(float t) {
		this.total = t;
	}

	public float getTotal() {
		return total;
	}

}
