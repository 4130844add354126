/*
 * Shows a sticker store screen: a banner carousel of featured packages above an expandable list of
 * packages grouped by category, with a download button on each row. initWidget finds the views and
 * starts two independent network requests, one for the banner and one for the categories. When the
 * categories arrive, the activity registers as an observer of EmojiPackageManager and collects
 * installed package guids on a background thread. That list is handed to the main-thread handler,
 * which sets each package's downstate and creates or refreshes the list adapter. While the screen
 * is resumed, DownloadStateListener writes DownloadCenter progress into the shared category model
 * and repaints the visible row. Banner auto-scroll posts what=0 messages every 4 seconds from a
 * single-thread scheduler; a drag stops it and the next idle state restarts it.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.ui.BaseActivity;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.DrawableLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.StoreViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.AdBannerInfoBean;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.PackageCategoryBean;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.DownloadCenter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadObserver;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.PackageListAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiPackageManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiBeanConverter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.requests.open.banner.AdBannerRequest;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.requests.open.category.CategoryRequest;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.AdBannerInfo;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.PackageCategory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the row-click listener for the package list and as the java.util.Observer that
 * EmojiPackageManager notifies when installed packages change.
 */
public class EmojiPackageList extends BaseActivity
		implements ExpandableListView.OnChildClickListener,Observer {
	/**
	 * Holds the activity only weakly, so the DownloadCenter registration alone does not keep a
	 * finished activity reachable. For each task update it finds the package by guid and writes
	 * downstate ("2" downloading, "1" done, "0" failed) and downloadpro into the model, then
	 * repaints the row.
	 */
	private static class DownloadStateListener extends DownloadObserver{
		WeakReference<EmojiPackageList> activityRef = null;
		DownloadStateListener(EmojiPackageList activity){
			activityRef = new WeakReference<EmojiPackageList>(activity);
		}

		@Override
		public void onDownloadUpdate(DownloadTask d) {
			if (activityRef == null || activityRef.get() == null){
				return;
			}
			EmojiPackageList activity = activityRef.get();
			// The adapter is created only after the first download-state pass in
			// updatePackageStates, so before that there are no rows to repaint.
			if (activity.adapter == null) {
				return;
			}

			// The position comes back as "group@child", for example "1@3"; null means the package
			// is not in any loaded category.
			String downloadpro = activity.findPackagePosition(d.getEmojiPackage().getGuid());
			if (downloadpro == null) {
				return;
			}
			// Splitting "1@3" on "@" gives group 1 and child 3.
			int groupPosition = Integer.valueOf(downloadpro.split("@")[0]);
			int childPosition = Integer.valueOf(downloadpro.split("@")[1]);
			boolean isUpdated = false;
			// -1 means no progress to show, and only the DOWNLOADING branch replaces it.
			float percent = -1;
			if (d.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
				// 更新下载进度
				percent = d.getProgress() / d.getTotal();
				// A progress of 0 is mapped back to -1, so updateDownloadView skips the progress
				// text until some bytes arrive.
				if(d.getProgress() == 0) {
					percent = -1;
				}
				// Stored in the shared model, which updatePackageStates also reads; it keeps a "2"
				// when it resets other states to "0".
				activity.categories.get(groupPosition).getEmojiPackages().get(childPosition).setDownloadpro(percent);
				activity.categories.get(groupPosition).getEmojiPackages().get(childPosition).setDownstate("2");
				// isUpdated is true only for DOWNLOADING and sends updateDownloadView into its
				// progress branch rather than its DONE or FAIL branches.
				isUpdated = true;
			} else if (d.state.equals(DownloadTask.DownloadState.DONE)) {
				// 标记为已下载
				activity.categories.get(groupPosition).getEmojiPackages().get(childPosition).setDownstate("1");
				activity.categories.get(groupPosition).getEmojiPackages().get(childPosition).setDownloadpro(-1);
			} else if (d.state.equals(DownloadTask.DownloadState.FAIL)){
				// 标记为未下载
				activity.categories.get(groupPosition).getEmojiPackages().get(childPosition).setDownstate("0");
				activity.categories.get(groupPosition).getEmojiPackages().get(childPosition).setDownloadpro(-1);
			} else {
				// Any other task state leaves both the model and the view untouched.
				return;
			}
			activity.updateDownloadView(groupPosition, childPosition, d, isUpdated, percent);
		}
	}

	/**
	 * Assigned only when a banner is clicked, where it is used to check whether the package's
	 * emojis are already stored locally.
	 */
	private PackageStore packageStore;
	private ExpandableListView listView;
	private PackageListAdapter adapter;
	/**
	 * Shown on every banner or category failure; its button retries both requests.
	 */
	private FailedLayout failedLayout;
	private ErrorLayout emptyLayout;

	private View contentView;

	/**
	 * The shared model behind the adapter, the download listener and row clicks. It is cleared and
	 * refilled on each successful category load, and its group and child indices must match the
	 * adapter's positions.
	 */
	private List<PackageCategoryBean> categories = new ArrayList<PackageCategoryBean>();
	/**
	 * Indexed by currentIndex when a banner is clicked, so it must stay in step with the pager's
	 * pages.
	 */
	private List<EmojiPackage> bannerPackages;
	// intro text of each banner package
	private String[] bannerIntros;
	private ViewPager bannerPager;
	private RadioGroup pointGroup;
	/**
	 * One indicator point per banner package, checked as its page is selected.
	 */
	private RadioButton[] pointButtons;
	private TextView bannerText;
	private ImageView bannerErrorImage;
	/**
	 * The visit-time event starts only once both flags are true, whichever request finishes
	 * second.
	 */
	private boolean categoryLoaded, adLoaded;
	// current banner index in viewpager
	private int currentIndex;
	/**
	 * Recreated when the pager becomes idle after a drag and in onRestart. It is shut down on
	 * drag, in onStop, and when the pager has a single banner.
	 */
	private ScheduledExecutorService scheduler;
	// whether to trigger auto-scroll
	private boolean autoScrollArmed = true;
	/**
	 * Stays true until the visit timer has been started once; onResume restarts the timer only
	 * after that has happened.
	 */
	private boolean visitPending = true;
	private AdBannerInfoBean adBanner;

	/**
	 * Added to DownloadCenter in onResume and removed in onPause, so progress is only painted
	 * while the screen is in the foreground.
	 */
	private DownloadObserver downloadCallback = new DownloadStateListener(this);

	/**
	 * Created on the activity's thread, so both message types run on the UI thread. what=0
	 * advances the banner by one page, and MESSAGE_ID carries the installed-guid list from
	 * RefreshDownloadStatesTask.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// With more than two banners the count is Integer.MAX_VALUE, so adding 1 keeps
				// moving forward and the page index wraps through the modulo in the adapter.
				bannerPager.setCurrentItem(
						bannerPager.getCurrentItem() + 1);
				break;
			case RefreshDownloadStatesTask.MESSAGE_ID:
				List<String> downloadedGuids = (List<String>) msg.obj;
				EmojiPackageList.this.updatePackageStates(downloadedGuids);
				break;
			}
		}
	};

	/**
	 * Computes a child's flat list position, assuming every group is expanded, as
	 * updatePackageStates arranges. It starts at 2 for the header view plus the first group row,
	 * then adds one group row and all children for each earlier group. Example: group 1, child 0,
	 * with 3 children in group 0 gives 2 + 1 + 3 + 0 = 6 (header 0, group 0 at 1, its children at
	 * 2 to 4, group 1 at 5).
	 */
	private int getFlatPosition(int groupPosition, int childPosition) {
		int flatPos = 2;
		for(int i = 0; i<groupPosition; i++) {
			flatPos++;
			if (this.adapter.getChildrenCount(i) == -1) {
				return -1;
			}
			flatPos += this.adapter.getChildrenCount(i);
		}
		return flatPos + childPosition;
	}

	/**
	 * Linear scan over every category; returns the first match as "group@child", or null if no
	 * package has this guid.
	 */
	private String findPackagePosition(String guid) {
		for(int i = 0; i < this.categories.size(); i++) {
			for(int j =0; j < this.categories.get(i).getEmojiPackages().size(); j++) {
				if(this.categories.get(i).getEmojiPackages().get(j).getGuid().equals(guid)){
					return i + "@" + j;
				}
			}
		}
		return null;
	}

	/**
	 * Repaints only a row that is currently on screen. It finds the row by using its flat position
	 * as a view id, then looks for the DownloadButton inside it.
	 */
	private void updateDownloadView(int groupPosition, int childPosition, DownloadTask d, boolean isUpdated,
			float percent) {
		int firstPosition = this.listView.getFirstVisiblePosition();
		int lastPosition = this.listView.getLastVisiblePosition();
		if (this.getFlatPosition(groupPosition, childPosition) == -1) {
			return;
		}
		// Rows outside the visible range are left alone; their state stays only in the model.
		if (this.getFlatPosition(groupPosition, childPosition) <= lastPosition
				&& this.getFlatPosition(groupPosition, childPosition) >= firstPosition) {

			View ll = this.listView
					.findViewById(this.getFlatPosition(groupPosition, childPosition));

			// id of the download state view inside a child row
			View view = ll.findViewById(570425348);
			// Returns quietly if the row has no DownloadButton under that id.
			if (view == null || !(view instanceof DownloadButton)) {
				return;
			}

			// Progress text is shown only when downloadpro is not -1; for example, a percent of
			// 0.42 is shown as 42.
			if (isUpdated) {
				((DownloadButton) view).setState(1);
				if(this.categories.get(groupPosition).getEmojiPackages().get(childPosition).getDownloadpro() != -1) {
					 ((DownloadButton) view).setProgressText(
					 ResourceStrings.current.downloading, Math.round( 100 * percent ));
					 ((DownloadButton) view).setBackgroundProgressColor(
							 ColorResources.getColor("bqmm_download_button_progress_color", 0));
					 ((DownloadButton) view).setBackgroundSecondColor(
							 ColorResources.getColor("bqmm_download_button_progress_background_color", 0));

				}
				// The button stays disabled while downloading and after completion, and is
				// re-enabled only in the FAIL branch.
				view.setEnabled(false);
			}else if( d.state.equals(DownloadTask.DownloadState.DONE)){
				view.setEnabled(false);
				((DownloadButton) view).setProgressText(ResourceStrings.current.downloadComplete, 0);
				((DownloadButton) view).setCurrentText(ResourceStrings.current.downloaded);
				((DownloadButton) view).setTextColor(
						ColorResources.getColor("bqmm_download_button_text_color_downloaded",
								-4408132));
				((DownloadButton) view).setStockColor(
						ColorResources.getColor("bqmm_download_button_border_color_downloaded",
								-4408132));
				view.setBackgroundColor(
						ColorResources.getColor("bqmm_download_button_background_color_downloaded",
								-1));
				((DownloadButton) view).setState(0);
			} else if (d.state.equals(DownloadTask.DownloadState.FAIL)){
				((DownloadButton) view).setState(0);
				view.setEnabled(true);
				((DownloadButton) view).setCurrentText(ResourceStrings.current.download);
				((DownloadButton) view).setTextColor(
						ColorResources.getColor("bqmm_download_button_text_color_download",
								-13186378));
				((DownloadButton) view).setStockColor(
						ColorResources.getColor("bqmm_download_button_border_color_download",
								-4408132));
				view.setBackgroundColor(
						ColorResources.getColor("bqmm_download_button_background_color_download",
								0));
			}
		}
		return;
	}

	/**
	 * Every listener reads currentIndex at click time rather than its loop index, so a click opens
	 * whichever banner is showing. Before opening the detail screen it sets downstate to "1" if
	 * PackageStore holds any emojis for that guid, otherwise "0". It then logs the click with the
	 * guid and index.
	 */
	private void setBannerClickListeners(ArrayList<ImageView> images) {
		for (int i = 0; i < images.size(); i++) {
			images.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EmojiPackage emojiPackage = EmojiPackageList
							.this.bannerPackages.get(currentIndex);
					packageStore = PackageStore.getInstance();
					if(packageStore.findEmojisByPackageId(emojiPackage.getGuid()).size()>0){
						emojiPackage.setDownstate("1");
					}else{
						emojiPackage.setDownstate("0");
					}
					Intent detailIntent = new Intent(
							EmojiPackageList.this,
							EmojiPackageDetail.class);;
					Bundle bundle = new Bundle();
					bundle.putSerializable("EmojiPackages", emojiPackage);
					detailIntent.putExtras(bundle);
					EmojiPackageList.this.showActivity(EmojiPackageList.this, detailIntent);

					BQMMEventParam eventParam = new BQMMEventParam();
					eventParam.setPackageId(emojiPackage.getGuid());
					eventParam.setIndex(EmojiPackageList.this.currentIndex);
					EventTracker.logEventWithParam(
							EventTracker.EventName.clickShopBanner.toString(),
							eventParam);
				}
			});
		}
	}

	/**
	 * Rebuilds the carousel: one full-size ImageView and one indicator point per package, with the
	 * first point checked and the first intro shown. It then posts the first scroll message with a
	 * 4-second delay. An empty list gives no pages, no points and no intro text.
	 */
	@SuppressLint("NewApi")
	private void showBannerPackages(List<EmojiPackage> packages) {
		// isDestroyed exists only from API 17, so on older devices the carousel is built even
		// after the activity is destroyed.
		if (Build.VERSION.SDK_INT >= 17 && this.activity.isDestroyed()) {
			return;
		}
		this.bannerPackages = packages;
		this.bannerIntros = new String[packages.size()];
		ArrayList<ImageView> images = new ArrayList<ImageView>();
		String[] bannerUrls = new String[packages.size()];

		for (int i = 0; i < packages.size(); i++) {
			bannerUrls[i] = packages.get(i).getBanner();
			bannerIntros[i] = packages.get(i).getIntro();
		}
		if (packages.size() > 0) {
			this.bannerText.setText(bannerIntros[0]);
		}
		pointGroup.removeAllViews();
		this.pointButtons = new RadioButton[packages.size()];
		for (int i = 0; i < packages.size(); i++) {
			ImageView imageview = new ImageView(this);
			imageview.setScaleType(ImageView.ScaleType.FIT_XY);
			imageview.setLayoutParams(
					new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			ImageLoader.with(imageview)
					.placeholder("bqmm_ui_image_bg").load((Object) bannerUrls[i]);
			images.add(imageview);
			RadioButton pointButton = new RadioButton(
					this.activity);
			pointButton
					.setBackgroundDrawable(
							DrawableLoader.createPointDrawable());
			pointButton.setButtonDrawable(
					DrawableLoader.createPointDrawable());
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					BQMMConstant.FacePagePointSize, BQMMConstant.FacePagePointSize);
			params.leftMargin = 10;
			pointGroup.addView(pointButton, params);
			if (i == 0) {
				pointButton.setChecked(true);
			}
			pointButtons[i] = pointButton;
		}
		// The same ImageView list is shared by the pager adapter, the click listeners and the page
		// listener.
		bannerPager.setAdapter(new ImagePagerAdapter(images));
		bannerPager.setCurrentItem(0);

		setBannerClickListeners(images);
		bannerPager.setOnPageChangeListener(new BannerPageListener(images));

		// loop run
		handler.sendEmptyMessageDelayed((int) 0, 4000);
	}

	/**
	 * Logs either the page-load success event or the page-load failure event.
	 */
	private void reportShopPageLoad(boolean success) {
		EventTracker.EventName eventName = success
				? EventTracker.EventName.loadShopPageSuccess
						: EventTracker.EventName.loadShopPageFail;
				EventTracker.logEvent(eventName.toString());
	}

	/**
	 * Applies the states in order of rising precedence. A state that is not "2" is first reset to
	 * "0", then set to "2" if DownloadStatusStore reports "downloading", and finally set to "1" if
	 * the guid is installed. For example, a package the listener left at "2" whose download has
	 * finished and is now installed ends as "1".
	 */
	private void updatePackageStates(List<String> downloadedGuids) {
		for (int i = 0; i < this.categories.size(); i++) {
			PackageCategoryBean category = this.categories.get(i);
			for (int k = 0; k < category.getEmojiPackages().size(); k++) {
				EmojiPackage pack = category.getEmojiPackages().get(k);
				if(pack.getDownstate() == null ||
						(pack.getDownstate() != null && ! pack.getDownstate().equals("2"))) {
					category.getEmojiPackages().get(k).setDownstate("0");
				}
				String state = DownloadStatusStore.getInstance().getPackageDownState(pack.getGuid());
				if(state != null && state.equals("downloading")){
					pack.setDownstate("2");
				}
				if (downloadedGuids.contains(pack.getGuid())) {
					pack.setDownstate("1");
				}
			}
		}
		// On the first call it creates the adapter and expands every group, which getFlatPosition
		// depends on because it counts all children. Later calls only refresh the adapter.
		if (this.adapter == null) {
			this.adapter = new PackageListAdapter(this, this.categories);
			this.listView.setAdapter(adapter);
			for (int i = 0; i < this.categories.size(); i++) {
				this.listView.expandGroup(i);
			}
		} else {
			this.adapter.notifyDataSetChanged();
		}

	}

	/**
	 * With one or two banners the page count is the real size. With more it reports
	 * Integer.MAX_VALUE for endless swiping and maps positions back with a modulo. An empty list
	 * gives a count of 0.
	 */
	private class ImagePagerAdapter extends PagerAdapter {
		private ArrayList<ImageView> images;
		public ImagePagerAdapter(ArrayList<ImageView> images) {
			this.images = images;
		}

		@Override
		public int getCount() {
			if (images.size() ==  1 || images.size() == 2) {
				return images.size();
			}else if (images.size() > 2) {
				return Integer.MAX_VALUE;
			}else {
				return 0;
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		// 返回要显示的view
		@Override
		public Object instantiateItem(View container, int position) {
			if (images.size() == 1) {
				// We stop if size == 1
				EmojiPackageList.this.scheduler.shutdown();
			}
			if (images != null && images.size() > 0) {
				position = position % images.size();
			}
			if (position < 0) {
				position = position + images.size();
			}
			View view = images.get(position);
			ViewParent vp = view.getParent();
			// The same ImageView instances are reused for many positions, and Android refuses to
			// add a view that still has a parent, so it is detached first.
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(view);
			}
			((ViewPager) container).addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			container.removeView((View) object);
		}

		/**
		 * Reduces the position modulo the image count, for example position 12 with 5 images gives
		 * image 2.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = images.get(position % images.size());
			ViewParent vp = view.getParent();
			if (vp != null) {
				ViewGroup parent = (ViewGroup) vp;
				parent.removeView(view);
			}
			container.addView(view);
			return view;
		}

		/**
		 * Returning null means the pager keeps no adapter state across saves.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	/**
	 * Keeps the intro text, indicator point and currentIndex in step with the visible page, and
	 * stops or restarts auto-scroll according to drag state.
	 */
	private class BannerPageListener implements ViewPager.OnPageChangeListener {
		private ArrayList<ImageView> images;

		public BannerPageListener(ArrayList<ImageView> images) {
			this.images = images;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			// Page indexes can be very large with the MAX_VALUE count; for example, index 7 with 3
			// banners gives 1.
			index = index % images.size();
			// Adjust banner intro content
			EmojiPackageList.this.bannerText
			.setText(EmojiPackageList.this.bannerIntros[index]);
			EmojiPackageList.this.pointButtons[index]
					.setChecked(true);
			EmojiPackageList.this.currentIndex = index;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			case ViewPager.SCROLL_STATE_DRAGGING: {
				// A drag re-arms auto-scroll, so the next idle state starts a new scheduler.
				EmojiPackageList.this.autoScrollArmed = true;
				if (EmojiPackageList.this.scheduler != null) {
					// stop the scroller
					scheduler.shutdown();
					// Also removes any queued what=0 message, so a pending advance does not fire
					// right after the drag.
					EmojiPackageList.this.handler.removeMessages(0);
				}
				break;
			}
			case ViewPager.SCROLL_STATE_SETTLING: {
				break;
			}
			case ViewPager.SCROLL_STATE_IDLE: {
				// autoScrollArmed starts as true, so the first page change, made by the delayed
				// message from showBannerPackages, starts the 4-second scheduler. Clearing the
				// flag stops later idle states from starting more schedulers until the next drag.
				if (EmojiPackageList.this.autoScrollArmed) {
					EmojiPackageList.this.autoScrollArmed = false;
					EmojiPackageList.this.scheduler =  Executors
							.newSingleThreadScheduledExecutor();
					EmojiPackageList.this.scheduler
							.scheduleAtFixedRate(new BannerScrollTask(
									EmojiPackageList.this), 4, 4,
									TimeUnit.SECONDS);
				}
			}
			}
		}
	}

	/**
	 * Runs on the scheduler thread and only posts an empty message, whose what is 0, so the page
	 * change runs on the handler's thread. It does nothing once the activity has been collected.
	 */
	private static class BannerScrollTask implements Runnable {
		private WeakReference<EmojiPackageList> activityRef;
		public BannerScrollTask(EmojiPackageList packageList) {
			this.activityRef = new WeakReference<EmojiPackageList>(packageList);
		}

		@Override
		public void run() {
			if (activityRef.get() != null) {
				// Holds the pager's monitor while posting.
				synchronized (activityRef.get().bannerPager) {
					activityRef.get().handler.obtainMessage().sendToTarget();
				}
			}
		}
	};

	private void loadAllData() {
		this.loadStoreData();
	}

	/**
	 * Also called by the retry button, which repeats both requests.
	 */
	private void loadStoreData() {
		loadBannerData();
		loadCategoryData();
	}

	/**
	 * Asks for the banner of the "index" position. Code 0 with data builds the carousel; null
	 * data, another code, or an error shows the failure layout and clears adLoaded.
	 */
	private void loadBannerData() {
		new AdBannerRequest().getAdBanner("index", new
				TypedCallback<AdBannerInfo>() {

			@Override
			public void onResponse(ApiResponse<AdBannerInfo> response) {
				if (response.getCode() == 0) {
					EmojiPackageList.this.failedLayout.setVisibility(View.GONE);
					if(null == response.getData()) {
						EmojiPackageList.this.emptyLayout.hide();
						EmojiPackageList.this.failedLayout.setVisibility(View.VISIBLE);
						EmojiPackageList.this.adLoaded = false;
						return;
					}
					com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.AdBannerInfo banner = response.getData();
					EmojiPackageList.this.adBanner = EmojiBeanConverter.toAdBannerBean(EmojiPackageList.this.activity, banner);

					// The empty layout is hidden only when categories have already arrived;
					// otherwise the category callback hides it.
					if (! (EmojiPackageList.this.categories == null
							|| EmojiPackageList.this.categories.size() <= 0)) {
						EmojiPackageList.this.emptyLayout.hide();
					}
					EmojiPackageList.this.bannerErrorImage.setVisibility(View.GONE);
					showBannerPackages((List<EmojiPackage>) EmojiPackageList
							.this.adBanner.getEmojiPackages());
					EmojiPackageList.this.adLoaded = true;
					// The visit timer starts only if the category request has already succeeded.
					if (EmojiPackageList.this.categoryLoaded) {
						EventTracker.beginTimedEvent(
								EventTracker.EventName.visitTimeOnShopPage.toString());
						EmojiPackageList.this.visitPending = false;
					}

				} else {
					EmojiPackageList.this.emptyLayout.hide();
					EmojiPackageList.this.failedLayout.setVisibility(View.VISIBLE);
					EmojiPackageList.this.adLoaded = false;
					KJLoger.debug("errorcode=" + response.getCode() + " when getAdBanner");
				}
			}

			@Override
			public void onError(Throwable e) {
				EmojiPackageList.this.emptyLayout.hide();
				EmojiPackageList.this.failedLayout.setVisibility(View.VISIBLE);
				EmojiPackageList.this.adLoaded = false;
			}

		});
	}

	/**
	 * Fetches the category list. On success it fills categories, registers for package changes,
	 * starts a download-state refresh and logs success. An empty list, a non-zero code or an error
	 * shows the failure layout and logs failure.
	 */
	private void loadCategoryData() {

		new CategoryRequest().getCategoryList(new TypedCallback<PackageCategory>() {

			@Override
			public void onResponse(ApiResponse<PackageCategory> response) {
				if (response.getCode() == 0) {
					EmojiPackageList.this.failedLayout.setVisibility(View.GONE);
					// Cleared before the emptiness check, so an empty response also leaves the
					// list without stale categories.
					EmojiPackageList.this.categories.clear();
					if (response.getList() == null
							|| response.getList().size() <= 0) {
						EmojiPackageList.this.emptyLayout.hide();
						EmojiPackageList.this.failedLayout.setVisibility(View.VISIBLE);
						EmojiPackageList.this.reportShopPageLoad(false);
						EmojiPackageList.this.categoryLoaded = false;
						return;
					}
					List<com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.PackageCategory> categoryList =
							response.getList();
					EmojiPackageList.this.categories.addAll(EmojiBeanConverter.toCategoryBeans(EmojiPackageList.this.activity,
							categoryList));
					// The empty layout is hidden only when the banner has already arrived.
					if (!(EmojiPackageList.this.adBanner == null)) {
						EmojiPackageList.this.emptyLayout.hide();
					}
					EmojiPackageList.this.categoryLoaded = true;
					// java.util.Observable ignores an observer that is already registered, so
					// repeated retries do not register the activity twice.
					com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiPackageManager.getInstance().addObserver(
							EmojiPackageList.this);
					EmojiPackageList.this.refreshDownloadStates();
					EmojiPackageList.this.reportShopPageLoad(true);
					// categoryLoaded is always true at this point, so the timer starts here only
					// if the banner request has already succeeded.
					if (EmojiPackageList.this.categoryLoaded
							&& EmojiPackageList.this.adLoaded) {
						EventTracker.beginTimedEvent(
								EventTracker.EventName.visitTimeOnShopPage.toString());
						EmojiPackageList.this.visitPending = false;
					}
				} else {
					EmojiPackageList.this.emptyLayout.hide();
					EmojiPackageList.this.failedLayout.setVisibility(View.VISIBLE);
					EmojiPackageList.this.reportShopPageLoad(false);
					EmojiPackageList.this.categoryLoaded = false;
					KJLoger.debug("errorcode =" + response.getCode() + " when getCategoryList");
				}
			}

			@Override
			public void onError(Throwable e) {
				EmojiPackageList.this.emptyLayout.hide();
				EmojiPackageList.this.failedLayout.setVisibility(View.VISIBLE);
				KJLoger.debug("onError when getCategoryList");
				EmojiPackageList.this.reportShopPageLoad(false);
				EmojiPackageList.this.categoryLoaded = false;
			}

		});
	}

	/**
	 * Runs on its own thread to read installed packages, then hands the guid list to the handler.
	 * There, updatePackageStates touches views on the UI thread. MESSAGE_ID keeps it apart from
	 * the banner's what=0 message.
	 */
	private final class RefreshDownloadStatesTask implements Runnable{
		private static final int MESSAGE_ID = 74502;

		@Override
		public void run() {
			Message message = new Message();
			message.obj = EmojiPackageList.this.getDownloadedGuids();
			message.what = MESSAGE_ID;
			EmojiPackageList.this.handler.sendMessage(message);
		}
	}

	/**
	 * Starts a new thread on every call; nothing cancels or reuses it.
	 */
	private void loadDownloadedGuidsAsync() {
		Thread thread = new Thread(new RefreshDownloadStatesTask());
		thread.start();
	}

	private void refreshDownloadStates() {
		loadDownloadedGuidsAsync();
	}

	/**
	 * Collects the guid of every package EmojiPackageManager reports as installed, in the
	 * manager's order.
	 */
	private List<String> getDownloadedGuids() {
		List<EmojiPackage> packages = EmojiPackageManager
				.getInstance().getInstalledPackages();

		List<String> guids = new ArrayList<String>();
		for(int i = 0; i < packages.size(); i++) {
			guids.add(packages.get(i).getGuid());
		}
		return guids;
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initDataComplete() {
		super.initDataComplete();

	}

	/**
	 * Looks up each view by ids read from the maps that StoreViewFactory stores as view tags.
	 * contentView must already be set by setRootView. Data loading starts last, after every field
	 * the callbacks use has been assigned.
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		Map<String, Integer> viewMap = (Map<String, Integer>) contentView
				.getTag();
		Map<String, Integer> titleViewMap = (Map<String, Integer>) findViewById(
				viewMap.get("storeListViewTitleView"))
				.getTag();
		LinearLayout buttonBack = (LinearLayout) contentView
				.findViewById(titleViewMap
						.get("titleViewButtonBack"));
		buttonBack.setClickable(true);
		ImageView imageViewAdd = (ImageView) contentView
				.findViewById(titleViewMap
						.get("titleViewImageViewAdd"));
		imageViewAdd.setClickable(true);
		TextView textViewBack = (TextView) contentView
				.findViewById(titleViewMap
						.get("titleViewTextViewText"));
		listView = (ExpandableListView) contentView
				.findViewById(viewMap
						.get("storeListExpandableListView"));
		failedLayout = (FailedLayout) contentView
				.findViewById(viewMap
						.get("storeListFailedlLoadLayout"));
		emptyLayout = (ErrorLayout) contentView
				.findViewById(viewMap
						.get("storeListEmptyLayout"));
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				EmojiPackageList.this.onBackPressed();
				EventTracker.logEvent(EventTracker.EventName.clickBackButtonOnShopPage.toString());
			}
		});
		imageViewAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EmojiPackageList.this.openActivity(EmojiPackageList.this.activity,
						EmojiPackageSetting.class);
				EventTracker.logEvent(EventTracker.EventName.clickSettingButtonOnShopPage.toString());
			}
		});
		imageViewAdd.setVisibility(View.VISIBLE);
		textViewBack.setText(ResourceStrings.current.stickerStore);

		// Retry sets the empty layout's error type, repeats both requests and hides the failure
		// layout until a callback shows it again.
		this.failedLayout.button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EmojiPackageList.this.emptyLayout.setErrorType(2);
				loadStoreData();
				EmojiPackageList.this.failedLayout.setVisibility(View.GONE);
			}
		});
		listView.setDivider(new ColorDrawable(getResources().getColor(
				android.R.color.transparent)));
		listView.setSelector(new ColorDrawable(getResources().getColor(
				android.R.color.transparent)));
		View headerView = StoreViewFactory.createBannerHeaderView(this);
		Map<String, Integer> headerViewMap = (Map<String, Integer>) headerView
				.getTag();
		// The header is added before any adapter is set, which older Android list views require.
		// It takes flat position 0, which getFlatPosition's starting value of 2 accounts for.
		listView.addHeaderView(headerView);
		this.bannerErrorImage = (ImageView) headerView
				.findViewById(headerViewMap
						.get("bannerImageViewError"));
		this.bannerPager = (ViewPager) headerView
				.findViewById(headerViewMap
						.get("bannerViewPager"));
		this.pointGroup = (RadioGroup) headerView
				.findViewById(headerViewMap
						.get("bannerRadioGroupPoints"));
		this.bannerText = (TextView) headerView
				.findViewById(headerViewMap
						.get("bannerTextViewText"));
		listView.setOnChildClickListener(EmojiPackageList.this);
		this.loadAllData();
	}

	@Override
	public void setRootView() {
		contentView = StoreViewFactory.createStoreListView(this);
		setContentView(contentView);
	}

	/**
	 * Opens the detail screen for the tapped package, passed as a serializable extra under
	 * "EmojiPackages". This works because the adapter was built from the same categories list, so
	 * its positions index it directly.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		EmojiPackageList context = EmojiPackageList.this;
		Intent intent = new Intent(context, EmojiPackageDetail.class);
		Bundle bundle = new Bundle();
		EmojiPackage pacakge = this.categories.get(groupPosition).getEmojiPackages().get(childPosition);
		bundle.putSerializable("EmojiPackages", pacakge);
		intent.putExtras(bundle);
		this.showActivity(this, intent);
		return false;
	}

	/**
	 * Removes the EmojiPackageManager registration made when categories loaded successfully.
	 */
	@Override
	protected void onDestroy() {
		EmojiPackageManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	/**
	 * Stops repainting download progress and ends the visit timer while the screen is not in the
	 * foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		DownloadCenter.getInstance().removeObserver(this.downloadCallback);

		EventTracker.endTimedEvent(
				EventTracker.EventName.visitTimeOnShopPage.toString());
	}

	/**
	 * onStop shuts the scheduler down, so a new one is started here with the same 4-second period.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if (handler != null) {
			this.scheduler =  Executors
					.newSingleThreadScheduledExecutor();
			this.scheduler.scheduleAtFixedRate(
					new EmojiPackageList.BannerScrollTask(
							EmojiPackageList.this), 4,
					4, TimeUnit.SECONDS);
		}
	}

	/**
	 * Resumes download updates. The visit timer restarts only if it was started once before,
	 * meaning both requests succeeded.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		DownloadCenter.getInstance().addObserver(this.downloadCallback);
		if(!this.visitPending){
			EventTracker.beginTimedEvent(
					EventTracker.EventName.visitTimeOnShopPage.toString());
		}
	}

	/**
	 * Shuts down banner auto-scroll; a what=0 message already queued can still advance one page.
	 */
	@Override
	public void onStop() {
		if (this.scheduler != null) {
			this.scheduler.shutdown();
		}
		super.onStop();
	}

	/**
	 * Called by EmojiPackageManager whenever it notifies observers; arg is not used.
	 */
	@Override
	public void update(Observable o, Object arg) {
		// Run in background, refresh guids for installed packages
		this.refreshDownloadStates();
	}
}
