/*
 * Downloads images into a local file cache on a priority thread pool and reports the file path to
 * callbacks. Each request is posted as a message to a handler on the background looper. The
 * handler merges callbacks for the same URL hash in a shared map, answers at once from an existing
 * record whose file is present, or submits a DownloadTask. The task copies from an emoji's local
 * file when one matches, and otherwise fetches over HTTP. It then posts a loaded or failed message
 * back, so callbacks are always notified on the looper thread.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.image;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.StringUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.ImageRecord;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.BQMMBackgroundLooper;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadFactory;

/**
 * Use the urlhash to determine if the image already has been downloaded
 * or in downloading
 */
public class ImageDownloader {
	/**
	 * Start posts a new request, while loaded and failed report a task's outcome. A failed message
	 * carries either a DownloadTask to retry or a bare callback whose URL could not be parsed.
	 */
	private final static int MSG_START_THREAD = 110;
	private final static int MSG_ON_LOADED = 111;
	private final static int MSG_ON_FAILED = 101;
	/**
	 * A task is retried while its retryCount, which call() raises from -1, is below this, so up to
	 * four attempts run: failures at counts 0, 1 and 2 are resubmitted, and a failure at 3 is
	 * final.
	 */
	private final static int MAX_RETRY = 3;

	private final static PriorityThreadPoolExecutor downloadExecutor = new PriorityThreadPoolExecutor(
			new ThreadFactory() {
				int threadCount = 0;

				@Override
				public Thread newThread(Runnable runnable) {
					Thread t = new Thread(runnable, "ImageManager-download-"
							+ threadCount++);
					t.setPriority(Thread.MIN_PRIORITY);
					return t;
				}
			});
	/**
	 * Holds the callbacks waiting on each URL hash; a key exists exactly while a request for that
	 * hash is in flight. Only the handler thread reads or writes it, so the SparseArray needs no
	 * locking.
	 */
	private final static SparseArray<List<DownloadCallback>> pendingCallbacks = new SparseArray<List<DownloadCallback>>();
	private final static ImageDownloader instance = new ImageDownloader();

