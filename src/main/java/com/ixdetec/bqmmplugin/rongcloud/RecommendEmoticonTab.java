/*
 * Shows a keyboard tab of recommended emoticon packages that are not yet installed, one ViewPager
 * page per package, each with a download button and a dot indicator. obtainTabPager inflates the
 * layout once and calls refreshPackages, which reuses the cached list, posts a delayed no-network
 * message, or fetches the recommend category. A successful fetch stores the packages, and a
 * background thread then reads the installed guids and posts them to RecommendHandler. That
 * handler calls refreshRecommendList, which filters the list and builds the pages in
 * showRecommendPackages. Download progress comes back through DownloadStateListener, which updates
 * each package's downstate and its button; both it and the handler hold the tab only weakly.
 */
package com.ixdetec.bqmmplugin.rongcloud;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.NetworkUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.DrawableLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.KeyboardViewInflater;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.DownloadCenter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadObserver;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadTask.DownloadState;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard.ItemClickListener;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiBeanConverter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.client.impl.open.category.CategoryDetailRequest;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.EmoticonPackage;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.PackageCategory;

import io.rong.imkit.emoticon.IEmoticonTab;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Nothing here works until obtainTabPager has supplied a context and found the pager and dot
 * views, because refreshPackages and setRecommendPackages depend on them.
 */
public class RecommendEmoticonTab implements IEmoticonTab {

	/**
	 * Gets onInitDataFinish with the full fetched list, and onPackageAllDownload when the fetch
	 * fails or nothing is left to recommend; every use checks it for null first.
	 */
	private ItemClickListener listener; 
	private Context context;
	private View tabView;
	
	/** 分组控件 */
	private ViewPager pagerView;
	private LinearLayout radioGroup;
	private PagerAdapter pagerAdapter;
	private RadioButton[] radioButtons;
	
	/**
	 * Holds one inflated item view per entry in recommendPackages, in the same order; the click
	 * handler and updateDownloadButton find a package's button by that shared index.
	 */
	private List<View> pageViews = new ArrayList<View>();
	/**
	 * The full list from the last successful fetch, including packages that are already installed.
	 */
	private List<EmojiPackage> packages = new ArrayList<EmojiPackage>();
	/**
	 * The packages from packages that are not installed; downstate is "0" for not downloaded, "2"
	 * for downloading and "1" once a download is done.
	 */
	private List<EmojiPackage> recommendPackages = new ArrayList<EmojiPackage>();
	
	/**
	 * Handler() binds to the Looper of the thread that constructs the tab, so handleMessage and
	 * the view work it triggers run on that thread.
	 */
	private Handler mHandler = new RecommendHandler(this);
	private DownloadStateListener downloadObserver = new DownloadStateListener(this);

	/**
	 * Compared with BQMMConstant.keyBoardParentViewpageIndex to decide whether the saved child
	 * page index should be restored.
	 */
	private int parentPageIndex;

