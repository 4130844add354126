/*
 * Downloads a package as one zip and unzips it into the package cache folder, then saves the
 * package and posts 10 to the caller's handler. If messageHandler receives 15 for an unusable zip,
 * the file is deleted and the whole download restarts, up to three times, before 14 is posted.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.task.FileDownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.task.UnzipTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.TaskQueue;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZipDownloadTask extends DownloadTask {

	private Handler handler;
	private int retryCount = 0;

	private Context context = BQMM.getInstance().getApplicationContext();
	private Handler messageHandler = new Handler(context.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:
				// Progress counts only while DOWNLOADING; with a total of 1, the first counted 8
				// message finishes the package. Unlike EmojiDownloadTask, this path does not
				// notify DownloadNotifier.
				if (!state.equals(DownloadState.DOWNLOADING)) {
					return;
				}
				setProgress(getProgress() + 1);

				// when all resource were downloaded
				if (getProgress() == getTotal()) {
					saveEmojiPackage(getEmojiPackage());

					DownloadStatusStore.getInstance().setPackageDownState(getEmojiPackage().getGuid(),
							"nomal");
					state = DownloadState.DONE;
					postMessage(ZipDownloadTask.this, 10);
				}
				break;
			case 15:
				// the zip file is unusable: delete it and download again
				File zip = (File) msg.obj;
				retryDownload(zip);
				break;
			default:
				break;
			}
		}

	};

	private String cachePath(String guid) {
		return "mmemoji_cache" + File.separator + guid;
	}

	private void postMessage(ZipDownloadTask data, int code) {
		Message msg = this.handler.obtainMessage();
		msg.what = code;
		msg.obj = data;

		this.handler.sendMessage(msg);
	}

	private void retryDownload(File zip) {
		// retryCount values 0, 1 and 2 each allow a retry, so the fourth 15 message ends with 14,
		// making four attempts in all. Each retry reuses the handler from the last startDownload.
		if (retryCount <= 2) {
			retryCount++;
			zip.delete();
			startDownload(handler);
		} else {
			zip.delete();
			postMessage(ZipDownloadTask.this, 14);
		}

	}

	private static void saveEmojiPackage(EmojiPackage ep) {
		PackageStore store = PackageStore.getInstance();
		store.saveEmojiPackage(ep);
	}

	public void startDownload(Handler handler) {
		this.handler = handler;
		// one zip: its download, followed by the unzip, completes the package
		setProgress(0);
		setTotal(1);
		File path = FileUtils.getCacheDir(BQMM.getInstance().getApplicationContext(),
				this.cachePath(getEmojiPackage().getGuid()));
		// The millisecond timestamp makes each request URL differ, including the URLs of retries.
		String url = "http://emoji-cdn.example/" + getEmojiPackage().getGuid() + ".zip?"
				+ "timestamp" + "=" + System.currentTimeMillis();

		// A cache folder over 20 MiB (20971520 bytes) is deleted before the new zip is fetched.
		long lenth = FileUtils.getDirSize(path);
		// bigger than 20M
		if (lenth > 20 * 1024 * 1024) {
			KJLoger.debug(path + " size has exceed limit." + lenth);
			FileUtils.deleteDir(path, false);
		}

		String zipName = getEmojiPackage().getGuid() + ".zip";
		FileDownloadTask zipTask = new FileDownloadTask(messageHandler, url, path, zipName);
		// The unzip runs as the zip download's follow-up and reports to the same messageHandler.
		UnzipTask unZipTask = new UnzipTask(messageHandler, path, getEmojiPackage().getGuid());
		List<Runnable> followTasks = new ArrayList<Runnable>();
		followTasks.add(unZipTask);
		zipTask.setFollowTasks(followTasks);
		TaskQueue.getInstance().enqueue(zipTask);
	}

}
