/*
 * Loads one image into an ImageView. Callers create the request through ImageLoader.with, chain
 * placeholder and callback setters, then call load or setSource to start the work. Every view
 * update runs on the main thread. A static map keyed by the view's hash code holds the latest
 * request for each view, so a superseded request ignores its late result. URL strings go through
 * ImageLoader, which calls back into onLoaded or onFailed; resource ids are applied immediately.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;

import java.lang.ref.WeakReference;

public class ImageRequest implements ImageLoader.ImageLoadCallback {
	/**
	 * Entries are added in applyToView and removed when a request finishes or is superseded, on
	 * the main thread in the paths shown.
	 */
	private final static SparseArray<ImageRequest> pendingRequests;

	private enum ImageSource {
		UrlString,
		ResourceId
	}

	/**
	 * Held weakly so a pending load does not keep a discarded view alive; every callback checks
	 * for a cleared reference.
	 */
	private WeakReference<ImageView> imageViewRef;
	private ImageSource source;
	private Object data;
	private int viewHash;
	private Object placeholder;
	private Runnable successCallback;
	private Runnable failCallback;

	/**
	 * Cleared when a newer request takes over the same view, which turns onLoaded and onFailed
	 * into no-ops.
	 */
	private boolean active = true;
	private boolean clearBeforeLoad = false;

	public ImageRequest(ImageView view) {
		imageViewRef = new WeakReference<ImageView>(view);
		viewHash = view.hashCode();
	}

	private void dispatchLoad() {
		// Off the main thread, message 100 makes the handler rerun this on the main looper.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			applyToView();
		} else {
			handler.sendEmptyMessage(100);
		}
	}

	private void applyToView() {
		ImageView view = imageViewRef.get();
		if (view == null) {
			return;
		}
		if (clearBeforeLoad) {
			view.setImageDrawable(null);
		}
		// A placeholder View is shown in place of the image view until loading ends; a placeholder
		// Drawable is set straight on the view.
		if (placeholder != null) {
			if (placeholder instanceof Drawable) {
				view.setImageDrawable((Drawable) placeholder);
			} else if (placeholder instanceof View) {
				((View) placeholder).setVisibility(View.VISIBLE);
				view.setVisibility(View.GONE);
			}
		}
		ImageRequest pendingRequest = pendingRequests.get(viewHash);
		// A request with the same source kind, the same data reference and the same view is
		// already running, so this one leaves it to finish.
		if (isSameRequest(pendingRequest)) {
			return;
		}
		if (pendingRequest != null) {
			// The older request keeps running but is deactivated, so only this one updates the
			// view.
			pendingRequest.active = false;
		}
		pendingRequests.put(viewHash, this);
		switch (source) {
		case UrlString:
			// This request is the callback; a cached drawable triggers onLoaded before loadImage
			// returns.
			ImageLoader.loadImage((String)data, "CACHE", 10, this);
			break;
		case ResourceId:
			view.setImageResource((Integer)data);
			// Resource loads finish synchronously, so the request leaves the pending map right
			// away.
			pendingRequests.remove(viewHash);
			if (placeholder instanceof View) {
				((View) placeholder).setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
			}
			if (successCallback != null) {
				successCallback.run();
				return;
			}
			break;
		}
	}

	public ImageRequest setPlaceholderColor(int placeholderColor) {
		placeholder = new ColorDrawable(placeholderColor);
		return this;
	}

	public ImageRequest setPlaceholderView(View placeholderView) {
		placeholder = placeholderView;
		return this;
	}

	public ImageRequest setSuccessCallback(Runnable successCallback) {
		this.successCallback = successCallback;
		return this;
	}

	public ImageRequest setEmojiPlaceholder(String emojiCode) {
		int color = ColorResources.getColor(emojiCode);
		return setPlaceholderColor(color);
	}

	public ImageRequest setEmojiPlaceholder(String emojiCode, int length) {
		int color = ColorResources.getColor(emojiCode, length);
		return setPlaceholderColor(color);
	}

	@Override
	public void onFailed() {
		if (active) {
			pendingRequests.remove(viewHash);
			ImageView view = imageViewRef.get();
			if (view == null) {
				return;
			}
			if (placeholder instanceof View) {
				((View) placeholder).setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
			}
			// The default failure image is set before failCallback runs, so a callback from
			// error() can overwrite it.
			view.setImageDrawable(ColorResources.getDrawable("bqmm_emoji_loadfail", (Drawable) null));

			if (failCallback != null) {
				failCallback.run();
			}
		}

	}

	@Override
	public void onLoaded(Drawable drawable) {
		if (active) {
			pendingRequests.remove(viewHash);
			ImageView view = imageViewRef.get();
			if (view == null) {
				return;
			}
			if (placeholder instanceof View) {
				((View) placeholder).setVisibility(View.GONE);
				view.setVisibility(View.VISIBLE);
			}
			view.setImageDrawable(drawable);

			if (successCallback != null) {
				successCallback.run();
			}
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				applyToView();
				break;
			}
		};
	};

	/**
	 * Only String and Integer sources are recognised; any other type leaves the source kind as it
	 * was.
	 */
	public void setSource(Object source) {
		if (source instanceof String) {
			this.source = ImageSource.UrlString;
		} else if (source instanceof Integer) {
			this.source = ImageSource.ResourceId;
		}
		data = source;
		dispatchLoad();
	}

	public ImageRequest setPlaceholderDrawable(Drawable drawable) {
		placeholder = drawable;
		return this;
	}

	public ImageRequest setFailCallback(Runnable failCallback) {
		this.failCallback = failCallback;
		return this;
	}

	static {
		pendingRequests = new SparseArray<ImageRequest>();
	}

	/**
	 * data is compared by reference, not with equals, so two equal strings held in different
	 * objects count as different requests.
	 */
	public boolean isSameRequest(Object obj) {
		if(obj == null) {
			return false;
		}
		if(!(obj instanceof ImageRequest)) {
			return false;
		}
		ImageRequest request = (ImageRequest) obj;
		if(request.source == this.source && request.data == this.data && request.viewHash == this.viewHash) {
			return true;
		} else {
			return false;
		}
	}


	// The fluent names the screens use for the setters above.
	public void load(Object source) {
		setSource(source);
	}

	public ImageRequest placeholder(String colorName) {
		return setEmojiPlaceholder(colorName);
	}

	public ImageRequest indicator(View loadingView) {
		return setPlaceholderView(loadingView);
	}

	public ImageRequest onSuccess(Runnable callback) {
		return setSuccessCallback(callback);
	}

	public ImageRequest onFailure(Runnable callback) {
		return setFailCallback(callback);
	}

	/** Shows drawable instead of the default failure image when loading fails. */
	public ImageRequest error(final Drawable drawable) {
		return setFailCallback(new Runnable() {
			@Override
			public void run() {
				// error and onFailure share the failCallback slot, so whichever is called last
				// wins.
				ImageView view = imageViewRef.get();
				if (view != null) {
					view.setImageDrawable(drawable);
				}
			}
		});
	}
}