	/**
	 * Decodes the icon asset again on every call; the stream is closed in finally on both the
	 * success and the failure path.
	 */
	@Override
	public Drawable obtainTabDrawable(Context context) {
		
		InputStream is = null;
		
		try {
			AssetManager am = context.getResources().getAssets();
			is = am.open("bqmm_recommand3x.png");
			Bitmap bitmap = BitmapFactory.decodeStream(is);
					
			return new BitmapDrawable(context.getResources(), bitmap);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			if (is != null) {
				try {
					is.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Reached only when opening the asset threw, so callers get a null drawable.
		return null;
	}

	@Override
	public View obtainTabPager(Context context) {
		// The view is built once; later calls return it unchanged, even when they pass a different
		// context.
		if (tabView != null) {
			return tabView;
		}
		
		this.context = context;
	
		View view = KeyboardViewInflater.inflateTabPager(this.context);
		
		// The inflater tags the view with a map from names to view ids, and the lookups below use
		// that map instead of resource constants.
		Map<String, Object> tag = (Map<String, Object>) view.getTag();
		
		pagerView = (ViewPager) view.findViewById((Integer) tag.get("fragmentChildViewPager"));
		radioGroup = (LinearLayout) view.findViewById((Integer) tag.get("fragmentRadioGroup"));
	
		this.tabView = view;
		
		// Runs after the lookups because refreshPackages needs context, pagerView and radioGroup
		// already set.
		refreshPackages();
		
		return view;
	}

	@Override
	public void onTableSelected(int position) {
		// The observer is added again on every selection; whether a repeated add is ignored is up
		// to DownloadCenter.
		DownloadCenter.getInstance().addObserver(downloadObserver);
	}
	
	private void requestRecommendPackages() {
		CategoryDetailRequest request = new CategoryDetailRequest();
		request.fetch(new TypedCallback<PackageCategory>() {
			@Override
			public void onResponse(ApiResponse<PackageCategory> response) {
				// Only code 0 counts as success; any other code ends the same way as onError, with
				// the listener told that everything is downloaded.
				if (response.getCode() == 0) {
					PackageCategory category = response.getData();
					List<EmoticonPackage> emoticonPackages = category.getEmoticonPackages();
					// Replaces packages before any filtering, so the listener receives the list
					// with installed packages still in it.
					packages = EmojiBeanConverter.toEmojiPackages(context, emoticonPackages);
					
					if (listener != null) {
						listener.onInitDataFinish(packages);
					}
					
					for(int i = 0; i < packages.size(); i++) {
										
						// Every fetched guid is recorded as a recommended package in
						// DownloadStatusStore before the installed check.
						DownloadStatusStore.getInstance()
						.saveRecommendPackageState(packages.get(i).getGuid());
				
					}
					
					// The installed check runs off the main thread, and its result comes back as a
					// handler message.
					loadInstalledGuids();
				} else {
					KJLoger.debug("errorcode =" + response.getCode()
							+ " when getCategoryDetailofRecommend");
					if(listener != null) {
					listener.onPackageAllDownload();
					}
				}
			}

			@Override
			public void onError(Throwable error) {
				KJLoger.debug("onError when getCategoryDetailofRecommend");
				if (listener != null) {
					listener.onPackageAllDownload();
				}
			}
		});
	}
	
private void loadInstalledGuids() {
		
		// Starts a new thread on each call; only the PackageStore read happens there, and the view
		// work happens later on the handler's thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				Message msg = new Message();
				
				msg.obj = getInstalledGuids();
				// 74503: installed guids loaded
				msg.what = 74503;
				
				mHandler.sendMessage(msg);
			}
		}).start();
		
	}
	
	private void refreshRecommendList(List<String> installedGuids) {
		
		// With no fetched packages it returns at once, with no views rebuilt and no listener call.
		if (packages.size() <= 0) {
			return;
		}
		
		// A new list is built rather than the old one cleared, so a list passed in through
		// setRecommendPackages is left unchanged.
		recommendPackages = new ArrayList<EmojiPackage>();
		
		for (int i = 0; i < packages.size(); i++) {
			
			EmojiPackage newPackageInfo = packages.get(i);
			
			if (!installedGuids.contains(newPackageInfo.getGuid())) {
				
				recommendPackages.add(newPackageInfo);
				
				// Each candidate starts at "0" and becomes "2" only if the store reports
				// "downloading". For example, with packages A, B, C, B installed and C
				// downloading, the result is [A "0", C "2"].
				recommendPackages.get(recommendPackages.size() - 1).setDownstate("0");
				
				String guidDownState = 
						DownloadStatusStore.getInstance().getPackageDownState(newPackageInfo.getGuid());
				
				if ((guidDownState != null)) {
					if (guidDownState.equals("downloading")) {
						recommendPackages.get(recommendPackages.size() - 1).setDownstate("2");
					}
				}
				
			}
			
		}
		
		// Called even when the list is empty, which builds zero pages.
		showRecommendPackages(recommendPackages);
		
		// The store's all-downloaded flag is set to true only when a listener exists, and it is
		// reset to false whenever any package remains.
		if (recommendPackages.size() <= 0) {
			if (listener != null) {
				listener.onPackageAllDownload();
				DownloadStatusStore.getInstance().setRecommendPackageAllDown(true);
			}
		}
		else {
			DownloadStatusStore.getInstance().setRecommendPackageAllDown(false);
		}
	}

