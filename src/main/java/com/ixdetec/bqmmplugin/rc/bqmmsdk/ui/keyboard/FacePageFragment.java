/*
 * Shows a preview of one emoji or sticker package and lets the user download it. initData reads
 * the EmojiPackage from the arguments, shows its name, and takes the emoji list from setEmojis or
 * else fetches it through PackageApi. It trims that list to one page: 20 emoji or 8 stickers. It
 * then builds grid pages in the ViewPager, with a row of dot indicators. The download button hands
 * the package to DownloadCenter. PackageDownloadListener is registered only between onResume and
 * onPause, and it updates the button as the task progresses. inflaterView must run before
 * initData, because initData uses the views it finds.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.NetworkUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.EmojiGridAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.StickerGridAdapter2;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.GridPagerAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.DownloadCenter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadObserver;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.DrawableLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.KeyboardViewInflater;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiBeanConverter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiGridView;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.emoticonpackage.PackageApi;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Emoticon;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.EmoticonPackage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class FacePageFragment extends BaseFragment {

    private Activity activity;
    private int position;

    private ViewPager viewPager;
    private LinearLayout radioGroup;
    private GridView[] gridViews;
    private RadioButton[] pointButtons;
    private LinearLayout preloadLayout;
    private TextView preloadNameView;
    private DownloadButton downloadButton;
    /**
     * Created once with the fragment so that onResume and onPause add and remove the same observer
     * instance.
     */
    private PackageDownloadListener downloadListener = new PackageDownloadListener(this);
    /**
     * Number of grid pages from the last build, read by showLastPage; stays 0 until a page set is
     * built.
     */
    private int pageCount;
    private List<List<Emoji>> emojiPages = new ArrayList();
    private EmojiPackage emojiPackage;

    /**
     * Full emoji list of the package, from setEmojis or the detail request; the download click
     * attaches this whole list to the package, not just the previewed page.
     */
    private List<Emoji> emojis;
    private PreloadDataListener preloadListener;

    @SuppressLint("ValidFragment")
    public FacePageFragment(int i) {
        position = i;
    }

    public FacePageFragment() {
    }

    @SuppressLint("InflateParams")
    @Override
    protected View inflaterView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // KeyboardViewInflater builds the layout in code and puts a map of view ids in its tag, so
        // each lookup below goes through that map instead of generated resource ids.
        activity = getActivity();
        View contentView = KeyboardViewInflater.createFacePageView(activity);
        @SuppressWarnings("unchecked")
        Map<String, Integer> layoutIds = (Map<String, Integer>) contentView.getTag();
        viewPager = (ViewPager) contentView.findViewById(layoutIds.get("fragmentChildViewPager"));
        radioGroup = (LinearLayout) contentView.findViewById(layoutIds.get("fragmentRadioGroup"));
        preloadLayout = (LinearLayout) contentView.findViewById(layoutIds.get("fragmentPreloadLinearLayout"));
        preloadNameView = (TextView) contentView.findViewById(layoutIds.get("fragmentTextViewPreloadName"));
        downloadButton = (DownloadButton) contentView.findViewById(layoutIds.get("fragmentButtonPreloadDownLoad"));
        // The preload layout, with the package name and the download button, is always shown for
        // this fragment.
        preloadLayout.setVisibility(View.VISIBLE);
        return contentView;
    }

    // The preview shows only the first page of the package
    private List<Emoji> takeFirstPage(List<Emoji> emojis) {
        List<Emoji> page = new ArrayList<Emoji>();
        int pageSize = 20;
        if (emojis.get(0).isEmoji()) {
            if (emojis.size() < 20) {
                pageSize = emojis.size();
            }
        } else {
            pageSize = 8;
            if (emojis.size() < 8) {
                pageSize = emojis.size();
            }
        }

        for (int i = 0; i < pageSize; i++) {
            page.add(emojis.get(i));
        }
        return page;
    }

    /**
     * Lays out 21 cells per page in 7 columns (3 rows). The delete placeholder is appended to the
     * given list itself, so a trimmed page of 20 emoji becomes 21 entries and exactly one page.
     */
    private void buildEmojiPages(List<Emoji> emojis) {
        // Placeholder entry for the delete key
        Emoji emoji = new Emoji();
        emoji.setEmoCode("delete_flag");
        emojis.add(emoji);

        final int count = emojis.size();
        // Ceiling division: 21 entries give 1 page, 22 give 21/21 + 1 = 2.
        pageCount = count / 21
                + ((count % 21 == 0) ? 0 : 1);
        gridViews = new GridView[pageCount];
        pointButtons = new RadioButton[pageCount];
        for (int i = 0; i < pageCount; i++) {
            int fromIndex = i * 21;
            int toIndex = fromIndex + 21;

            // The last page takes whatever is left, e.g. entries 21..21 when the count is 22.
            if (toIndex > count) {
                toIndex = count;
            }

            // subList is a view on the list, so each adapter sees the entries of its slice without
            // copying them.
            List<Emoji> page = emojis.subList(fromIndex, toIndex);

            EmojiGridView gridView = new EmojiGridView(activity);
            gridView.setAdapter(new EmojiGridAdapter(activity, page));

            gridView.setNumColumns(7);
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setPadding(2, 0, 2, 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            gridView.setGravity(Gravity.CENTER);

            gridViews[i] = gridView;
            emojiPages.add(page);

            RadioButton radioButton = new RadioButton(activity);
            // The extra dot background is set only when there is more than one page; a single page
            // still gets a button drawable.
            if (pageCount > 1) {
                Drawable drawableBackground = DrawableLoader.createPointDrawable();
                radioButton
                        .setBackgroundDrawable(drawableBackground);
            }
            Drawable drawableButton = DrawableLoader.createPointDrawable();
            radioButton.setButtonDrawable(drawableButton);

            RadioGroup.LayoutParams linearParams = new RadioGroup.LayoutParams(BQMMConstant.FacePagePointSize,
                    BQMMConstant.FacePagePointSize);
            linearParams.leftMargin = 10;
            radioGroup.addView(radioButton, linearParams);

            // The first dot starts checked to match the ViewPager's initial page 0.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            pointButtons[i] = radioButton;
        }
        GridPagerAdapter emojiPagerAdapter = new GridPagerAdapter(gridViews);
        viewPager.setAdapter(emojiPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                // Keeps the dot row in step with swipes; index is always below pageCount, since
                // the adapter holds exactly gridViews.
                pointButtons[index].setChecked(true);
            }
        });
    }

    /**
     * Same paging as buildEmojiPages, but with 8 stickers per page in 4 columns (2 rows) and no
     * delete entry, so 8 stickers make one page and 9 make two.
     */
    private void buildStickerPages(List<Emoji> emojis) {
        final int count = emojis.size();
        pageCount = count / 8
                + ((count % 8 == 0) ? 0 : 1);
        gridViews = new GridView[pageCount];
        pointButtons = new RadioButton[pageCount];

        for (int i = 0; i < pageCount; i++) {

            int fromIndex = i * 8;
            int toIndex = fromIndex + 8;

            if (toIndex > count) {
                toIndex = count;
            }

            List<Emoji> page = emojis.subList(fromIndex, toIndex);

            EmojiGridView gridView = new EmojiGridView(activity);
            gridView.setAdapter(new StickerGridAdapter2(page));

            gridView.setNumColumns(4);
            gridView.setBackgroundColor(Color.TRANSPARENT);
            gridView.setHorizontalSpacing(1);
            gridView.setVerticalSpacing(1);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setCacheColorHint(0);
            gridView.setVerticalScrollBarEnabled(false);
            gridView.setPadding(5, 0, 5, 0);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));

            gridView.setGravity(Gravity.CENTER);

            gridViews[i] = gridView;

            emojiPages.add(page);

            RadioButton radioButton = new RadioButton(activity);

            if (pageCount > 1) {
                radioButton.setBackgroundDrawable(DrawableLoader.createPointDrawable());
            }

            radioButton.setButtonDrawable(DrawableLoader.createPointDrawable());

            RadioGroup.LayoutParams linearParams = new RadioGroup.LayoutParams(BQMMConstant.FacePagePointSize,
                    BQMMConstant.FacePagePointSize);
            linearParams.leftMargin = 10;
            radioGroup.addView(radioButton, linearParams);
            if (i == 0) {
                radioButton.setChecked(true);
            }

            pointButtons[i] = radioButton;
        }
        GridPagerAdapter emojiPagerAdapter = new GridPagerAdapter(gridViews);
        viewPager.setAdapter(emojiPagerAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                pointButtons[index].setChecked(true);
            }
        });
    }

    @Override
    public String getCacheKey() {
        // One cache entry per package, keyed by package guid; emojiPackage must already be set by
        // initData.
        return FacePageFragment.class.getName() + emojiPackage.getGuid();
    }

    /**
     * Asynchronous; the view is built only when the callback reports code 0 with a non-empty
     * converted list. Other codes and errors are only logged, so the preview stays empty and the
     * download click does nothing.
     */
    private void loadPackageDetail() {
        PackageApi packageApi = new PackageApi();
        packageApi.getPackageDetail(emojiPackage.getGuid(), new TypedCallback<EmoticonPackage>() {
            @Override
            public void onResponse(ApiResponse<EmoticonPackage> resp) {
                if (resp.getCode() == 0) {
                    List<Emoticon> emoticionList = resp.getData().getEmoticions();
                    emojis = EmojiBeanConverter.toEmojis(emoticionList);
                    if (emojis == null || emojis.size() <= 0) {
                        return;
                    }
                    // The listener gets the full list before it is trimmed, so another component
                    // can reuse it through setEmojis instead of repeating the request.
                    if (preloadListener != null && emojiPackage != null) {
                        preloadListener.onInitPreloadData(emojiPackage.getGuid(), emojis);
                    }
                    List<Emoji> page = takeFirstPage(emojis);
                    showEmojis(page);

                } else {
                    KJLoger.debug("errorcode=" + resp.getCode() + " when getPackageDetail");
                }
            }

            @Override
            public void onError(Throwable t) {
                KJLoger.debug("onError when getPackageDetail");
            }
        });
    }

    public void setPosition(int i) {
        position = i;
    }

    public void setPreloadListener(PreloadDataListener preloadListener) {
        this.preloadListener = preloadListener;
    }

    /**
     * Picks the layout from the first entry only: an emoji first builds emoji pages, anything else
     * builds sticker pages. A null or empty list builds nothing.
     */
    protected void showEmojis(List<Emoji> pageEmojis) {
        if (pageEmojis == null || pageEmojis.size() == 0) {
            return;
        }
        if (pageEmojis.get(0).isEmoji()) {
            buildEmojiPages(pageEmojis);
        } else {
            buildStickerPages(pageEmojis);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle arguments = getArguments();
        // The package is passed as a Serializable under the key "face_folder_path". Without it,
        // nothing is shown and no click handler is attached.
        emojiPackage = (EmojiPackage) arguments.getSerializable("face_folder_path");

        if (emojiPackage == null) {
            KJLoger.debug("emojiPackage is null in FacePageFragment");
            return;
        }

        preloadNameView.setText(emojiPackage.getName());

        // A list given through setEmojis before this point skips the network request.
        if (emojis != null && emojis.size() > 0) {
            List<Emoji> page = takeFirstPage(emojis);
            showEmojis(page);
        } else {
            loadPackageDetail();
        }

        // State 0 with this label is also the state PackageDownloadListener restores after a
        // failed download.
        downloadButton.setState(0);
        downloadButton.setCurrentText("\u4e0b\u8f7d");
        downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The click is ignored, with a message, when offline, and silently when the detail
                // has not loaded yet, so the package is never queued without its emojis.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    FileUtils.showMessage(activity, ResourceStrings.current.checkNetwork);
                    return;
                }

                if (emojis == null || emojis.size() == 0) {
                    return;
                }
                emojiPackage.setEmojis(emojis);
                DownloadCenter.getInstance().download(emojiPackage);
                // The button stays disabled until the listener sees DONE or FAIL, or until
                // enableDownloadButton is called.
                downloadButton.setState(1);
                downloadButton.setProgress(ResourceStrings.current.downloading, -1.0F);
                downloadButton.setEnabled(false);
                downloadButton.setTextColor(0xff36cab6);

                // Records a download event tagged with the package guid.
                BQMMEventParam eventParam = new BQMMEventParam();
                eventParam.setPackageId(emojiPackage.getGuid());
                EventTracker.trackEvent(EventTracker.EventName.downloadPreloadPackage.toString(), eventParam);

            }
        });

    }

    /**
     * Only has an effect if called before initData runs.
     */
    public void setEmojis(List<Emoji> emojis) {
        this.emojis = emojis;
    }

    public void enableDownloadButton() {
        // Null until inflaterView has run, so a call that comes too early does nothing.
        if (downloadButton != null) {
            downloadButton.setEnabled(true);
        }
    }

    /**
     * Static, and holds the fragment only through a WeakReference, so DownloadCenter keeping the
     * observer does not keep a destroyed fragment in memory.
     */
    private static class PackageDownloadListener extends DownloadObserver {
        float progress;

        WeakReference<FacePageFragment> activityRef = null;

        PackageDownloadListener(FacePageFragment fragment) {
            activityRef = new WeakReference<FacePageFragment>(fragment);
        }
        
        @Override
        public void onDownloadUpdate(DownloadTask task) {
            if (activityRef == null || activityRef.get() == null) return;
            FacePageFragment obj = activityRef.get();
            // Updates for other packages' tasks are ignored.
            if (!task.getEmojiPackage().getGuid().equals(obj.emojiPackage.getGuid())) {
                return;
            }
            if (task.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
                obj.downloadButton.setEnabled(false);
                obj.downloadButton.setState(1);
                obj.downloadButton.setTextColor(ColorResources.getColor("bqmm_preload_button_text_color_download", 0xffffffff));
                // Fraction done, scaled to a whole percent below: 30 of 120 gives 0.25 and shows
                // 25.
                progress = task.getProgress() / task.getTotal();
                obj.downloadButton.setProgress(ResourceStrings.current.downloading,
                        Math.round(progress * 100));
            } else if (task.state.equals(DownloadTask.DownloadState.DONE)
                    || task.state.equals(DownloadTask.DownloadState.FAIL)) {
                // DONE only re-enables the button; FAIL also resets it to state 0 and the initial
                // label so that the download can be retried.
                if (task.state.equals(DownloadTask.DownloadState.FAIL)) {
                    obj.downloadButton.setState(0);
                    obj.downloadButton.setCurrentText("\u4e0b\u8f7d");
                }
                obj.downloadButton.setEnabled(true);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here means the button is not updated while the fragment is paused;
        // onResume registers the observer again.
        DownloadCenter.getInstance().removeObserver(downloadListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        DownloadCenter.getInstance().addObserver(downloadListener);
    }


    public void showLastPage() {
        if (viewPager != null) {
            // Jumps without animation to the last page built; viewPager is null before
            // inflaterView has run.
            viewPager.setCurrentItem(pageCount - 1, false);
        }
    }

    public void showFirstPage() {
        if (viewPager != null) {
            // Jumps without animation to the first page; does nothing if the view has not been
            // inflated.
            viewPager.setCurrentItem(0, false);
        }
    }
}
