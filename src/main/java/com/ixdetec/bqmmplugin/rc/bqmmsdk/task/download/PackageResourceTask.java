/*
 * Downloads the thumbnail and main image of each emoji in a list, each into the cache folder of
 * that emoji's own package id. Every result, success or failure, advances progress by one. After
 * 2n results, 11 is posted to the handler from startDownload, where DownloadManager hands the
 * emojis to the callback registered under getPackageId2.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.task.EmojiReportTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.task.FileDownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.task.PackageInfoTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.TaskQueue;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * The task of download emoji source. That include thumb and main image.
 * </>
 * 
 */
public class PackageResourceTask {

	private List<Emoji> emojis;
	private String packageId;
	private float progress;
	private Handler handler;

	private Context context = BQMM.getInstance().getApplicationContext();
	@SuppressLint("HandlerLeak")
	private Handler progressHandler = new Handler(context.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:
				PackageResourceTask.this.setProgress(PackageResourceTask.this.getProgress() + 1);
				// Failures count the same as successes here, so 11 means every file has reported,
				// not that all of them succeeded. For example, 4 emojis give 8 files, and the
				// eighth result posts 11.
				if (PackageResourceTask.this.getProgress() == 2 * emojis.size()) {
					postProgressMessage(PackageResourceTask.this, 11);
				}
				break;
			case 9:
				PackageResourceTask.this.setProgress(PackageResourceTask.this.getProgress() + 1);
				if (PackageResourceTask.this.getProgress() == 2 * emojis.size()) {
					postProgressMessage(PackageResourceTask.this, 11);
				}
				break;
			// Messages with code 12 are received and ignored.
			case 12:
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Needs the handler stored by startDownload.
	 */
	private void postProgressMessage(PackageResourceTask packageResourceTask, int code) {
		Message msg = this.handler.obtainMessage();
		msg.what = code;
		msg.obj = packageResourceTask;
		this.handler.sendMessage(msg);
	}

	private String cachePath(String guid) {
		return "mmemoji_cache" + File.separator + guid;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public void startDownload(Handler handler) {
		this.handler = handler;
		List<Emoji> emojis = getEmojis();
		setProgress(0);
		// The first n indexes are thumbnails and the last n are main images of the same emojis.
		// With an empty list nothing is enqueued, so no 11 is ever posted.
		for (int i = 0; i < 2 * emojis.size(); i++) {
			FileDownloadTask task = null;
			List<Runnable> followTasks = new ArrayList<Runnable>();
			if (i < emojis.size()) {
				String fileName = "THUMB_" + emojis.get(i).getGuid() + ".png";
				String url = emojis.get(i).getThumbail();
				String pkgId = emojis.get(i).getPackageId();
				File path = FileUtils.getCacheDir(BQMM.getInstance().getApplicationContext(),
						this.cachePath(pkgId));
				task = new FileDownloadTask(progressHandler, url, path, fileName);
				Emoji emoji = emojis.get(i);
				followTasks.add(new EmojiReportTask(context, emoji, 1));
			} else {
				String guid = emojis.get(i - emojis.size()).getGuid();
				String fileName = "IMAGE_" + guid + ".gif";
				String url = emojis.get(i - emojis.size()).getMainImage();
				String pkgId = emojis.get(i - emojis.size()).getPackageId();
				File path = FileUtils.getCacheDir(BQMM.getInstance().getApplicationContext(),
						this.cachePath(pkgId));
				task = new FileDownloadTask(progressHandler, url, path, fileName);

				// Each main image is followed by a PackageInfoTask and an EmojiReportTask of kind
				// 2, while each thumbnail gets only an EmojiReportTask of kind 1.
				followTasks.add(new PackageInfoTask(guid, pkgId));

				Emoji emoji = emojis.get(i - emojis.size());
				followTasks.add(new EmojiReportTask(context, emoji, 2));
			}
			task.setFollowTasks(followTasks);
			TaskQueue.getInstance().enqueue(task);
		}

	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setEmojis(List<Emoji> emojis) {
		this.emojis = emojis;
	}

	public List<Emoji> getEmojis() {
		return emojis;
	}

	/**
	 * @return package id.
	 */
	public String getPackageId2() {
		return packageId;
	}
}