	@SuppressLint("NewApi") 
	private void showRecommendPackages(List<EmojiPackage> packages) {
		
		// One page per package, so page index and package index are the same.
		int pageCount = packages.size();
		
		radioButtons = new RadioButton[pageCount];
		
		for(int i=0; i<pageCount; i++){
			View view = KeyboardViewInflater.inflateRecommendItem(context);

			final EmojiPackage emojiPackage = packages.get(i);
			
			Map<String, Object> tag = (Map<String, Object>) view.getTag();
			
			ImageView recommendImageView = (ImageView) view.findViewById((Integer) tag.get("recommendImageView"));
			
			TextView recommendTextViewName = (TextView) view.findViewById((Integer) tag.get("recommendTextViewName"));
			
			DownloadButton recommendButtonDownLoad = (DownloadButton) view.findViewById((Integer) tag.get("recommendButtonDownLoad"));
			
			// Activity.isDestroyed exists from API 17, and context is assumed to be an Activity.
			// Returning here ends the loop, so this call sets no adapter and no page listener.
			if(Build.VERSION.SDK_INT >= 17)  
			{
				boolean destroyed = ((Activity) context).isDestroyed();
				
				if (destroyed) {
					return;
				}
			}

			ImageLoader.with(recommendImageView).error(DrawableLoader.loadDrawable("bqmm_failload.png", context)).load((Object) emojiPackage.getRecommend_pic());
			
			recommendTextViewName.setText(emojiPackage.getName());
	
			// "0" gives an enabled download button and "2" a disabled in-progress one; any other
			// downstate, such as "1", leaves the button as it was inflated.
			if (emojiPackage.getDownstate().equals("0")) {
				
				recommendButtonDownLoad.setEnabled(true);
				recommendButtonDownLoad.setState(0);
				recommendButtonDownLoad.reset();
			
				recommendButtonDownLoad.setCurrentText(ResourceStrings.current.download);
				recommendButtonDownLoad.setTextColor(
						ColorResources.getColor("bqmm_download_button_text_color_download", 0xFF36CAB6));
				recommendButtonDownLoad.setStockColor(
						ColorResources.getColor("bqmm_download_button_border_color_download", 0xFFBCBCBC));
				recommendButtonDownLoad.setBackgroundColor(
						ColorResources.getColor("bqmm_download_button_background_color_download", 0x00000000));
				
			} else if (emojiPackage.getDownstate().equals("2")){
				recommendButtonDownLoad.setState(1);
				recommendButtonDownLoad.setEnabled(false);
							
				// A progress of -1 means no fraction is recorded, so only the text is shown;
				// otherwise the 0–1 fraction is scaled, so 0.37 shows as 37.
				if (emojiPackage.getDownloadpro() == -1f) {
					recommendButtonDownLoad.setCurrentText(ResourceStrings.current.downloading);
				}
				else {
					//resume data
					recommendButtonDownLoad.setState(1);
					recommendButtonDownLoad.setProgress(ResourceStrings.current.downloading, Math.round(emojiPackage.getDownloadpro() * 100f));
				}
			}

			pageViews.add(view);
			
			// Captures this package's index so the click handler updates the matching entries in
			// recommendPackages and pageViews.
			final int finalI = i;
			
			recommendButtonDownLoad.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The network is checked on each click; with no connection it shows a toast
					// and leaves the state and the button unchanged.
					boolean networkState = NetworkUtils.isNetworkConnected(context);
	
					if (networkState) {
						DownloadCenter.getInstance().download(emojiPackage);
					} else {
						FileUtils.showToast(context, ResourceStrings.current.checkNetwork);
						return;
					}
					
					// Marks the package as downloading right away, before the first progress
					// callback arrives.
					recommendPackages.get(finalI).setDownstate("2");
					
					// 385875971: id of the download button in a recommend item
					View btn = pageViews.get(finalI).findViewById(385875971);
					
					if (btn != null && (btn instanceof DownloadButton)) {
						DownloadButton button = (DownloadButton) btn;
						button.setState(1);
						btn.setEnabled(false);
						button.setCurrentText(ResourceStrings.current.downloading);
					}

					BQMMEventParam param = new BQMMEventParam();
					
					param.setPackageId(emojiPackage.getGuid());
					param.setIndex(finalI);
					EventTracker.track(EventTracker.EventName.downloadRecommendPackage.toString(), param);
					
				}
			});
			
			RadioButton button = new RadioButton(context);
			// The dot gets a background only when there is more than one page, but it always gets
			// the point button drawable.
			if (pageCount > 1) {
				button.setBackgroundDrawable(DrawableLoader.getPointDrawable());
			}
			button.setButtonDrawable(DrawableLoader.getPointDrawable());

			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
					BQMMConstant.FacePagePointSize,
					BQMMConstant.FacePagePointSize);
			params.leftMargin = 10;
			radioGroup.addView(button, params);
			// The first dot starts checked so the indicator matches page 0.
			if (i == 0) {
				button.setChecked(true);
			}
			
			radioButtons[i] = button;
		} 

		// The adapter shares the pageViews list itself, so any later change to pageViews changes
		// what the adapter sees.
		pagerAdapter = new RecommendPagerAdapter(pageViews);
		
		pagerView.setAdapter(pagerAdapter);		
		
		pagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int page) {

				// Keeps the dot in step with the page and saves the page in a static field so a
				// later rebuild can return to it.
				radioButtons[page].setChecked(true);
				
				BQMMConstant.keyBoardChildViewpageIndex = page;
			}
			
			@Override
			public void onPageScrolled(int fromPage, float pageOffset, int pixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		if (parentPageIndex == BQMMConstant.keyBoardParentViewpageIndex) {
			int tmpIndex = BQMMConstant.keyBoardChildViewpageIndex;
			// Clamps the saved page to the last page; for example, a saved 5 with 3 pages gives 2.
			int keyBoardChildViewpageIndex = tmpIndex >= pageCount ? pageCount - 1
					: tmpIndex;
			pagerView.setCurrentItem(keyBoardChildViewpageIndex);
		}
	}
	
	
	/**
	 * Called only from the background thread started in loadInstalledGuids.
	 */
	private List<String> getInstalledGuids() {
		List<EmojiPackage> installedPackages = 
				PackageStore.getInstance().findAllEmojiPackages();
		List<String> guids = new ArrayList<String>();
		for(int i = 0; i < installedPackages.size(); i++) {
			guids.add(installedPackages.get(i).getGuid());
		}
		return guids;
	}
	
	protected void refreshPackages() {
		// A non-empty cached list is shown again with no network call; an empty one falls through
		// to the network check.
		if (recommendPackages.size() > 0) {
			showRecommendPackages(recommendPackages);
		} else if (!NetworkUtils.isNetworkConnected(context)) {
			// 74504: no network, report that nothing is left to download
			mHandler.sendEmptyMessageDelayed(74504, 100L);
		} else {
			requestRecommendPackages();
		}
	}
	
	/**
	 * Ignored until obtainTabPager has set context. Otherwise it clears the pages and dots and
	 * rebuilds them from the given list, and an empty list falls back to a fetch.
	 */
	public void setRecommendPackages(List<EmojiPackage> recommendPackages) {
		if (context == null || context.getResources() == null) {
			return;
		}
		
		this.recommendPackages = recommendPackages;
	
		if (pagerView != null) {
			pagerView.removeAllViews();
		}
		if (radioGroup != null) {
			radioGroup.removeAllViews();
		}
		radioButtons = null;
		// Clearing this list also empties the adapter's view of it, because both refer to the same
		// list.
		pageViews.clear();
		
		refreshPackages();
	}

	private class RecommendPagerAdapter extends PagerAdapter {
		private List<View> pageViews;
		
		public RecommendPagerAdapter(List<View> pageViews) {
			this.pageViews = pageViews;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The bounds check covers the case where pageViews was cleared before the pager
			// destroys its old pages.
			if(position < pageViews.size()){
				container.removeView(pageViews.get(position));
			}
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}
		
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and rebuild every page whenever the data changes.
			return POSITION_NONE;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
	}
	
	/**
	 * Linear search that returns -1 when the guid is not in the current recommendations, for
	 * example a download started from another screen.
	 */
	private int indexOfGuid(String guid) {
		int index = -1;
		for(int i = 0; i < recommendPackages.size(); ++i) {
			if(recommendPackages.get(i).getGuid().equals(guid)) {
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * index is both the package index and the page index; progress is a 0–1 fraction, or -1 when
	 * the download is not running.
	 */
	private void updateDownloadButton(int index, DownloadTask task, boolean downloading, float progress) {
		
		int pagerIndex = pagerView.getCurrentItem();
		int pagerIndex_start;
		int pagerIndex_end;
		
		// Builds a window from the page before the current page to the page after it; for current
		// page 0 this gives 0..1.
		if (pagerIndex >= 1) {
			pagerIndex_start = pagerIndex - 1;
		}
		else {
			pagerIndex_start = 0;
		}
		if (pagerIndex >= pagerView.getChildCount()) {
			pagerIndex_end = pagerIndex;
		}
		else {
			pagerIndex_end = pagerIndex + 1;
		}
		
		if ((pagerIndex > pagerIndex_end) || (pagerIndex < pagerIndex_start)) {
			return;
		}
		
		View packageView = pageViews.get(index);
		
		// The button is looked up by a fixed id; if it is missing or is not a DownloadButton,
		// nothing is updated.
		View btn = packageView.findViewById(385875971);
		
		if (btn == null || !(btn instanceof DownloadButton)) {
			return;
		}
		
		if (downloading) {
			DownloadButton button = (DownloadButton) btn;
			button.setState(1);
			// The fraction is shown as a whole percent, so 0.5 shows as 50, drawn in the recommend
			// progress colors.
			button.setProgress(ResourceStrings.current.downloading, Math.round(progress * 100));
			button.setBackgroundProgressColor(
					ColorResources.getColor("bqmm_recommend_download_button_progress_color", 0));
			button.setBackgroundSecondColor(
					ColorResources.getColor("bqmm_recommend_download_button_progress_background_color", 0));
		}
		else if (task.state.equals(DownloadState.DONE)) {
			DownloadButton button = (DownloadButton) btn;

			button.setProgress(ResourceStrings.current.downloadComplete, 0.0f);
			button.setCurrentText(ResourceStrings.current.downloaded);
			button.setTextColor(
					ColorResources.getColor("bqmm_download_button_text_color_downloaded", 0xFFBCBCBC));
			button.setStockColor(
					ColorResources.getColor("bqmm_download_button_border_color_downloaded"	, 0xFFBCBCBC));
			btn.setBackgroundColor(
					ColorResources.getColor("bqmm_download_button_background_color_downloaded"	, 0xFFFFFFFF));
			btn.setEnabled(false);
			button.setState(0);
		}
		else if (task.state.equals(DownloadState.FAIL)) {
			DownloadButton button = (DownloadButton) btn;
			button.setState(0);
			btn.setEnabled(true);
			button.setCurrentText(ResourceStrings.current.download);
			button.setTextColor(
					ColorResources.getColor("bqmm_download_button_text_color_download", 0xFF36CAB6));
			button.setStockColor(
					ColorResources.getColor("bqmm_download_button_border_color_download"	, 0xFFBCBCBC));
			btn.setBackgroundColor(
					ColorResources.getColor("bqmm_download_button_background_color_download", 0x00000000));
		}
	
	}


	/**
	 * download state listener
	 */
	private static class DownloadStateListener extends DownloadObserver {
		
		/**
		 * A weak reference keeps DownloadCenter's hold on this observer from keeping the tab
		 * alive.
		 */
		WeakReference<RecommendEmoticonTab> tabRef = null;
	
		DownloadStateListener(RecommendEmoticonTab tab) {
			tabRef = new WeakReference<RecommendEmoticonTab>(tab);
		}
		
		@Override
		public void onDownloadUpdate(DownloadTask task) {
			
			if(tabRef == null || tabRef.get() == null){
				return;
			}
			
			RecommendEmoticonTab tab = tabRef.get();
			
			// Updates for packages that are not in the current recommendation list are dropped.
			int index = tab.indexOfGuid(task.getEmojiPackage().getGuid());
			
			if (index == -1) {
				return;
			}
			
			if (task.state.equals(DownloadState.DOWNLOADING)){
				
				// Takes the ratio of task progress to total, stores it as downloadpro, and passes
				// it on for display as a percent; a ratio of 0.25 shows as 25.
				float birchD = task.getProgress() / task.getTotal();
				
				tab.recommendPackages.get(index).setDownloadpro(birchD);
				
				tab.recommendPackages.get(index).setDownstate("2");
				
				tab.updateDownloadButton(index, task, true, birchD);
				
				return;
			}
			
			// DONE sets "1" and FAIL sets "0"; any other state is ignored with no change.
			if (task.state.equals(DownloadState.DONE)) {
				tab.recommendPackages.get(index).setDownstate("1");
			}
			else if (task.state.equals(DownloadState.FAIL)) {
				tab.recommendPackages.get(index).setDownstate("0");
			}
			else {
				return;
			}
			
			// Progress goes back to -1 so that a rebuilt page shows no stale percentage.
			tab.recommendPackages.get(index).setDownloadpro(-1f);
			
			tab.updateDownloadButton(index, task, false, -1f);
		
		}

	}

	private static class RecommendHandler extends Handler {
		
		WeakReference<RecommendEmoticonTab> tabRef;

		RecommendHandler(RecommendEmoticonTab tab) {
			tabRef = new WeakReference<RecommendEmoticonTab>(tab);
		}

		@Override
		public void handleMessage(Message msg) {
			
			// If the tab has been collected, the message is dropped.
			RecommendEmoticonTab tab = tabRef.get();
			
			if (tab == null) {
				return;
			}
			
			switch (msg.what) {
			case 74503:
				// The cast matches the list that getInstalledGuids puts in msg.obj.
				tab.refreshRecommendList((List<String>) msg.obj);
				break;
			case 74504:
				if (tab.listener != null) {
					tab.listener.onPackageAllDownload();
				}
				break;
			default:
				break;
			}
		}
	}
}
