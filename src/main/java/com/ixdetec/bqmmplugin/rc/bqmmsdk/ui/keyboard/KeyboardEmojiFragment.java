/*
 * Shows one emoji package as a swipeable keyboard of 7-column grid pages, each ending in a delete
 * key, with a row of radio-button page dots. loadEmojiPackage reads the package from the fragment
 * arguments and fetches its emojis on a worker thread. It inserts the delete entries and posts the
 * list to EmojiListHandler, which calls initPages to build the grids once. Taps go to the keyboard
 * listener held by BQMM, and long presses or check changes show a popup preview. The selected
 * child page is kept in a static in BQMMConstant, so a rebuilt fragment can reopen on the same
 * page when its parent page index matches.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixdetec.bqmmplugin.rc.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.EmojiKeyboardAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.GridPagerAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.DrawableLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.KeyboardViewInflater;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiGridView;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class KeyboardEmojiFragment extends BaseFragment implements EmojiGridView.OnCheckChangeListener{
    private LinearLayout indicatorGroup;
    private GridView[] gridViews;
    private Activity activity;
    private ViewPager viewPager;
    private List<List<Emoji>> emojiPages = new ArrayList<>();
    private int pageCount;
    private int currentPageIndex = 0;
    private RadioButton[] pageIndicators;
    private PopupWindow popupWindow;
    private int parentPageIndex;
    private EmojiPackage emojiPackage;
    /**
     * Created when the fragment is constructed, so messages run on that thread's looper and
     * initPages touches views there rather than on the loading thread.
     */
    private Handler handler = new EmojiListHandler(this);

    /**
     * Holds the fragment only weakly, so a pending message does not keep it alive, and a message
     * that arrives after collection is dropped.
     */
    private static class EmojiListHandler extends Handler {
        WeakReference<KeyboardEmojiFragment> fragmentRef;

        EmojiListHandler(KeyboardEmojiFragment emojiListFragment) {
            this.fragmentRef = new WeakReference<>(emojiListFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            KeyboardEmojiFragment emojiListFragment = fragmentRef.get();
            if (emojiListFragment == null) {
                return;
            }
            switch (msg.what) {
                // Matches the code that loadEmojiPackage sets on its message; the payload is the
                // full emoji list with delete entries already inserted.
                case 74600:
                    emojiListFragment.initPages((List<Emoji>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    @SuppressLint("NewApi")
    private void showPreview(View imgEmoji, final int position, List<Emoji> data) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        String emojiPreviewAssets = "bqmm_pop_1.9.png";
        layout.setBackgroundDrawable(DrawableLoader.loadAssetDrawable(emojiPreviewAssets,activity));
        layout.setPadding(DensityUtils.dip2px(5), DensityUtils.dip2px(5), DensityUtils.dip2px(5), DensityUtils.dip2px(15));

        View imageView;
        if (data.get(position).getMainImage().endsWith(".png")) {
            imageView = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            Object img=data.get(position).getMainImage();
            ImageLoader.with(((ImageView) imageView)).load(img);
        } else {
            imageView=new BQMMMessageText(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.gravity = Gravity.CENTER;
            ((BQMMMessageText)imageView).setEmojiSize(DensityUtils.dip2px(40));

            imageView.setLayoutParams(params);
            ((BQMMMessageText)imageView).showEmoji(data.get(position));
        }
        layout.addView(imageView);

        // Not focusable and touchable outside, so the grid keeps receiving the touch stream that
        // later reports the check change or its end.
        popupWindow = new PopupWindow(layout, DensityUtils.dip2px(120), DensityUtils.dip2px(120));
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        int[] location = new int[2];
        imgEmoji.getLocationOnScreen(location);

        // Align the preview to the left or right edge for the outer columns, centered otherwise
        switch(position%7){
            case 0:
                popupWindow.showAtLocation(imgEmoji, Gravity.NO_GRAVITY, location[0], location[1]-popupWindow.getHeight());
                break;
            case 6:
                popupWindow.showAtLocation(imgEmoji, Gravity.NO_GRAVITY, location[0]-(popupWindow.getWidth()-imgEmoji.getWidth()), location[1]-popupWindow.getHeight());
                break;
            default:
                // Example: with a 120 px popup over a 50 px cell at x=300, the left edge is
                // 300-(120-50)/2 = 265, so both are centered on the same point.
                popupWindow.showAtLocation(imgEmoji, Gravity.NO_GRAVITY, location[0]-(popupWindow.getWidth()-imgEmoji.getWidth())/2, location[1]-popupWindow.getHeight());
                break;
        }
        BQMMEventParam param=new BQMMEventParam();
        param.setPackageId(data.get(position).getPackageId());
        param.setEmojiId(data.get(position).getGuid());
        EventTracker.trackEvent(EventTracker.EventName.longPressSmallEmojiOnKeyboard.toString(),param);
    }

    /**
     * Safe before any preview exists; a dismissed window is left in the field and is replaced by
     * the next showPreview.
     */
    private void dismissPreview() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        View convertView = KeyboardViewInflater.createEmojiPageView(activity);
        Map<String,Integer> identifers= (Map<String, Integer>) convertView.getTag();
        viewPager = (ViewPager) convertView.findViewById(identifers.get("fragmentChildViewPager"));
        indicatorGroup = (LinearLayout) convertView.findViewById(identifers.get("fragmentRadioGroup"));
        return convertView;
    }

    @Override
    public String getCacheKey() {
        if (emojiPages.size()>0) {
            List<Emoji> file=emojiPages.get(0);
            if (file.size()>0) {
                return KeyboardEmojiFragment.class.getName() + file.get(0).getPackageId();
            }
        }
        return null;
    }


    @Override
    public void onCheckChanged(int focusIndex) {
        if (focusIndex == -1) {
            dismissPreview();
            return;
        }
        // The index is used both as the child view index and as the position in the current page's
        // list.
        View emoItemView = gridViews[currentPageIndex].getChildAt(focusIndex);
        dismissPreview();
        if (focusIndex != emojiPages.get(currentPageIndex).size()-1) {//仅当不是删除按钮时才进行预览
            showPreview(emoItemView, focusIndex,emojiPages.get(currentPageIndex));
        }
    }

    /**
     * Builds the emoji grid pages (21 per page) and their page indicators once.
     */
    protected void initPages(List<Emoji> datas) {
        // The null check makes the build run once; later calls only resync the current page below.
        if (gridViews == null) {
            final int emojiCount= datas.size();
            // Ceiling division. For example, 48 entries give 48/21 = 2 with remainder 6, so 3
            // pages: 0–20, 21–41 and 42–47.
            pageCount = emojiCount / 21 + (emojiCount % 21 == 0 ? 0 : 1);
            gridViews = new GridView[pageCount];
            pageIndicators = new RadioButton[pageCount];
            for (int i = 0; i < pageCount; i++) {
                int last = (i + 1) * 21;
                if (last > emojiCount) {
                    last = emojiCount;
                }
                // subList is a view over datas, so each adapter and click listener reads the
                // shared list rather than a copy.
                final List<Emoji> pageEmojis = datas.subList(i * 21, last);
                final EmojiGridView grid = new EmojiGridView(activity);
                final EmojiKeyboardAdapter adapter = new EmojiKeyboardAdapter(activity, pageEmojis);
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
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                grid.setLayoutParams(params);
                grid.setAdapter(adapter);
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Clicks are ignored when no keyboard or listener is registered, so
                        // nothing is tracked either.
                        if (BQMM.getInstance().getKeyboard()!=null&&BQMM.getInstance().getKeyboard().getListener()!=null) {
                            // Entries marked "delete_flag" are the ones inserted in
                            // loadEmojiPackage. They carry only that code and are routed to
                            // onDeleteClick.
                            if (pageEmojis.get(position).getEmoCode().equals("delete_flag")) {
                                BQMM.getInstance().getKeyboard().getListener().onDelete();
                            } else {
                                // A 0.8 to 1.1 scale around the cell's center over 100 ms gives
                                // press feedback before the emoji is passed on.
                                final ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                scaleAnimation.setDuration(100);
                                view.startAnimation(scaleAnimation);
                                BQMM.getInstance().getKeyboard().getListener().onEmojiSelected(pageEmojis.get(position));
                                BQMMEventParam param=new BQMMEventParam();
                                param.setPackageId(pageEmojis.get(position).getPackageId());
                                param.setEmojiId(pageEmojis.get(position).getGuid());
                                EventTracker.trackEvent(EventTracker.EventName.clickSmallEmojiOnKeyboard.toString(),param);
                            }
                        }
                    }
                });
                grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position != pageEmojis.size()-1) {
                            showPreview(view, position, pageEmojis);
                            grid.setCheckedPosition(position);//选中emoji
                        }
                        return true;
                    }
                });
                emojiPages.add(pageEmojis);
                gridViews[i] = grid;
                RadioButton radioBtnPageIndicator = new RadioButton(activity);
                // The background dot drawable is only set when there is more than one page.
                if (pageCount>1) {
                    radioBtnPageIndicator.setBackgroundDrawable(DrawableLoader.getPageIndicatorDrawable());
                }
                radioBtnPageIndicator.setButtonDrawable(DrawableLoader.getPageIndicatorDrawable());
                RadioGroup.LayoutParams indicatorParams = new RadioGroup.LayoutParams(BQMMConstant.FacePagePointSize,
                        BQMMConstant.FacePagePointSize);
                indicatorParams.leftMargin = 10;
                indicatorGroup.addView(radioBtnPageIndicator, indicatorParams);
                pageIndicators[i] = radioBtnPageIndicator;
            }
            GridPagerAdapter adapter = new GridPagerAdapter(gridViews);
            viewPager.setAdapter(adapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // The static index is updated with the local one, so a recreated fragment can
                    // restore this page through the check at the end of initPages.
                    pageIndicators[position].setChecked(true);
                    currentPageIndex = position;
                    BQMMConstant.keyBoardChildViewpageIndex = position;
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            if (pageCount > 0) {
                pageIndicators[viewPager.getCurrentItem()].setChecked(true);
            }
        }
        // Only the fragment on the parent page last shown restores the saved child page. The value
        // is clamped: a saved index of 4 with 3 pages opens page 2.
        if (parentPageIndex == BQMMConstant.keyBoardParentViewpageIndex ) {
            viewPager.setCurrentItem(BQMMConstant.keyBoardChildViewpageIndex>=pageCount?(pageCount-1):BQMMConstant.keyBoardChildViewpageIndex);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        emojiPackage = (EmojiPackage) getArguments().getSerializable("face_folder_path");
        if (emojiPackage==null) {
            KJLoger.debug(this.getClass().getSimpleName()+" line 69, emojipackage is null");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
            	PackageStore store = PackageStore.getInstance();
            	if(emojiPackage==null){
            		return;
            	}
                List<Emoji> emojis = store.findEmojisByPackageId(emojiPackage.getGuid());
                final int emojiCount= emojis.size();
                // Ceiling division by 20, so every page holds 20 emojis plus one delete entry,
                // which matches the 21 per page used by initPages.
                final int pageCount = emojiCount / 20 + (emojiCount % 20 == 0 ? 0 : 1);
                // Insert a delete button after every 20 emojis, and one at the end of the last page
                for (int i=0;i<pageCount;i++) {
                    Emoji delFlag=new Emoji();
                    delFlag.setEmoCode("delete_flag");
                    if (i<pageCount-1) {
                        // Each earlier insert shifts later positions by one, hence the +i. With 45
                        // emojis, entries go in at 20 and 41 and are then appended at 47. That
                        // gives 48 entries, with a delete key last on each 21-item page.
                        emojis.add((i+1)*20+i, delFlag);
                    }else{
                        emojis.add(delFlag);
                    }
                }
                Message emojiMessage = new Message();
                emojiMessage.what = 74600;
                emojiMessage.obj = emojis;
                // Hands the list to the handler's thread, where initPages builds the views.
                handler.sendMessage(emojiMessage);
            }
        }).start();
    }

    /**
     * Sets this fragment's position in the outer pager. initPages compares it with
     * BQMMConstant.keyBoardParentViewpageIndex to decide whether to restore the saved child page.
     */
    public void setParentPageIndex(int parentPageIndex) {
        this.parentPageIndex=parentPageIndex;
    }

    /**
     * Jumps without animation. It does nothing before inflateView has set the pager, and it relies
     * on pageCount having been set by initPages.
     */
    public void showLastPage() {
        if (viewPager!= null) {
            viewPager.setCurrentItem(pageCount-1,false);
        }
    }



    /**
     * Jumps to the first page without animation. It does nothing before inflateView has set the
     * pager.
     */
    public void showFirstPage(){
        if (viewPager!= null) {
            viewPager.setCurrentItem(0, false);
        }
    }
}
