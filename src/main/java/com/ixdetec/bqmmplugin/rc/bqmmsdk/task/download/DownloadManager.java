/*
 * Runs emoji package downloads on the main looper, starting at most two through downloadPackage
 * and queueing the rest in pendingTasks. Each started task reports back to the shared handler.
 * Message 10 reports the event, broadcasts the new package and frees the slot. Message 14 only
 * frees the slot, and message 11 hands a resource task's emojis to the callback that
 * registerListener stored under its package id. Freeing a slot polls one pending task and starts
 * it, fetching the package detail first when it has no emojis yet.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.DownloadCallback;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadTask.DownloadState;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiBeanConverter;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.client.service.event.EventReporter;
import com.ixdetec.bqmmplugin.rc.sop.api.emoticonpackage.PackageApi;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.EmoticonPackage;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Download Manager for downloading emoji source
 * 
 */
public class DownloadManager {

	private static DownloadManager instance;

	/**
	 * Keyed by package guid, so a second task for the same guid replaces the first; its size is
	 * the count checked against the limit of two.
	 */
	private HashMap<String, DownloadTask> activeTasks = new HashMap<String, DownloadTask>();
	/**
	 * Holds tasks that arrived while two were active; onTaskFinished takes one from the head per
	 * finished task.
	 */
	private LinkedBlockingDeque<DownloadTask> pendingTasks = new LinkedBlockingDeque<DownloadTask>();
	private static Context appContext;
	private LocalBroadcastManager localBroadcastManager;

