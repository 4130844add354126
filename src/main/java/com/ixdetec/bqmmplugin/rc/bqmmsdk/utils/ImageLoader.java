/*
 * Loads image drawables by path. A cached drawable is returned at once; otherwise ImageDownloader
 * is asked for a local file, which is decoded on a pool of eight threads. A single static instance
 * also acts as a main-looper Handler, so every completion or failure reaches its callbacks on the
 * main thread. pendingCallbacks maps a decoded file path to the callbacks waiting on it, letting
 * concurrent requests for one file share a single decode; access to it is guarded by synchronizing
 * on the map itself.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.image.ImageDownloader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader extends Handler {

	/**
	 * Created in the static block below, together with the executor and the pending map.
	 */
	private static final ImageLoader instance;
	private static final ExecutorService executor;

	private static final Map<String, List<ImageLoadCallback>> pendingCallbacks;

	public ImageLoader() {
		super(Looper.getMainLooper());
	}

	public interface ImageLoadCallback {
		void onLoaded(Drawable drawable);

		void onFailed();
	}

	public static ImageRequest with(ImageView view) {
		return new ImageRequest(view);
	}

	public static Drawable getDrawable2(String key) {
		return BQMMBitmapCache.getInstance().getDrawable(key);
	}

	/**
	 * alternateKey is passed only to the downloader. The decode task receives path instead, so the
	 * drawable is cached under both the downloaded file path and the requested path, and the next
	 * call with the same path is served by getDrawable2.
	 */
	public static void loadImage(final String path, final String alternateKey, int loadMode, final ImageLoadCallback callback) {
		Drawable drawable = getDrawable2(path);
		if (drawable != null) {
			callback.onLoaded(drawable);
			return;
		}
		ImageDownloader.requestImage(path, alternateKey, loadMode, new ImageDownloader.DownloadCallback() {
			@Override
			public void onFailed() {
				Message msg = new Message();
				msg.what = 202;
				msg.obj = callback;
				// A download failure bypasses the pending map and reaches only this callback, on
				// the main thread, through message 202.
				instance.sendMessage(msg);
			}
			
			@Override
			public void onLoaded(String pathofImage) {
				synchronized (pendingCallbacks) {
					// If a decode of this file is already queued, the callback just joins its
					// list; only the first request starts an ImageDecodeTask.
					if (pendingCallbacks.containsKey(pathofImage)) {
						List<ImageLoadCallback> imageLoadCallbacks = pendingCallbacks.get(pathofImage);
						imageLoadCallbacks.add(callback);
					} else {
						List<ImageLoadCallback> imageLoadCallbacks = new ArrayList<ImageLoadCallback>();
						imageLoadCallbacks.add(callback);
						pendingCallbacks.put(pathofImage, imageLoadCallbacks);
						ImageDecodeTask task = new ImageDecodeTask(pathofImage, path);
						executor.execute(task);
					}
				}
				
			}
		});
	}

	public static class ImageDecodeTask implements Runnable {
		private String path;
		private String alternateKey;
		private BitmapDrawable drawable;
		
		/**
		 * Starts at -1 so the first run counts as attempt 0.
		 */
		private int attemptCount = -1;
		
		public ImageDecodeTask(String path, String alternateKey) {
			this.path = path;
			this.alternateKey = alternateKey;
		}

		@Override
		public void run() {
			attemptCount++;
			Message msg = new Message();
			msg.obj = this;

			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (bitmap != null) {
				Resources resource = BQMM.getInstance().getApplicationContext().getResources();
				drawable = new BitmapDrawable(resource, bitmap);
				// The drawable is cached before the main-thread notification, so callers arriving
				// in the meantime get it from the cache.
				BQMMBitmapCache.getInstance().putDrawable(path, drawable);
				if (alternateKey != null) {
					BQMMBitmapCache.getInstance().putDrawable(alternateKey, drawable);
				}

				msg.what = 200;
				instance.sendMessage(msg);
			} else {
				msg.what = 201;
				Random random = new Random();
				// A failed decode is retried after a random delay of 50 to 149 ms rather than at
				// once.
				instance.sendMessageDelayed(msg, random.nextInt(100) + 50);
			}
		}

	}

	static {
		instance = new ImageLoader();
		executor = Executors.newFixedThreadPool(8);
		pendingCallbacks = new HashMap<String, List<ImageLoadCallback>>();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// decoding succeeded: notify every callback waiting on this path
		case 200: {
			ImageDecodeTask task = (ImageDecodeTask) msg.obj;
			synchronized (pendingCallbacks) {
				// Iterating and removing under the lock keeps loadImage from appending to this
				// list during notification; a later request for the same path starts a new entry.
				List<ImageLoadCallback> imageLoadCallbacks = pendingCallbacks.get(task.path);
				Iterator<ImageLoadCallback> iterator = imageLoadCallbacks.iterator();
				while(iterator.hasNext()){
					ImageLoadCallback imageLoadCallback = iterator.next();
					imageLoadCallback.onLoaded(task.drawable);
				}
				pendingCallbacks.remove(task.path);
			}
			break;
		}
		// decoding failed: retry a few times before reporting failure
		case 201 : {
			ImageDecodeTask task = (ImageDecodeTask) msg.obj;
			// attemptCount runs 0, 1, 2, 3, so a file is decoded at most four times before every
			// waiting callback gets onFailed.
			if(task.attemptCount < 3) {
				executor.execute(task);
			} else {
				synchronized (pendingCallbacks) {
					List<ImageLoadCallback> imageLoadCallbacks = pendingCallbacks.get(task.path);
					Iterator<ImageLoadCallback> iterator = imageLoadCallbacks.iterator();
					while(iterator.hasNext()){
						ImageLoadCallback imageLoadCallback = iterator.next();
						imageLoadCallback.onFailed();
					}
					pendingCallbacks.remove(task.path);
				}
			}
			break;
		}
		// download failed
		case 202 : {
			ImageLoadCallback callback = (ImageLoadCallback) msg.obj;
			callback.onFailed();
			break;
		}
		}
	}

}