	/**
	 * All shared state changes run here on the one background looper thread, so requests,
	 * completions and retries are handled one at a time.
	 */
	private Handler handler = new Handler(BQMMBackgroundLooper.getLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_START_THREAD: {
				final DownloadCallback callback = (DownloadCallback) msg.obj;
				try {
					Bundle bundle = msg.getData();
					String url = bundle.getString("url");
					String stance = bundle.getString("stance");
					String emojiGuid = bundle.getString("emojiGuid");
					String packageGuid = bundle.getString("packageGuid");
					// Priority travels in arg1. The emojiGuid and packageGuid keys are never set
					// by requestImage, so they come back null.
					enqueueDownload(url, msg.arg1, stance, callback, emojiGuid,
							packageGuid);
				} catch (MalformedURLException e) {
					// The URL failed to parse before any callback was registered, so only this
					// callback is told, through a failed message rather than directly.
					notifyFailed(callback);
				}
				break;
			}
			case MSG_ON_FAILED: {
				if (msg.obj instanceof DownloadTask) {
					final DownloadTask task = (DownloadTask) msg.obj;
					if (task.retryCount < MAX_RETRY) {
						// Resubmits the same task object so its retryCount carries over.
						downloadExecutor.execute(downloadExecutor
								.newTaskFor(task));
					} else {
						// Out of retries: the entry is removed first so a later request for this
						// URL starts a fresh download, then every waiting callback fails.
						List<DownloadCallback> imageCallbacks = pendingCallbacks.get(task.imageRecord.getUrlHash());
						pendingCallbacks.delete(task.imageRecord.getUrlHash());
						for(DownloadCallback cb : imageCallbacks){
							cb.onFailed();
						}
					}
				} else {
					final DownloadCallback callback = (DownloadCallback) msg.obj;
					callback.onFailed();
				}
				break;
			}
			case MSG_ON_LOADED:
				final ImageRecord record = (ImageRecord) msg.obj;
				// Every callback merged under this hash gets the same absolute path; afterwards
				// the access time is stamped and the record saved.
				List<DownloadCallback> imageCallbacks = pendingCallbacks.get(record.getUrlHash());
				pendingCallbacks.delete(record.getUrlHash());
				for(DownloadCallback cb : imageCallbacks){
					cb.onLoaded(getLocalFile(record).getAbsolutePath());
				}
				record.setAccessTime(new Date());
				PackageStore.getInstance().saveImageRecord(record);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs on the caller's thread: deletes each cached record's file if present, then deletes the
	 * records themselves.
	 */
	public static void clearImages() {

		PackageStore store = PackageStore.getInstance();
		List<ImageRecord> cachedImageRecords = store.findCachedImageRecords();
		for (ImageRecord imageRecord : cachedImageRecords) {
			File file = getLocalFile(imageRecord);
			if (file.exists()) {
				file.delete();
			}
		}
		store.deleteAll(cachedImageRecords);
	}

	/**
	 * Only posts a message and returns at once; the callback runs later on the looper thread.
	 * Higher priority values are dequeued first.
	 */
	public static void requestImage(String url, String stance, int priority,
			DownloadCallback onImageLoaded) {
		Bundle b = new Bundle();
		b.putString("url", url);
		b.putString("stance", stance);
		Message msg = new Message();
		msg.what = MSG_START_THREAD;
		msg.obj = onImageLoaded;
		msg.arg1 = priority;
		msg.setData(b);
		instance.handler.sendMessage(msg);
	}

	public static void requestEmojiImage(String url, String stance,
			DownloadCallback onImageLoaded, String emojiGuid, String packageGuid) {
		Bundle b = new Bundle();
		b.putString("url", url);
		b.putString("stance", stance);
		b.putString("emojiGuid", emojiGuid);
		b.putString("packageGuid", packageGuid);
		Message msg = new Message();
		msg.what = MSG_START_THREAD;
		msg.obj = onImageLoaded;
		// Emoji requests use a fixed priority of 10, so they run ahead of any queued request with
		// a lower value.
		msg.arg1 = 10;
		msg.setData(b);
		instance.handler.sendMessage(msg);
	}

	/**
	 * The path is images/<local dir name>/<local file name> inside the directory that FileUtils
	 * resolves for the app context.
	 */
	private static File getLocalFile(ImageRecord image) {
		return new File(FileUtils.getDirectory(BQMM.getInstance().getApplicationContext(),
				"images" + File.separator + image.getLocalDirName()),
				image.getLocalFileName());
	}

	private static void notifyFailed(DownloadCallback callback) {
		Message msg = new Message();
		msg.what = MSG_ON_FAILED;
		msg.obj = callback;
		instance.handler.sendMessage(msg);
	}

	/**
	 * Called only from the handler thread, which keeps pendingCallbacks confined to that thread.
	 */
	private static void enqueueDownload(String url, int priority, String stance,
			DownloadCallback onImageLoaded, String emojiGuid, String packageGuid)
			throws MalformedURLException {
		int urlHash = new URL(url).hashCode();
		ImageRecord imageRecord;
		boolean needDecode = false;

		// A download for this hash is already in flight, so this callback joins it and gets the
		// same result.
		if (pendingCallbacks.get(urlHash) != null) {
			pendingCallbacks.get(urlHash).add(onImageLoaded);
			return;
		} else {
			List<DownloadCallback> cbs = new ArrayList<DownloadCallback>();
			cbs.add(onImageLoaded);
			pendingCallbacks.put(urlHash, cbs);
		}
		List<ImageRecord> exists = PackageStore.getInstance()
				.findImageRecordsByUrlHash(urlHash);
		if (exists != null) {
			if (exists.size() > 0) {
				// The most recent record for the hash is used.
				imageRecord = exists.get(exists.size() - 1);
				if (getLocalFile(imageRecord).exists()) {
					if (TextUtils.equals(stance, "CACHE")
							|| TextUtils.equals(stance, "STORAGE")) {
						imageRecord.setStance(stance);
					}
					// Reports through a loaded message instead of calling back directly, so the
					// pending entry is cleared and the record saved exactly as for a finished
					// download.
					instance.handler.obtainMessage(MSG_ON_LOADED, imageRecord)
							.sendToTarget();
					return;
				}
				// The record exists but its file is gone, so that record is reused and downloaded
				// again.
				needDecode = true;
			}
		}
		if (needDecode) {
			imageRecord = exists.get(exists.size() - 1);
		} else {
			imageRecord = new ImageRecord();
		}
		imageRecord.setUrl(url);
		imageRecord.setUrlHash(urlHash);
		// Type 1 means .png and 2 means .gif; any other ending keeps the record's current type.
		// Only type 2 triggers EmojiFileWriter after a download.
		if (url.endsWith(".png")){
			imageRecord.setType(1);
		}else if (url.endsWith(".gif")){
			imageRecord.setType(2);
		}
		// Only the stances CACHE and STORAGE are stored; any other value leaves the record's
		// stance unchanged.
		if (TextUtils.equals(stance, "CACHE")
				|| TextUtils.equals(stance, "STORAGE")) {
			imageRecord.setStance(stance);
		}
		DownloadTask task = new DownloadTask(imageRecord, priority);
		task.emojiGuid = emojiGuid;
		task.packageGuid = packageGuid;
		// Wrapping with newTaskFor puts a PriorityFutureTask carrying this task's priority on the
		// queue.
		downloadExecutor.execute(downloadExecutor.newTaskFor(task));
	}

	private static class DownloadTask implements Callable<Void>,
			PriorityThreadPoolExecutor.Priority {
		private ImageRecord imageRecord;
		private int priority;
		/**
		 * Starts at -1 so that the first call makes it 0.
		 */
		private int retryCount = -1;
		private String emojiGuid, packageGuid;

		public DownloadTask(ImageRecord rec, int pri) {
			this.imageRecord = rec;
			this.priority = pri;
		}

		@Override
		public Void call() {
			retryCount++;
			String url = imageRecord.getUrl();
			// First tries a local emoji file. If the URL is the first matching emoji's thumbnail
			// or main image, its stored path is copied into the cache file without network access.
			List<Emoji> es = PackageStore.getInstance()
					.findEmojisByImage(url);
			String originFilePath = null;
			if (es != null && es.size() > 0) {
				Emoji e = es.get(0);
				if (TextUtils.equals(url, e.getThumbail())) {
					originFilePath = e.getPathofThumb();
				} else if (TextUtils.equals(url,
						e.getMainImage())) {
					originFilePath = e.getPathofImage();
				}
			}
			if (originFilePath != null) {
				FileInputStream input = null;
				FileOutputStream output = null;
				try {
					input = new FileInputStream(originFilePath);
					output = new FileOutputStream(getLocalFile(imageRecord));
					FileChannel inChannel = input.getChannel();
					FileChannel outChannel = output.getChannel();
					inChannel.transferTo(0, inChannel.size(), outChannel);
					Message msg = new Message();
					msg.what = MSG_ON_LOADED;
					msg.obj = imageRecord;
					instance.handler.sendMessage(msg);
					return null;
				} catch (IOException e) {
					// A failed copy falls through to the network download below rather than
					// counting as a failure.
					e.printStackTrace();
				} finally {
					if (input != null) {
						try {
							input.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (output != null) {
						try {
							output.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				}

			}
			try {
				// The stored URL passes through StringUtils.decodestr before being opened. Only
				// http and https are fetched; other schemes go straight to the failure path.
				URL u = new URL(StringUtils.decodestr(imageRecord.getUrl()));
				if (TextUtils.equals(u.getProtocol(), "http")
						|| TextUtils.equals(u.getProtocol(), "https")) {
					HttpURLConnection conn = null;
					InputStream input = null;
					OutputStream output = null;
					try {
						conn = (HttpURLConnection) u.openConnection();
						conn.setReadTimeout(10 * 1000); // 10 seconds
						conn.setConnectTimeout(20 * 1000); // 20 seconds
						conn.setRequestMethod("GET");
						conn.setInstanceFollowRedirects(true);
						conn.connect();
						// any other response code falls through to a retry
						if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
							int contentLength = conn.getContentLength();
							input = new BufferedInputStream(conn.getInputStream());
							output = new FileOutputStream(getLocalFile(imageRecord));
							byte[] buf = new byte[4096];
							int count = 0;
							int n;
							while ((n = input.read(buf)) != -1) {
								count += n;
								output.write(buf, 0, n);
							}
							// Accepts the file when the server sent no length (-1) or every byte
							// arrived. For example, a 5000-byte body read as 4096 + 904 matches,
							// while a stream cut at 4096 falls through to a retry.
							if (contentLength < 0 || count == contentLength) {
								FileInputStream fis = null;
								try {
									// GIFs from an emoji request are also passed to
									// EmojiFileWriter before success is reported.
									if (imageRecord.getType() == 2 && emojiGuid != null && packageGuid != null) {
										fis = new FileInputStream(getLocalFile(imageRecord));
										EmojiFileWriter inst = new EmojiFileWriter(BQMM.getInstance().getApplicationContext());
										inst.write(fis, emojiGuid, packageGuid);
									}
									Message msg = new Message();
									msg.what = MSG_ON_LOADED;
									msg.obj = imageRecord;
									instance.handler.sendMessage(msg);
									return null;
								}finally {
									if (fis != null) {
										try {
											fis.close();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								}

							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (input != null) {
							try {
								input.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (output != null) {
							try {
								output.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						if (conn != null) {
							conn.disconnect();
						}
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			// Every unsuccessful path ends here. The retry is posted after a random delay of 50 to
			// 149 ms, since nextInt(100) yields 0 to 99.
			getLocalFile(imageRecord).delete();
			Message msg = new Message();
			msg.what = MSG_ON_FAILED;
			msg.obj = this;
			instance.handler.sendMessageDelayed(msg,
					new Random().nextInt(100) + 50);
			return null;
		}

		@Override
		public int getPriority() {
			return priority;
		}
	}

	/**
	 * Both methods are always invoked on the background looper thread, never on the requesting
	 * thread.
	 */
	public static interface DownloadCallback {
		public void onLoaded(String localFilePath);

		public void onFailed();
	}
}