	/**
	 * Used to callback the list of emoji files is ready
	 */
	private HashMap<String, DownloadCallback> listeners = new HashMap<String, DownloadCallback>();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(appContext.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			DownloadTask task;
			switch (msg.what) {
			case 10:
				// the package was downloaded
				task = (DownloadTask) msg.obj;

				// The event is skipped for an empty or null guid, but the broadcast and the slot
				// release still happen.
				if (!TextUtils.isEmpty(task.getEmojiPackage().getGuid()))
					EventReporter.report(task.getEmojiPackage().getGuid(), "download");

				sendPackageAddedBroadcast(task.getEmojiPackage().getGuid(), task.getEmojiPackage());
				onTaskFinished(task);
				break;
			case 14:
				// the package download failed
				task = (DownloadTask) msg.obj;
				onTaskFinished(task);
				break;
			case 11:
				// the resources of a package are ready
				PackageResourceTask resourceTask = (PackageResourceTask) msg.obj;
				onResourceTaskDone(resourceTask);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * appContext must be assigned before new DownloadManager(), since the handler field
	 * initializer calls appContext.getMainLooper() while the instance is built.
	 */
	public static synchronized DownloadManager getInstance() {
		if (null == instance) {
			appContext = BQMM.getInstance().getApplicationContext();
			instance = new DownloadManager();
		}
		return instance;
	}

	/**
	 * Frees the finished task's slot and starts at most one pending task. An EmojiDownloadTask
	 * without emojis first fetches its detail, while one that has emojis starts at once. A
	 * ZipDownloadTask is started but not entered in activeTasks, so it does not count toward the
	 * limit.
	 */
	private void onTaskFinished(DownloadTask task) {

		// remove task from active tasks.
		if (activeTasks.size() > 0 && activeTasks.containsKey(task.getEmojiPackage().getGuid())) {
			activeTasks.remove(task.getEmojiPackage().getGuid());
		}

		// start a pending task
		DownloadTask next = pendingTasks.poll();
		if (next != null) {

			if (next instanceof EmojiDownloadTask) {
				if (next.getEmojiPackage().getEmojis() == null
						|| next.getEmojiPackage().getEmojis().size() == 0) {
					startPackageTask((EmojiDownloadTask) next);
				} else {
					((EmojiDownloadTask) next).startDownload(handler);
					activeTasks.put(next.getEmojiPackage().getGuid(), next);
				}
			} else if (next instanceof ZipDownloadTask) {
				startZipDownload((ZipDownloadTask) next);
			}

		}

	}

	/**
	 * Calls the callback once and then drops it, so it relies on registerListener having stored a
	 * callback for the same package id.
	 */
	private void onResourceTaskDone(PackageResourceTask task) {
		listeners.get(task.getPackageId2()).onSuccess(task.getEmojis());
		listeners.remove(task.getPackageId2());
	}

	/**
	 * Start downloading the package info
	 */
	private void startPackageTask(final EmojiDownloadTask packageTask) {
		fetchPackageDetail(packageTask);
		activeTasks.put(packageTask.getEmojiPackage().getGuid(), packageTask);
	}

	/**
	 * On code 0 the detail's emoticons become the package's emojis, and the task moves to
	 * DOWNLOADING before startDownload because its message handler counts progress only in that
	 * state. Any other code, or an error, resets the stored state to "nomal" and marks FAIL. It
	 * then tells observers and calls onTaskFinished so the next pending task can start.
	 */
	private void fetchPackageDetail(final EmojiDownloadTask packageTask) {
		PackageApi packageApi = new PackageApi();
		packageApi.getPackageDetail(packageTask.getEmojiPackage().getGuid(), new TypedCallback<EmoticonPackage>() {
			@Override
			public void onResponse(ApiResponse<EmoticonPackage> response) {
				if (response.getCode() == 0) {
					EmoticonPackage result = response.getData();
					List<Emoji> emojis = EmojiBeanConverter.toEmojis(result.getEmoticions());
					packageTask.state = DownloadState.DOWNLOADING;

					packageTask.getEmojiPackage().setEmojis(emojis);

					packageTask.startDownload(handler);
				} else {
					KJLoger.debug("errorcode=" + response.getCode() + " when getPackageDetail");
					DownloadStatusStore.getInstance().setPackageDownState(packageTask.getEmojiPackage().getGuid(),
							"nomal");
					packageTask.state = DownloadState.FAIL;
					DownloadNotifier.getInstance().notifyDownloadChanged(packageTask);
					onTaskFinished(packageTask);
				}
			}

			@Override
			public void onError(Throwable error) {
				KJLoger.debug("onError when getPackageDetail" + error.toString());
				DownloadStatusStore.getInstance().setPackageDownState(packageTask.getEmojiPackage().getGuid(),
						"nomal");
				packageTask.state = DownloadState.FAIL;
				DownloadNotifier.getInstance().notifyDownloadChanged(packageTask);
				onTaskFinished(packageTask);

			}
		});
	}

	/**
	 * Registers the callback for the task's package and starts downloading its resources.
	 */
	public void registerListener(PackageResourceTask task, DownloadCallback cb) {
		// The callback is stored before the download starts so that the later 11 message can find
		// it; registering the same package id again replaces the earlier callback.
		listeners.put(task.getPackageId2(), cb);
		task.startDownload(this.handler);
	}

	/**
	 * Starts downloading the emoji package of downloadTask, or queues it
	 * while two packages are being downloaded.
	 */
	public void downloadPackage(final EmojiDownloadTask downloadTask) {
		// The state becomes "downloading" even when the task is only queued. For example, with
		// guids A and B active, a third call for C goes to pendingTasks and starts when A or B
		// finishes.
		DownloadStatusStore.getInstance().setPackageDownState(downloadTask.getEmojiPackage().getGuid(),
				"downloading");
		if (activeTasks.size() >= 2) {
			pendingTasks.offer(downloadTask);
		} else {
			if (downloadTask.getEmojiPackage().getEmojis() == null
					|| downloadTask.getEmojiPackage().getEmojis().size() == 0) {
				fetchPackageDetail(downloadTask);
				activeTasks.put(downloadTask.getEmojiPackage().getGuid(), downloadTask);
			} else {
				downloadTask.startDownload(handler);
				activeTasks.put(downloadTask.getEmojiPackage().getGuid(), downloadTask);
			}
		}
	}

	/**
	 * Starts the zip download task.
	 */
	public void startZipDownload(ZipDownloadTask zipTask) {
		zipTask.startDownload(handler);
	}

	/**
	 * Sends a local broadcast with action "notification_package", carrying the guid as content and
	 * the package itself, so receivers in this process learn that a package was added.
	 */
	protected void sendPackageAddedBroadcast(String name, EmojiPackage packageDetail) {
		localBroadcastManager = LocalBroadcastManager.getInstance(appContext);
		Intent intent = new Intent("notification_package");
		intent.putExtra("notification_package", "1");
		intent.putExtra("packagechange_action", "packagechange_action_add");
		intent.putExtra("packagechange_content", name);
		intent.putExtra("packagechange_package", packageDetail);
		localBroadcastManager.sendBroadcast(intent);
	}

}
