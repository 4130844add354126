/*
 * Shows one emoji package as a swipeable set of sticker grids inside the keyboard, eight stickers
 * per page in four columns, with a row of radio-button page dots. initData reads the package from
 * the arguments. It then either uses emojis handed in through setPendingEmojis or loads them on a
 * worker thread and posts them to FaceHandler, which calls initWidget on the handler's looper.
 * initWidget builds the pages once, wiring taps to the keyboard listener and long presses to a
 * popup preview that onCheckChanged moves or hides. The current child page is mirrored into static
 * BQMMConstant indexes so a fragment built later can return to it.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixdetec.bqmmplugin.rc.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.GridPagerAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.StickerGridAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.DrawableLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.KeyboardViewInflater;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiGridView;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiItemView;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

@SuppressLint("ValidFragment")
public class FaceFragment extends BaseFragment implements EmojiGridView.OnCheckChangeListener{
	private LinearLayout radioGroup;
	/**
	 * One grid per page; gridViews, radioButtons and emojiPages share the same page index.
	 */
	private GridView[] gridViews;
	private ViewPager viewPager;
	private int pageCount;
	private RadioButton[] radioButtons;
	private List<List<Emoji>> emojiPages = new ArrayList<List<Emoji>>();
	private EmojiPackage emojiPackage;
	/**
	 * Page last selected in the ViewPager; onCheckChanged reads it to find the grid holding the
	 * checked item.
	 */
	private int currentPage = 0;

	/**
	 * Holds the fragment through a WeakReference, so a message still queued after the fragment is
	 * gone is dropped at the null check instead of keeping the fragment alive.
	 */
	private static class FaceHandler extends Handler {
		WeakReference<FaceFragment> outerRef;
		FaceHandler (FaceFragment activity) {
            outerRef = new WeakReference<>(activity);
        }

		@Override
		public void handleMessage(Message msg){
			FaceFragment fragment = outerRef.get();
			if (fragment == null) return;
			switch (msg.what){
				// Code posted by the loader thread in initData; the keyboard is told about the
				// package's emojis before the grids are built.
				case 74599:
					if(msg.obj != null){
						List<Emoji> emojis= (List<Emoji>) msg.obj;
						if(BQMM.getInstance().getKeyboard() != null && fragment.emojiPackage != null) {
							BQMM.getInstance().getKeyboard().onInitFaceData(fragment.emojiPackage.getGuid(), emojis);
						}
						fragment.initWidget(emojis);
						KJLoger.debug("FaceFragment initWidget -----end" + fragment.emojiPackage.getName());
					}
					break;

			}
		}
	}

	private View rootView;
	private Activity activity;
	private PopupWindow popupWindow;
	/**
	 * Created with the fragment, so its messages run on the looper of the thread that constructed
	 * the fragment.
	 */
	private Handler handler = new FaceHandler(this);
	private List<Emoji> pendingEmojis;
	private boolean mReuseState;

	/**
	 * Builds a 120dp square popup holding a 90dp rendering of the sticker, shows it just above the
	 * pressed cell, then logs a long-press event. Each call replaces popupWindow, so the previous
	 * popup must be dismissed first or it can no longer be reached through the field.
	 */
	@SuppressLint("NewApi")
	private void showLongPressPreview(View view, int positionInPage, List<Emoji> dataList){
		LinearLayout linearLayout = new LinearLayout(this.activity);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundDrawable(DrawableLoader.loadDrawable("bqmm_pop_1.9.png", this.activity));
		int paddingSize = DensityUtils.dip2px(5);
		linearLayout.setPadding(paddingSize, paddingSize, paddingSize, DensityUtils.dip2px(15));
		BQMMMessageText messageText = new BQMMMessageText(this.activity);
		messageText.setStickerSize(DensityUtils.dip2px(90));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		messageText.setLayoutParams(layoutParams);
		JSONArray stickerData = new JSONArray();
		JSONArray emoji = new JSONArray();
		emoji.put(dataList.get(positionInPage).getEmoCode());
		emoji.put("2");
		stickerData.put(emoji);
		messageText.showSticker(stickerData);
		messageText.setDisableEmojiDetail(true);
		linearLayout.addView(messageText);
		popupWindow = new PopupWindow(linearLayout, DensityUtils.dip2px(120), DensityUtils.dip2px(120));
		// Not focusable, so the keyboard grid keeps receiving touches while the preview is shown.
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(true);
		int location[] = new int[2];
		view.getLocationOnScreen(location);
		// Align the preview with the item's column: left edge, right edge or centered
		int mod = positionInPage % 4;
		// The column comes from the four-column grid: position 4 gives mod 0 and aligns left
		// edges, position 7 gives mod 3 and aligns right edges (x = left - (popupWidth -
		// cellWidth)), and a position like 5 centers the popup over the cell. y always subtracts
		// the popup height, placing the popup above the cell.
		if (mod == 0) {
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
					location[1] - popupWindow.getHeight());
		} else if (mod == 3) {
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
					location[0] - (popupWindow.getWidth() - view.getWidth()),
					location[1] - popupWindow.getHeight());
		} else {
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - (popupWindow.getWidth() - view.getWidth()) / 2,
					location[1] - popupWindow.getHeight());
		}
		BQMMEventParam eventParam = new BQMMEventParam();
		eventParam.setPackageId(dataList.get(positionInPage).getPackageId());
		eventParam.setEmojiId(dataList.get(positionInPage).getGuid());
		EventTracker.trackEvent(EventTracker.EventName.longPressBigEmojiOnKeyboard.toString(), eventParam);
	}

	private void dismissPopup(){
		if(popupWindow != null){
			popupWindow.dismiss();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected View inflaterView(LayoutInflater inflater,
                                ViewGroup container, Bundle savedInstanceState) {
		KJLoger.debug("FaceFragment inflaterView -----ssss");
		// Returns the already built view on later calls, so the pager, grids and dots survive view
		// re-creation instead of being inflated again.
		if(rootView != null){
			return rootView;
		}
		activity = getActivity();
		View view = KeyboardViewInflater.createFacePageView(activity);
		// The inflater stores a map from id names to view ids in the root view's tag; both lookups
		// depend on those keys.
		Map<String, Integer> idMap = (Map<String, Integer>) view.getTag();
		viewPager = (ViewPager) view.findViewById(idMap.get("fragmentChildViewPager"));
		radioGroup = (LinearLayout)view.findViewById(idMap.get("fragmentRadioGroup"));
		rootView = view;
		return rootView;
	}

	@Override
	public String getCacheKey(){
		// Distinct per package; needs emojiPackage, which initData sets from the arguments.
		return FaceFragment.class.getName() + emojiPackage.getGuid();
	}

	@Override
	public void onCheckChanged(int lastCheckPosition) {
		// -1 means nothing is checked, so only the preview is hidden.
		if(lastCheckPosition == -1){
			dismissPopup();
			return;
		}
		// Uses the page position as the child index of the current page's grid and reopens the
		// preview over that cell.
		View lastCheckView = gridViews[currentPage].getChildAt(lastCheckPosition);
		dismissPopup();
		showLongPressPreview(lastCheckView, lastCheckPosition, emojiPages.get(currentPage));
	}

	protected void initWidget(List<Emoji> stickergroups){
		if(mReuseState){
			KJLoger.debug("FaceFragment initWidget  mReuseState = true-----ssss");
			return;
		}
		// Null or empty input leaves the fragment without pages.
		if(stickergroups == null || stickergroups.size() <= 0){
			return;
		}
		// Pages are built only on the first call; later calls fall through to the page restore
		// below.
		if (gridViews == null){
			
			int stickerInStore = stickergroups.size();
			// Ceiling division by eight: 19 stickers give 19 / 8 = 2 plus 1 for the remainder, so
			// 3 pages, the last holding indices 16 to 18.
			boolean isFullPages = stickerInStore % 8 == 0;
			pageCount = stickerInStore / 8 + (isFullPages ? 0 : 1);
			gridViews = new GridView[pageCount];
			radioButtons = new RadioButton[pageCount];
			
			for (int i = 0; i < pageCount; i++) {
				int fromIndex = i * 8;
				int toIndex = fromIndex + 8;
				toIndex = toIndex > stickerInStore ? stickerInStore : toIndex;
				// subList is a view of the caller's list, and the listeners below keep reading it
				// by position.
				final List<Emoji> page=stickergroups.subList(fromIndex, toIndex);
			
				final EmojiGridView gridView=new EmojiGridView(this.activity);
				StickerGridAdapter adapter = new StickerGridAdapter(page);
				gridView.setAdapter(adapter);
				gridView.setNumColumns(4);
				gridView.setBackgroundColor(Color.TRANSPARENT);
				gridView.setHorizontalSpacing(1);
				gridView.setVerticalSpacing(1);
				gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				gridView.setCacheColorHint(0);
				gridView.setVerticalScrollBarEnabled(false);
				// The grid reports checked-position changes back to onCheckChanged, which moves or
				// hides the preview.
				gridView.setOnCheckChangeListener(this);
				gridView.setPadding(5, 0, 5, 0);
				gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.CENTER;
				gridView.setLayoutParams(params);
				gridView.setGravity(Gravity.CENTER);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					    // Taps do nothing until a keyboard with a listener is registered.
					    if (BQMM.getInstance().getKeyboard() != null && BQMM.getInstance().getKeyboard().getListener() != null) {
							if (view instanceof EmojiItemView) {
								final EmojiItemView tagView = (EmojiItemView) view;
								// A non-negative id sends the sticker to the listener and logs a
								// click; otherwise the cell is only rebound through the adapter.
								if(id >= 0) {
									tagView.showClickEffect();
									BQMM.getInstance().getKeyboard().getListener().onEmojiSelected(page.get(position));
									BQMMEventParam eventParam = new BQMMEventParam();
									eventParam.setPackageId(page.get(position).getPackageId());
									eventParam.setEmojiId(page.get(position).getGuid());
									EventTracker.trackEvent(EventTracker.EventName.clickBigEmojiOnKeyboard.toString(), eventParam);
								} else {
									adapter.bindSticker(position, tagView);
								}
							}
						}
					}
				});
				gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
						// Returning true consumes the press so onItemClick does not also fire;
						// setCheckedPosition marks the cell in the grid.
						showLongPressPreview(view, position, page);
						gridView.setCheckedPosition(position);
						return true;
					}
				});
				gridViews[i] = gridView;
				emojiPages.add(page);
				RadioButton radioButton = new RadioButton(activity);
				// The dot background is added only when there is more than one page, while the
				// button drawable is set for every page.
				if(pageCount > 1){
					radioButton.setBackgroundDrawable(DrawableLoader.createPagePointDrawable());
				}
				radioButton.setButtonDrawable(DrawableLoader.createPagePointDrawable());
				RadioGroup.LayoutParams pointLp = new RadioGroup.LayoutParams(BQMMConstant.FacePagePointSize, BQMMConstant.FacePagePointSize);
				pointLp.leftMargin = 10;
				radioGroup.addView(radioButton, pointLp);
				radioButtons[i] = radioButton;
				
			}
			// Checks the dot of the pager's current item, which is 0 before the adapter is set.
			radioButtons[viewPager.getCurrentItem()].setChecked(true);
			GridPagerAdapter gridPagerAdapter = new GridPagerAdapter(gridViews);
			viewPager.setAdapter(gridPagerAdapter);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				public void onPageSelected(int arg0) {
					radioButtons[arg0].setChecked(true);
					currentPage = arg0;
					// Stored statically so a fragment built later can restore this child page.
					BQMMConstant.keyBoardChildViewpageIndex = arg0;
				}
				
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}
		// Only the fragment whose parent page matches the saved parent index restores the saved
		// child page, clamped to the last page: a saved index 5 with 3 pages selects page 2.
		// parentPageIndex must be set before this runs.
		if(parentPageIndex == BQMMConstant.keyBoardParentViewpageIndex){
			viewPager.setCurrentItem(BQMMConstant.keyBoardChildViewpageIndex >= pageCount ? pageCount - 1 : BQMMConstant.keyBoardChildViewpageIndex);
		}
	}

	private int parentPageIndex;

	@Override
	protected void initData() {
		KJLoger.debug("FaceFragment initData -----ssss");
		super.initData();
		Bundle data = getArguments();
		// The package arrives as a Serializable argument under the key face_folder_path.
		emojiPackage = (EmojiPackage) data.getSerializable("face_folder_path");
		if(emojiPackage == null){
			KJLoger.debug("emojiPackage is null in FacePageFragment");
			return;
		}
		// Emojis supplied through setPendingEmojis are used directly, skipping the worker thread.
		if(pendingEmojis != null && pendingEmojis.size() > 0){
			initWidget(pendingEmojis);
			return;
		}
		// Emojis are read on a separate thread and handed to the handler, so on this path
		// initWidget runs on the handler's looper, not on the worker.
		new Thread(new Runnable() {

			@Override
			public void run() {

				PackageStore.getInstance();
				if (emojiPackage == null){
					return;
				}
				Message msg = new Message();
				msg.what = 74599;
				List<Emoji> emojis = emojiPackage.getEmojis();
				msg.obj = emojis;
				handler.sendMessage(msg);
				KJLoger.debug("FaceFragment sendMessage -----ssss" + emojiPackage.getName());
			}
		}).start();
	}

	public void setParentPageIndex(int index) {
		parentPageIndex = index;
	}

	public void setPendingEmojis(List<Emoji> pendingEmojis) {
		this.pendingEmojis = pendingEmojis;
	}

	/**
	 * Jumps to the last page without animation; does nothing before the view is inflated.
	 */
	public void showLastPage(){
		if(viewPager != null){
			viewPager.setCurrentItem(pageCount - 1, false);
		}
	}

	public void showFirstPage(){
		if(viewPager != null){
			viewPager.setCurrentItem(0, false);
		}
	}

	@Override
	public void onDestroy() {
		dismissPopup();
		super.onDestroy();
	}
}
