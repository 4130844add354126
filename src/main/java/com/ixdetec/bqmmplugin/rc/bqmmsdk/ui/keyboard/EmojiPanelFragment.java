/*
 * Shows one emoji collection as a ViewPager of grid pages with a row of page-indicator radio
 * buttons. initData reads the package from the arguments and, depending on PanelState, shows a
 * loading gif, an error layout whose button asks the keyboard to reload, or builds unicode emoji
 * pages with a delete cell after every 20 emojis; showEmojiList, also reached through the handler,
 * builds small 7-column or big 4-column pages instead. Each grid sends taps to the BQMM keyboard
 * listener and logs them with EventTracker, and a long press opens an enlarged popup above the
 * cell. The page builders run only while pageGrids is null, and they fill emojiLists and set
 * currentPage, which onCheckChanged uses to find the pressed cell; static BQMMConstant indices
 * remember the child page across fragments.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.StickerGridAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.GridPagerAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.EmojiKeyboardAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.UnicodeEmojiAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.DrawableLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.ViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker.EventName;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store.FailedLayout;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiGridView;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.GifMovieView;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class EmojiPanelFragment extends BaseFragment implements EmojiGridView.OnCheckChangeListener {
    /**
     * Pager that holds one grid per page, set in inflaterView; the loaders give it its adapter.
     */
    private ViewPager viewPager;
    /**
     * Container for the page-indicator radio buttons; each loader adds one button per page.
     */
    private LinearLayout radioGroup;
    private EmojiPackage emojiPackage;
    /**
     * Position of this fragment in the parent pager; the child page stored in BQMMConstant is
     * restored only when this matches keyBoardParentViewpageIndex.
     */
    private int parentPageIndex = 0;
    /**
     * Per-page emoji sublists in page order, so index i matches pageGrids[i]; onCheckChanged reads
     * it by currentPage.
     */
    private List<List<Emoji>> emojiLists = new ArrayList<>();
    /**
     * Page shown by viewPager, updated by onPageSelected and used by onCheckChanged to pick the
     * grid under the finger.
     */
    private int currentPage = 0;
    /**
     * Built once; a non-null value makes each loader skip rebuilding and only restore the stored
     * page.
     */
    private GridView[] pageGrids;
    private RadioButton[] pageRadios;
    private int pageCount;
    private Activity activity;
    /**
     * Most recent long-press popup, dismissed by dismissPopup before a new one is shown during a
     * drag.
     */
    private PopupWindow popupWindow;
    /**
     * Chooses what initData shows: loading gif for init, error layout for initFailed, nothing for
     * error, and real pages for inited.
     */
    public enum PanelState{
        init,
        initFailed,
        inited,
        error
    }
    /**
     * The field defaults to error, so initData builds nothing unless a constructor sets another
     * state.
     */
    private PanelState state = PanelState.error;
    private FailedLayout errorLayout;
    private GifMovieView loadingView;
    /**
     * Used when the panel is created with a known position and load state, such as loading or
     * failed.
     */
    public EmojiPanelFragment(int parentPageIndex, PanelState state) {
        this.parentPageIndex = parentPageIndex;
        this.state = state;
    }

    /**
     * The no-argument form goes straight to inited, so initData builds the unicode pages.
     */
    public EmojiPanelFragment() {
        this.state = PanelState.inited;
    }

    /**
     * Builds a 120dp square popup holding an enlarged copy of the pressed emoji and places it
     * above the cell. A main image ending in .png goes into an ImageView loaded by ImageLoader;
     * any other image is handed to BQMMMessageText.showEmoji.
     */
    @SuppressLint("NewApi")
    private void showImageEmojiPopup(View v, int position, List<Emoji> emojis){
        LinearLayout layout = new LinearLayout(activity);
		layout.setGravity(Gravity.CENTER);
        layout.setBackgroundDrawable(DrawableLoader.loadAssetDrawable("bqmm_pop_1.9.png", activity));
        layout.setPadding(DensityUtils.dip2px(5), DensityUtils.dip2px(5), DensityUtils.dip2px(5), DensityUtils.dip2px(15));
        View view;
        if(emojis.get(position).getMainImage().endsWith(".png")){
        	ImageView iv = new ImageView(activity);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            iv.setLayoutParams(params);
            ImageLoader.with(iv).load((Object) emojis.get(position).getMainImage());
            view = iv;
        }else{
        	BQMMMessageText tv = new BQMMMessageText(activity);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            tv.setLayoutParams(params);
            tv.showEmoji(emojis.get(position));
            view = tv;
        }
        layout.addView(view);
        // Width and height are fixed at 120dp, so getWidth and getHeight below give the same value
        // for both offsets.
        popupWindow = new PopupWindow(layout, DensityUtils.dip2px(120), DensityUtils.dip2px(120));
        // 设置不获取焦点
		popupWindow.setFocusable(false);
        // 设置点击其他的地方会关闭
		popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Column count decides whether the cell is at a row edge: 7 for small emojis and 4 for big
        // stickers, matching the grids built in the loaders.
        int columns = emojis.get(position).isEmoji() ? 7 : 4;
        // For the left column the popup starts at the cell's left edge, for the right column its
        // right edge lines up with the cell's right edge, and otherwise it is centred; all three
        // lift it by its full height. Example: a 100px cell at x=300 with a 360px popup is centred
        // at 300 - (360 - 100) / 2 = 170.
        if(position%columns == 0){
        	popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
        }else if(position%columns == columns-1){
        	popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - (popupWindow.getWidth() - v.getWidth()), location[1] - popupWindow.getHeight());
        }else{
        	popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - (popupWindow.getWidth() - v.getWidth()) / 2, location[1] - popupWindow.getHeight());
        }
        
        // Long presses are logged with the package id and guid of the pressed emoji.
        BQMMEventParam param = new BQMMEventParam();
        param.setPackageId(emojis.get(position).getPackageId());
        param.setEmojiId(emojis.get(position).getGuid());
        EventTracker.track(EventName.longPressSmallEmojiOnKeyboard.toString(), param);
    }
    
    /**
     * Same popup as showImageEmojiPopup, but it draws the emoji code as 36sp text and lets
     * UnicodeEmojiUtils add emoji spans over the whole string, for unicode emojis that have no
     * image.
     */
    @SuppressLint("NewApi")
    private void showTextEmojiPopup(View v, int position, List<Emoji> emojis){
        LinearLayout layout = new LinearLayout(activity);
		layout.setGravity(Gravity.CENTER);
        layout.setBackgroundDrawable(DrawableLoader.loadAssetDrawable("bqmm_pop_1.9.png", activity));
        layout.setPadding(DensityUtils.dip2px(5), DensityUtils.dip2px(5), DensityUtils.dip2px(5), DensityUtils.dip2px(15));
    	TextView tv = new TextView(activity);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36.0f);
        tv.setLayoutParams(params);
        SpannableString sp = new SpannableString(emojis.get(position).getEmoCode());
        UnicodeEmojiUtils.addEmojiSpans(sp, 0, sp.length(), tv.getPaint());
        tv.setText(sp);
        layout.addView(tv);
        popupWindow = new PopupWindow(layout, DensityUtils.dip2px(120), DensityUtils.dip2px(120));
        // 设置不获取焦点
		popupWindow.setFocusable(false);
        // 设置点击其他的地方会关闭
		popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Unicode pages always use 7 columns, so position % 7 of 0 or 6 marks the left or right
        // edge.
        if(position%7 == 0){
        	popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
        }else if(position%7 == 6){
        	popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - (popupWindow.getWidth() - v.getWidth()), location[1] - popupWindow.getHeight());
        }else{
        	popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - (popupWindow.getWidth() - v.getWidth()) / 2, location[1] - popupWindow.getHeight());
        }
        
        // The unicode popup logs the emoji code itself, since these entries are logged by code and
        // not by package id and guid.
        BQMMEventParam param = new BQMMEventParam();
        param.setUnicodeString(emojis.get(position).getEmoCode());
        EventTracker.track(EventName.longPressUnicodeEmojionKeyboard.toString(), param);
    }
    
    /**
     * Splits big stickers into pages of 8 in a 4-column grid, so each page shows two rows of 4.
     */
    private void loadBigEmojiPages(final List<Emoji> emojis) {
        if (pageGrids == null) {
            int emojiSize = emojis.size();
            // Rounds up: 17 stickers give 17 / 8 = 2 full pages plus 1 for the remainder, 3 pages,
            // the last holding indices 16 to 16.
            pageCount = (emojiSize / 8) + (emojiSize % 8 == 0 ? 0 : 1);// 刚好能被8整除的话，不需要多留一页
            pageGrids = new GridView[pageCount];
            pageRadios = new RadioButton[pageCount];
            for (int i = 0; i < pageCount; i++) {
                int fromIndex = i * 8;
                int toIndex = fromIndex + 8;// subList 不包含toIndex位置的元素
                toIndex = toIndex > emojiSize ? emojiSize : toIndex;
                // subList is a view onto the caller's list, not a copy, so each page's listeners
                // read the same Emoji objects.
                final List<Emoji> pageEmojis = emojis.subList(fromIndex, toIndex);
                // 配置gridview
                final EmojiGridView grid = new EmojiGridView(activity);
                StickerGridAdapter adapter = new StickerGridAdapter(pageEmojis);
                grid.setAdapter(adapter);
                grid.setNumColumns(4);
                grid.setBackgroundColor(0);
                grid.setHorizontalSpacing(1);
                grid.setVerticalSpacing(1);
                grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                grid.setCacheColorHint(0);
                grid.setVerticalScrollBarEnabled(false);
                // The grid reports drag-over-cell changes back to onCheckChanged on this fragment.
                grid.setOnCheckChangeListener(this);
                grid.setPadding(5, 0, 5, 0);
                grid.setSelector(new ColorDrawable(0));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                grid.setLayoutParams(params);
                grid.setGravity(Gravity.CENTER);
                grid.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Taps do nothing until a keyboard with a listener is registered on BQMM;
                        // the scale animation and the event log sit inside the same check.
                        if (BQMM.getInstance().getKeyboard() != null && BQMM.getInstance().getKeyboard().getListener() != null) {
                            ScaleAnimation sa = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            sa.setDuration(100);
                            view.startAnimation(sa);
                            // A sticker tap hands the whole Emoji to the listener's
                            // onEmojiSelected.
                            BQMM.getInstance().getKeyboard().getListener().onEmojiSelected(pageEmojis.get(position));
                            BQMMEventParam param = new BQMMEventParam();
                            param.setPackageId(pageEmojis.get(position).getPackageId());
                            param.setEmojiId(pageEmojis.get(position).getGuid());
                            EventTracker.track(EventName.clickBigEmojiOnKeyboard.toString(), param);
                        }
                    }
                });
                // Returning true consumes the long press so no item click follows;
                // setLongPressedPosition marks the cell in the grid.
                grid.setOnItemLongClickListener(new OnItemLongClickListener(){
					@Override
					public boolean onItemLongClick(AdapterView<?> arg0, View v, int position,
							long id) {
						showImageEmojiPopup(v, position, pageEmojis);
						grid.setLongPressedPosition(position);
						return true;
					}
				});
                pageGrids[i] = grid;
                emojiLists.add(pageEmojis);

                RadioButton radioButton = new RadioButton(activity);
                // The page-point background is set only when there is more than one page, while
                // the button drawable is set for every page.
                if (pageCount > 1) {
                	radioButton.setBackgroundDrawable(DrawableLoader.createPagePointDrawable());
                }
                radioButton.setButtonDrawable(DrawableLoader.createPagePointDrawable());
                LinearLayout.LayoutParams lp = new RadioGroup.LayoutParams(BQMMConstant.FacePagePointSize, BQMMConstant.FacePagePointSize);
                lp.leftMargin = 10;
                radioGroup.addView(radioButton, lp);
                pageRadios[i] = radioButton;
            }

            // Checks the indicator for the pager's current item before any restore below moves the
            // pager.
            pageRadios[viewPager.getCurrentItem()].setChecked(true);

            GridPagerAdapter gridPagerAdapter = new GridPagerAdapter(pageGrids);
            viewPager.setAdapter(gridPagerAdapter);
            // Keeps the indicator, currentPage and the shared static child index in step whenever
            // the user swipes to a page.
            viewPager.setOnPageChangeListener(new OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					pageRadios[position].setChecked(true);
                    currentPage = position;
                    // Static and shared by every panel, so the page a user left is restored when a
                    // panel at the matching parent index reloads.
                    BQMMConstant.keyBoardChildViewpageIndex = position;
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {}
            });
        }
        // Runs on every call, even when pages already exist. A stored index past the end is
        // clamped: index 5 with 3 pages restores page 2.
        if(parentPageIndex == BQMMConstant.keyBoardParentViewpageIndex){
        	viewPager.setCurrentItem(BQMMConstant.keyBoardChildViewpageIndex>=pageCount?pageCount-1:BQMMConstant.keyBoardChildViewpageIndex);
        }
    }

    /**
     * 加载表情键盘
     */
    private void loadSmallEmojiPages(final List<Emoji> emojis) {
        // Pages of 21 in a 7-column grid, three rows each; delete cells are handled only if the
        // list already contains them.
        if (pageGrids == null) {
            int emojiSize = emojis.size();
            pageCount = (emojiSize / 21) + (emojiSize % 21 == 0 ? 0 : 1);// 刚好能被21整除的话，不需要多留一页
            pageGrids = new GridView[pageCount];
            pageRadios = new RadioButton[pageCount];
            for (int i = 0; i < pageCount; i++) {
                int fromIndex = i * 21;
                int toIndex = fromIndex + 21;
                toIndex = toIndex > emojiSize ? emojiSize : toIndex;
                final List<Emoji> pageEmojis = emojis.subList(fromIndex, toIndex);
                // 配置gridview
                final EmojiGridView grid = new EmojiGridView(activity);
                EmojiKeyboardAdapter adapter = new EmojiKeyboardAdapter(activity, pageEmojis);
                grid.setNumColumns(7);
                grid.setHorizontalSpacing(1);
                grid.setVerticalSpacing(1);
                grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                grid.setCacheColorHint(0);
                grid.setPadding(2, 0, 2, 0);
                grid.setBackgroundResource(android.R.color.transparent);
                grid.setSelector(android.R.color.transparent);
                grid.setVerticalScrollBarEnabled(false);
                grid.setOnCheckChangeListener(this);
                grid.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                grid.setLayoutParams(params);
                grid.setAdapter(adapter);
                grid.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (BQMM.getInstance().getKeyboard() != null && BQMM.getInstance().getKeyboard().getListener() != null) {
                            // A cell whose code is delete_flag calls onDelete instead of selecting
                            // an emoji and is neither animated nor logged.
                            if (pageEmojis.get(position).getEmoCode().equals("delete_flag")) {
                            	BQMM.getInstance().getKeyboard().getListener().onDelete();
                            } else {
                                ScaleAnimation sa = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                sa.setDuration(100);
                                view.startAnimation(sa);
                                BQMM.getInstance().getKeyboard().getListener().onEmojiSelected(pageEmojis.get(position));
                                BQMMEventParam param = new BQMMEventParam();
                                param.setPackageId(pageEmojis.get(position).getPackageId());
                                param.setEmojiId(pageEmojis.get(position).getGuid());
                                EventTracker.track(EventName.clickSmallEmojiOnKeyboard.toString(), param);
                            }
                        }
                    }
                });
                grid.setOnItemLongClickListener(new OnItemLongClickListener(){
					@Override
					public boolean onItemLongClick(AdapterView<?> arg0, View v, int position,
							long id) {
						// The last cell of each page never opens a popup; in the unicode list that
						// cell is the delete entry added by initData.
						if(position != pageEmojis.size()-1){
							showImageEmojiPopup(v, position, pageEmojis);
							grid.setLongPressedPosition(position);
						}
						return true;
					}
				});
                emojiLists.add(pageEmojis);
                pageGrids[i] = grid;

                RadioButton radioButton = new RadioButton(activity);
                if (pageCount > 1) {
                	radioButton.setBackgroundDrawable(DrawableLoader.createPagePointDrawable());
                }
                radioButton.setButtonDrawable(DrawableLoader.createPagePointDrawable());
                LinearLayout.LayoutParams lp = new RadioGroup.LayoutParams(BQMMConstant.FacePagePointSize, BQMMConstant.FacePagePointSize);
                lp.leftMargin = 10;
                radioGroup.addView(radioButton, lp);
                pageRadios[i] = radioButton;
            }

            GridPagerAdapter gridPagerAdapter = new GridPagerAdapter(pageGrids);
            viewPager.setAdapter(gridPagerAdapter);
        	viewPager.setOnPageChangeListener(new OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					pageRadios[position].setChecked(true);
                    currentPage = position;
                    BQMMConstant.keyBoardChildViewpageIndex = position;
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {}
            });
        	pageRadios[viewPager.getCurrentItem()].setChecked(true);
        }
        if(parentPageIndex == BQMMConstant.keyBoardParentViewpageIndex){
        	viewPager.setCurrentItem(BQMMConstant.keyBoardChildViewpageIndex>=pageCount?pageCount-1:BQMMConstant.keyBoardChildViewpageIndex);
        }
    }

    /**
     * Builds 21-per-page, 7-column pages for unicode emojis; taps send the emoji code as text, and
     * long presses use the text popup.
     */
    private void loadUnicodeEmojiPages(final List<Emoji> emojis) {
        if (pageGrids == null) {
            int emojiSize = emojis.size();
            pageCount = (emojiSize / 21) + (emojiSize % 21 == 0 ? 0 : 1);// 刚好能被21整除的话，不需要多留一页
            pageGrids = new GridView[pageCount];
            pageRadios = new RadioButton[pageCount];
            for (int i = 0; i < pageCount; i++) {
                int fromIndex = i * 21;
                int toIndex = fromIndex + 21;// subList 不包含toIndex位置的元素
                toIndex = toIndex > emojiSize ? emojiSize : toIndex;
                final List<Emoji> pageEmojis = emojis.subList(fromIndex, toIndex);
                // 配置gridview
                final EmojiGridView grid = new EmojiGridView(activity);
                // UnicodeEmojiAdapter draws entries from their codes, unlike the image-based
                // adapters of the other two loaders.
                UnicodeEmojiAdapter adapter = new UnicodeEmojiAdapter(activity, pageEmojis);
                grid.setNumColumns(7);
                grid.setHorizontalSpacing(1);
                grid.setVerticalSpacing(1);
                grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                grid.setCacheColorHint(0);
                grid.setPadding(2, 0, 2, 0);
                grid.setBackgroundResource(android.R.color.transparent);
                grid.setSelector(android.R.color.transparent);
                grid.setVerticalScrollBarEnabled(false);
                grid.setOnCheckChangeListener(this);
                grid.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                grid.setLayoutParams(params);
                grid.setAdapter(adapter);
                grid.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (BQMM.getInstance().getKeyboard() != null && BQMM.getInstance().getKeyboard().getListener() != null) {
                            if (pageEmojis.get(position).getEmoCode().equals("delete_flag")) {
                            	BQMM.getInstance().getKeyboard().getListener().onDelete();
                            } else {
                                ScaleAnimation sa = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                sa.setDuration(100);
                                view.startAnimation(sa);
                                BQMMEventParam param = new BQMMEventParam();
                                param.setUnicodeString(pageEmojis.get(position).getEmoCode());
                                EventTracker.track(EventName.clickUnicodeEmojionKeyboard.toString(), param);
                                // Unicode emojis go to onTextSelected as their code string, not to
                                // onEmojiSelected, so the listener can insert them as plain text.
                                BQMM.getInstance().getKeyboard().getListener().onTextSelected(pageEmojis.get(position).getEmoCode());
                            }
                        }
                    }
                });
                grid.setOnItemLongClickListener(new OnItemLongClickListener(){
					@Override
					public boolean onItemLongClick(AdapterView<?> arg0, View v, int position,
							long id) {
						// Skips the last cell of the page, which initData makes the delete entry.
						if(position != pageEmojis.size()-1){
							showTextEmojiPopup(v, position, pageEmojis);
							grid.setLongPressedPosition(position);
						}
						return true;
					}
				});
                emojiLists.add(pageEmojis);
                pageGrids[i] = grid;
                RadioButton radioButton = new RadioButton(activity);
                if (pageCount > 1) {
                	radioButton.setBackgroundDrawable(DrawableLoader.createPagePointDrawable());
                }
                radioButton.setButtonDrawable(DrawableLoader.createPagePointDrawable());
                LinearLayout.LayoutParams lp = new RadioGroup.LayoutParams(BQMMConstant.FacePagePointSize, BQMMConstant.FacePagePointSize);
                lp.leftMargin = 10;
                radioGroup.addView(radioButton, lp);
                pageRadios[i] = radioButton;
            }

            GridPagerAdapter gridPagerAdapter = new GridPagerAdapter(pageGrids);
            viewPager.setAdapter(gridPagerAdapter);
        	viewPager.setOnPageChangeListener(new OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					pageRadios[position].setChecked(true);
					currentPage = position;
                    BQMMConstant.keyBoardChildViewpageIndex = position;
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {}
            });
        	// Here the indicator is checked after the listener is set, unlike loadBigEmojiPages,
        	// which checks it before.
        	pageRadios[viewPager.getCurrentItem()].setChecked(true);
        }
        if(parentPageIndex == BQMMConstant.keyBoardParentViewpageIndex){
        	viewPager.setCurrentItem(BQMMConstant.keyBoardChildViewpageIndex>=pageCount?pageCount-1:BQMMConstant.keyBoardChildViewpageIndex);
        }
    }
    
    /**
     * Styles the error layout from ColorResources overrides with built-in defaults. The first 14sp
     * text size is replaced by the later pixel size, and the background drawable set last replaces
     * the plain background colour.
     */
    private void showNetworkError(){
        errorLayout.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        errorLayout.textView.setText(ColorResources.getString("bqmm_keyboard_network_error_text", ResourceStrings.current.keyboardInitFailed, new Object[0]));
        int networkErrorColor = ColorResources.getColor("bqmm_keyboard_network_error_text_color", 0xFFBCBCBC);
        errorLayout.textView.setTextColor(networkErrorColor);
        float networkErrorSize = ColorResources.getDimension("bqmm_keyboard_network_error_text_size", 18);
        errorLayout.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, networkErrorSize);
        
        errorLayout.button.setText(ColorResources.getString("bqmm_refresh_button_text", ResourceStrings.current.clickToRefresh, new Object[0]));
        float refreshButtonSize = ColorResources.getDimension("bqmm_refresh_button_text_size", 14);
        errorLayout.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, refreshButtonSize);
        int refreshButtonColor = ColorResources.getColor("bqmm_refresh_button_text_color", 0xFF36CAB6);
        errorLayout.button.setTextColor(refreshButtonColor);
        int refreshButtonBackgroundColor = ColorResources.getColor("bqmm_refresh_button_background_color", 0xFFFFFFFF);
        errorLayout.button.setBackgroundColor(refreshButtonBackgroundColor);
		errorLayout.button.setBackgroundDrawable(DrawableLoader.createRefreshButtonBackground(activity));
        errorLayout.imageView.setLayoutParams(new LayoutParams(DensityUtils.dip2px(80), DensityUtils.dip2px(60)));
    }
    
    /**
     * Safe to call before any popup exists, since it checks for null.
     */
    private void dismissPopup(){
    	if(popupWindow != null){
    		popupWindow.dismiss();
    	}
    }
    
    /**
     * Builds the page view in code through ViewFactory instead of an XML layout, and stores the
     * activity used to create every grid and popup.
     */
    @Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();

		View rootView = ViewFactory.createEmojiPageView(activity);

		// The root view's tag maps view names to generated ids, which is how the pager, indicator
		// row, loading view and error layout are found.
		@SuppressWarnings("unchecked")
		Map<String, Integer> viewId = (Map<String, Integer>) rootView.getTag();

		viewPager = (ViewPager) rootView.findViewById(viewId.get("fragmentChildViewPager"));
		radioGroup = (LinearLayout) rootView.findViewById(viewId.get("fragmentRadioGroup"));
		
		loadingView = (GifMovieView) rootView.findViewById(viewId.get("defaultEmojiGifMovieView"));
		errorLayout = (FailedLayout) rootView.findViewById(viewId.get("defaultFragmentErrorLayout"));

		return rootView;
	}

	/**
	 * The cache key joins the class name with the package guid, so each package gets its own key;
	 * with no package it is null.
	 */
	@Override
	public String getCacheKey() {
		if (emojiPackage != null) {
			return EmojiPanelFragment.class.getName() + emojiPackage.getGuid();
		}
		return null;
	}

	/**
	 * Called while a finger drags across a grid: -1 closes the popup, and any other position
	 * closes the old popup and opens a text popup for the child view at that index on the current
	 * page. The last cell of the page is skipped.
	 */
	@Override
    public void onCheckChanged(int position) {
		if (position == -1){
			dismissPopup();
		} else{
			View v = pageGrids[currentPage].getChildAt(position);
			dismissPopup();
			if(position != emojiLists.get(currentPage).size()-1)showTextEmojiPopup(v, position, emojiLists.get(currentPage));
		}
	}

    /**
     * A null or empty list is ignored. The first element decides the layout for the whole list:
     * emojis get small 21-cell pages, and anything else gets big 8-cell sticker pages.
     */
    protected void showEmojiList(List<Emoji> emojiList){
    	if(emojiList != null){
    		if(emojiList.size() == 0)return;
	    	if(emojiList.get(0).isEmoji()){
		        loadSmallEmojiPages(emojiList);
	    	}else{
		        loadBigEmojiPages(emojiList);
	    	}
    	}  
    }
    
    /**
     * Reads the package from the face_folder_path argument and stops with only a debug log if it
     * is absent. The error layout is styled and its refresh button wired before the state check,
     * so it is ready whenever initFailed shows it.
     */
    @Override
	protected void initData() {
		super.initData();
		emojiPackage = (EmojiPackage) getArguments().getSerializable("face_folder_path");
		if(emojiPackage == null){
			KJLoger.debug(getClass().getSimpleName()+" line 69, emojipackage is null");
			return;
		}
		showNetworkError();
		errorLayout.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v1) {
				if (BQMM.getInstance().getKeyboard() != null) {
					// Refresh only asks the registered keyboard to reload its default package;
					// this panel's state does not change here.
					BQMM.getInstance().getKeyboard().onReloadDefaultPackage();
				}
			}
		});
		
		// Only the inited state goes on to build pages; the other three states return after
		// setting which placeholder is visible.
		if(state == PanelState.init){
			loadingView.setVisibility(View.VISIBLE);
			loadingView.setmovieResourceByAssertFile("bqmm_default_loading.gif");
			errorLayout.setVisibility(View.GONE);
			return;
		}else if(state == PanelState.initFailed){
			loadingView.setVisibility(View.GONE);
	        errorLayout.setVisibility(View.VISIBLE);
			return;
		}else if(state == PanelState.error){
			return;
		}else{
			loadingView.setVisibility(View.GONE);
	        errorLayout.setVisibility(View.GONE);
		}
		
	    // The list returned by getEmojiList is edited in place by the inserts below.
	    List<Emoji> emojiList;
    	emojiList = UnicodeEmojiUtils.getEmojiList();
    	int count = emojiList.size();
    	// One delete cell is added for every started group of 20, so each group of 20 plus its
    	// delete fills exactly one 21-cell page.
    	int pages = (count / 20) + (count % 20 == 0 ? 0 : 1); 
    	// 每页20个表情后插入一个删除按钮
    	for(int i = 0; i < pages; i++){
       		Emoji emoji = new Emoji();
       		emoji.setEmoCode("delete_flag");
    		if(i == pages-1){
    			emojiList.add(emoji);
    		}else{
       			// Each earlier insert shifts later items by one, so group i ends at index
       			// (i+1)*20+i. Example: 45 emojis give 3 pages, with deletes at 20, at 41 and
       			// appended at the end, making 48 items paged as 21, 21 and 6.
       			emojiList.add((i+1)*20+i, emoji);
    		}
    	}
    	loadUnicodeEmojiPages(emojiList);
    }
    
    /**
     * Updates which parent-pager position this panel answers to when loaders restore the stored
     * child page.
     */
    public void setParentPageIndex(int index){
    	this.parentPageIndex = index;
    }
    
    /**
     * A message with what 74601 carries the emoji list in obj and passes it to showEmojiList on
     * the handler's thread; other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 74601:
				List<Emoji> emojiList = (List<Emoji>) msg.obj;
				showEmojiList(emojiList);
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Jumps without animation, and does nothing before inflaterView has set the pager;
	 * onPageSelected then updates the indicator and shared index.
	 */
	public void showLastPage(){
		if(viewPager != null){
			viewPager.setCurrentItem(pageCount-1, false);
		}
	}
	
	/**
	 * Jumps to page 0 without animation, and does nothing while the pager is still null.
	 */
	public void showFirstPage(){
		if(viewPager != null){
			viewPager.setCurrentItem(0, false);
		}
	}
    
}
