/*
 * Downloads one emoji package file by file: the chat icon, every thumbnail and every main image go
 * through TaskQueue, and each result comes back to messageHandler on the main looper. Once all
 * files have succeeded, the package and its emojis are saved with local paths, the state becomes
 * DONE and 10 is posted to the handler given to startDownload. The first failure marks FAIL and
 * posts 14 instead.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.TaskQueue;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.task.FileDownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.task.PackageInfoTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EmojiDownloadTask extends DownloadTask implements Serializable {

	private Handler handler;
	private Context context = BQMM.getInstance().getApplicationContext();
	private Handler messageHandler = new Handler(context.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:
				DownloadNotifier.getInstance().notifyDownloadChanged(EmojiDownloadTask.this);
				synchronized (EmojiDownloadTask.this) {
					// Messages count only while DOWNLOADING, so the caller must set that state
					// before startDownload; after FAIL or DONE, any late results are ignored.
					if (!state.equals(DownloadState.DOWNLOADING)) {
						return;
					}
					EmojiDownloadTask.this.setProgress(EmojiDownloadTask.this.getProgress() + 1);

					// when all resource were downloaded
					if (EmojiDownloadTask.this.getProgress() == EmojiDownloadTask.this.getTotal()) {
						assignImagePaths(EmojiDownloadTask.this.getEmojiPackage(), BQMM
								.getInstance().getApplicationContext());

						DownloadStatusStore.getInstance().setPackageDownState(
								EmojiDownloadTask.this.getEmojiPackage().getGuid(),
								"nomal");
						EmojiDownloadTask.this.state = DownloadState.DONE;
						DownloadNotifier.getInstance().notifyDownloadChanged(EmojiDownloadTask.this);

						postMessage(EmojiDownloadTask.this, 10);
					}
				}
				break;
			case 9:
				// One failed file fails the whole package, and results that arrive after that no
				// longer count.
				if (!state.equals(DownloadState.DOWNLOADING)) {
					return;
				}
				DownloadStatusStore.getInstance().setPackageDownState(EmojiDownloadTask.this.getEmojiPackage().getGuid(),
						"nomal");
				EmojiDownloadTask.this.state = DownloadState.FAIL;
				DownloadNotifier.getInstance().notifyDownloadChanged(EmojiDownloadTask.this);
				postMessage(EmojiDownloadTask.this, 14);
				break;
			default:
				break;
			}
		}

	};

	private String cachePath(String guid) {
		return "mmemoji_cache" + File.separator + guid;
	}

	/**
	 * Uses the handler stored by startDownload, so it must not run before startDownload.
	 */
	private void postMessage(EmojiDownloadTask data, int code) {
		Message msg = this.handler.obtainMessage();
		msg.what = code;
		msg.obj = data;

		this.handler.sendMessage(msg);
	}

	/**
	 * Saves the package, then gives each emoji its thumbnail path (kind 1) and image path (kind 2)
	 * and saves that emoji.
	 */
	private static void assignImagePaths(EmojiPackage ep, Context context) {
		PackageStore store = PackageStore.getInstance();
		store.saveEmojiPackage(ep);
		for (int i = 0; i < ep.getEmojis().size(); ++i) {
			Emoji m = ep.getEmojis().get(i);
			m.setPathofThumb(FileUtils.getEmojiFilePath(context, ep.getGuid(), m.getGuid(),
					1));
			m.setPathofImage(FileUtils.getEmojiFilePath(context, ep.getGuid(), m.getGuid(),
					2));
			store.saveEmoji(m);
		}
	}

	public void startDownload(Handler handler) {
		this.handler = handler;
		List<Emoji> emojis = getEmojiPackage().getEmojis();
		setProgress(0);
		// Slot 0 is the chat icon, slots 1..n are the thumbnails and slots n+1..2n are the main
		// images. For example, with n = 3 the total is 7, i = 2 fetches emoji 1's thumbnail and i
		// = 5 fetches emoji 1's main image (5 - 1 - 3 = 1).
		setTotal(1 + 2 * emojis.size());
		for (int i = 0; i < 1 + 2 * emojis.size(); i++) {
			FileDownloadTask task = null;
			List<Runnable> followTasks = new ArrayList<Runnable>();
			File path = FileUtils.getCacheDir(BQMM.getInstance().getApplicationContext(),
					this.cachePath(getEmojiPackage().getGuid()));
			String fileName = null;
			String url = null;
			if (i == 0) {
				url = emojiPackage.getChatIcon();
				fileName = "title_keyboard_icon.png";
				task = new FileDownloadTask(messageHandler, url, path, fileName);
			} else if (i > 0 && i <= emojis.size()) {
				url = emojis.get(i - 1).getThumbail();
				String guid = emojis.get(i - 1).getGuid();
				fileName = "THUMB_" +emojis.get(i - 1).getGuid() + ".png";
				task = new FileDownloadTask(messageHandler, url, path, fileName);
			} else {
				url = emojis.get(i - 1 - emojis.size()).getMainImage();
				String guid = emojis.get(i - 1 - emojis.size()).getGuid();
				fileName = "IMAGE_" + emojis.get(i - 1 - emojis.size()).getGuid()
						+ ".gif";

				task = new FileDownloadTask(messageHandler, url, path, fileName);
				// Only main images carry a PackageInfoTask follow-up, keyed by the emoji guid and
				// the package guid.
				followTasks.add(new PackageInfoTask(guid, getEmojiPackage().getGuid()));
			}
			task.setFollowTasks(followTasks);
			TaskQueue.getInstance().enqueue(task);
		}

	}

}
