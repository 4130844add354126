/*
 * Emoji keyboard view that shows emoji packages as pages of a ViewPager with a tab strip, backed
 * by an EmojiPagerAdapter. The tab list is built by reloadPackages from the installed packages: a
 * built-in unicode tab goes first, and a face tab is put before it when preload packages exist.
 * Changes reported by EmojiPackageManager (through update) and by refreshByNotify record the
 * current tab and rebuild the list right away, or set pendingRefresh to do it on the next window
 * focus. reloadDefaultPackage runs an async chain (category request, package detail,
 * DownloadCenter download) whose result reaches PackageDownloadListener. initKeyboard registers
 * the observers, and initViews runs from onFinishInflate to look up the child views.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.EmojiPagerAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.view.KeyboardViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.PackageCategoryBean;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.DownloadCenter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.EmojiDiskCache;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadObserver;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.BQMMConstant;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiPackageManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store.EmojiPackageList;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiBeanConverter;
import com.ixdetec.bqmmplugin.rc.sop.api.service.impl.open.category.CategoryApi;
import com.ixdetec.bqmmplugin.rc.sop.api.emoticonpackage.PackageApi;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Emoticon;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.EmoticonPackage;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.NewEmojiTip;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.PackageCategory;
import com.ixdetec.bqmmplugin.rc.sop.api.newemoji.NewEmojiTipChecker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Acts as the adapter's item, emoji-preload and scroll listener, as the tab strip's top-page
 * listener, and as an Observer of EmojiPackageManager.
 */
public class BQMMKeyboard extends RelativeLayout implements ItemClickListener, KeyboardMarker,
        PreloadDataListener, OnTopPageChangedListener, Observer {

    /**
     * Store button that opens EmojiPackageList; disabled while the default package is being
     * fetched.
     */
    private RelativeLayout rootView;
    private ViewPager viewPager;
    private ImageView newEmojiImage;
    private TabStrip tabStrip;
    private EmojiPagerAdapter adapter;
    /**
     * Current tab list, including the unicode and optional face tabs; replaced on every
     * reloadPackages.
     */
    private List<EmojiPackage> packages;
    /**
     * Preload packages; whether this list is non-empty decides if a face tab is shown.
     */
    private List<EmojiPackage> extraPackages;
    private Context context;
    private View rootView2;
    /**
     * Result of the "default" category request; its first package is the one downloaded and
     * matched against download tasks.
     */
    private PackageCategoryBean categoryBean;
    private PackageDownloadListener downloadListener;
    private KeyboardListener keyBoardListener;
    /**
     * Forwarder given to the adapter, so it can call keyBoardListener even when that is set or
     * changed later.
     */
    private KeyboardListener innerListener;
    private PackageStore emojiSdk;
    /**
     * Set by onDetachedFromWindow and cleared by initKeyboard; while set, refreshByNotify does
     * nothing.
     */
    private boolean detached;
    private boolean attached = false;
    /**
     * Set when a refresh came in without window focus, so the next focus gain reloads.
     */
    private boolean pendingRefresh;
    /**
     * 0 after attach and 1 after the first focus gain; only focus gains after the first one may
     * run a pending reload.
     */
    private int windowFocusState;
    private boolean windowFocused = false;
    private NewEmojiTip newEmojiTip;
    private List<Emoji> emojis = new ArrayList<Emoji>();
    /**
     * Guards reloadDefaultPackage against starting a second fetch while one is in flight; cleared
     * on every failure path and on download DONE.
     */
    private boolean initializing = false;
    /**
     * Face emojis per key, accumulated across calls and pushed to the adapter as a whole map.
     */
    private Map<String, List<Emoji>> faceDataMap = new HashMap<String, List<Emoji>>();
    private Map<String, List<Emoji>> preloadDataMap = new HashMap<String, List<Emoji>>();
    /**
     * Tab identity saved in update before a reload, so setupAdapter can select the same tab
     * afterwards.
     */
    private String currentTabCode;
    private int currentIndex;

    /**
     * Every constructor only builds the root view; the child views are looked up later in
     * onFinishInflate.
     */
    public BQMMKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initRootView(context);
    }

    public BQMMKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);

        initRootView(context);
    }

    public BQMMKeyboard(Context context) {
        super(context);

        initRootView(context);
    }

    /**
     * Reverse of getTabCode. "0" gives index 0 without any check, "1" finds the first tab_type "1"
     * package, "3" finds the first package whose isDefaultPackage is "0", and any other code is
     * matched against guids. Returns -1 for null or when nothing matches.
     */
    private int findPackageIndex(List<EmojiPackage> packages, String code) {
        if (code == null) {
            return -1;
        }
        switch (code) {
            case "0":
                return 0;
            case "1":
                int index = -1;
                for (int i = 0; i < packages.size(); i++) {
                    if (packages.get(i).getTab_type().equals("1")) {
                        index = i;
                        break;
                    }
                }
                return index;
            case "3":
                int index2 = -1;
                for (int i = 0; i < packages.size(); i++) {
                    if (packages.get(i).getIsDefaultPackage() != null && packages.get(i).getIsDefaultPackage()
                            .equals("0")) {
                        index2 = i;
                        break;
                    }
                }
                return index2;
            default:
                int index3 = -1;
                for (int i = 0; i < packages.size(); i++) {

                    if (packages.get(i).getGuid() != null && packages.get(i).getGuid().equals(code)) {
                        index3 = i;
                        break;
                    }
                }
                return index3;
        }
    }

    /**
     * Encodes the tab at currentIndex: "0" for a tab_type "0" package, "1" for tab_type "1", "3"
     * for a default package with no guid, and otherwise its guid. Returns "" for a null or empty
     * list. For example, with [face, unicode, P(guid "abc")] and index 2 it returns "abc", and
     * findPackageIndex later finds "abc" wherever it ends up.
     */
    private String getTabCode(List<EmojiPackage> packages, int currentIndex) {
        String id = "";
        if (hasItems(packages)) {
            // An index past the end, left over from a longer earlier list, is clamped to the last
            // tab. For example, index 5 on 3 tabs reads tab 2.
            if (currentIndex >= packages.size()) {
                currentIndex = packages.size() - 1;
            }
            if (packages.get(currentIndex).getTab_type().equals("0")) {
                id = "0";
            } else if (packages.get(currentIndex).getTab_type().equals("1")) {
                id = "1";
            } else {
                if ("0".equals(packages.get(currentIndex).getIsDefaultPackage()) && packages.get(
                        currentIndex).getGuid() == null) {
                    id = "3";
                } else {
                    id = packages.get(currentIndex).getGuid();
                }
            }
        }
        return id;
    }

    /**
     * initializing is set only after the category request has been issued.
     */
    private void loadKeyboardData() {
        loadPackageCategory();
        initializing = true;
    }

    /**
     * Builds the content view and adds it as the only child; its tag later supplies the child view
     * ids.
     */
    private void initRootView(Context context) {
        this.context = context;
        rootView2 = KeyboardViewFactory.createView(context);
        emojiSdk = PackageStore.getInstance();
        addView(rootView2);
    }

    /**
     * Makes a neighbouring package page jump to its last inner page, so swiping back lands at its
     * end. Fragment types not listed here are ignored.
     */
    private void resumeFragment(Fragment currentFragment2) {
        if (currentFragment2 instanceof EmojiPanelFragment) {
            ((EmojiPanelFragment) currentFragment2).showLastPage();
        } else if (currentFragment2 instanceof FacePageFragment) {
            ((FacePageFragment) (currentFragment2)).showLastPage();
        } else if (currentFragment2 instanceof FaceFragment) {
            ((FaceFragment) (currentFragment2)).showLastPage();
        } else if (currentFragment2 instanceof KeyboardEmojiFragment) {
            ((KeyboardEmojiFragment) (currentFragment2)).showLastPage();
        }
    }

    /**
     * Second step of the default package setup: fetches the package's emoticons, attaches them to
     * the first category package and hands it to DownloadCenter, whose progress reaches
     * PackageDownloadListener.
     */
    private void loadEmoticonPackage(String emojiPackageId) {
        PackageApi api = new PackageApi();
        api.getPackageDetail(emojiPackageId, new TypedCallback<EmoticonPackage>() {
            @Override
            public void onResponse(ApiResponse<EmoticonPackage> response) {
                // A non-zero code or an error ends the setup, clears initializing and refreshes
                // with "keyboard_init_fail".
                if (response.getCode().intValue() == 0) {
                    EmoticonPackage emoticonPackage = response.getData();
                    List<Emoticon> emoticonList = emoticonPackage.getEmoticions();
                    emojis = EmojiBeanConverter.toEmojis(emoticonList);

                    categoryBean.getEmojiPackages().get(0).setEmojis(emojis);
                    EmojiPackage installedPackage = categoryBean.getEmojiPackages().get(0);
                    installedPackage.setEmojis(emojis);
                    DownloadCenter.getInstance().download(installedPackage);
                } else {
                    KJLoger.debug("errorcode=" + response.getCode() + " when getPackageDetail");
                    initializing = false;
                    refreshByNotify("keyboard_init_fail");
                }
            }

            @Override
            public void onError(Throwable t) {
                initializing = false;
                refreshByNotify("keyboard_init_fail");
            }
        });
    }

    /**
     * Adds emojis to the shared quick-emoji map keyed by emo code; an existing entry is never
     * replaced, so the first emoji seen for a code wins.
     */
    private void cacheQuickEmojis(List<Emoji> emojis) {

        for (Emoji emoji : emojis) {
            if (BQMM.getInstance().getmQuickEmojis().get(emoji.getEmoCode()) == null) {
                BQMM.getInstance().getmQuickEmojis().put(emoji.getEmoCode(), emoji);
            }
        }
    }

    /**
     * Works on the given list and returns it. It removes the first default package
     * (isDefaultPackage "0"), marks every remaining package as tab_type "2", and puts a built-in
     * unicode package at index 0 that counts as default and downloaded.
     */
    private List<EmojiPackage> prependUnicodeTab(List<EmojiPackage> packages) {

        EmojiPackage defaultPackage = findDefaultPackage(packages);
        if (defaultPackage != null) {
            packages.remove(defaultPackage);
        }
        EmojiPackage unicodePackage = new EmojiPackage();
        unicodePackage.setGuid("defatul_unicode_emoji");
        unicodePackage.setIsDefaultPackage("0");
        unicodePackage.setIshaddown(true);
        unicodePackage.setTab_type("2");
        for (int i = 0; i < packages.size(); i++) {
            packages.get(i).setTab_type("2");
            // Only emoji-type packages that have a guid feed the quick-emoji cache.
            if (packages.get(i).getGuid() != null && packages.get(i).is_emoji()) {

                cacheQuickEmojis(emojiSdk.findEmojisByPackageId(packages.get(i).getGuid()));
            }
        }

        packages.add(0, unicodePackage);
        return packages;
    }

    /**
     * First step of the default package setup: requests the "default" category and, when it
     * converts, continues with the detail of its first package.
     */
    private void loadPackageCategory() {
        final CategoryApi categoryApi = new CategoryApi();
        categoryApi.getCategoryByCode("default", new TypedCallback<PackageCategory>() {
            @Override
            public void onResponse(ApiResponse<PackageCategory> response) {
                if (response.getCode().intValue() == 0) {
                    PackageCategory category = response.getData();
                    categoryBean = EmojiBeanConverter.toCategoryBean(context, category);
                    if (categoryBean != null) {
                        String packageId = categoryBean.getEmojiPackages().get(0).getGuid();
                        loadEmoticonPackage(packageId);
                    } else {
                        initializing = false;
                        rootView.setEnabled(true);
                        refreshByNotify("keyboard_init_fail");
                    }
                } else {
                    KJLoger.debug(
                            "errorcode=" + response.getCode() + "when getCategoryDetailsByCode");
                    initializing = false;
                    refreshByNotify("keyboard_init_fail");
                }
            }

            @Override
            public void onError(Throwable t) {
                initializing = false;
                KJLoger.debug("onError when getCategoryDetailsByCode");
                refreshByNotify("keyboard_init_fail");
            }
        });
    }

    /**
     * Counterpart of resumeFragment: resets a neighbouring page to its first inner page, so
     * swiping forward starts at its beginning.
     */
    private void pauseFragment(Fragment fragment) {
        if (fragment instanceof EmojiPanelFragment) {
            ((EmojiPanelFragment) fragment).showFirstPage();
        } else if (fragment instanceof FacePageFragment) {
            ((FacePageFragment) (fragment)).showFirstPage();
        } else if (fragment instanceof FaceFragment) {
            ((FaceFragment) (fragment)).showFirstPage();
        } else if (fragment instanceof KeyboardEmojiFragment) {
            ((KeyboardEmojiFragment) (fragment)).showFirstPage();
        }
    }

    /**
     * "keyboard_init" marks the current list's first default package as not downloaded and
     * "keyboard_init_fail" marks it as downloaded; any other message changes nothing. With no list
     * yet, it only loads the installed packages.
     */
    private void updateDefaultPackageState(String state) {
        if (state.equals("keyboard_init")) {
            if (packages == null) {
                packages = EmojiPackageManager.getInstance().getInstalledPackages();
                return;
            }
            EmojiPackage defaultPackage = findDefaultPackage(packages);

            defaultPackage.setIshaddown(false);
        } else if (state.equals("keyboard_init_fail")) {
            if (packages == null) {
                packages = EmojiPackageManager.getInstance().getInstalledPackages();
                return;
            }
            EmojiPackage defaultPackage = findDefaultPackage(packages);

            defaultPackage.setIshaddown(true);
        }
    }

    /**
     * Needs the tag of rootView2 to be a map from view names to ids; each child view below is
     * found through one of its keys.
     */
    private void initViews() {
        EmojiPackageManager.getInstance().loadRecommendCategories();
        EmojiDiskCache.getInstance().prepareCache();

        Map<String, Integer> map = (Map<String, Integer>) rootView2.getTag();
        rootView = (RelativeLayout) rootView2
                .findViewById(map.get("keyboardButtonStore"));
        viewPager = (ViewPager) rootView2
                .findViewById(map.get("keyboardParentViewPager"));
        newEmojiImage = (ImageView) rootView2.findViewById(
                map.get("keyboardImageViewEmojiNew"));
        tabStrip = (TabStrip) rootView2.findViewById(
                map.get("pagerSlidingTabStrip"));
        // Page changes from the tab strip come back through onTopPageChanged.
        tabStrip.setTopTopViewPageLinstener(this);

        // 调用检测是否有新表情的接口，决定是否显示红点
        loadNewEmojiTip();
        reloadPackages();

        rootView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click always opens the store.
                getContext().startActivity(
                        new Intent(getContext(), EmojiPackageList.class));

                BQMMEventParam param = new BQMMEventParam();
                // isNew records whether the red dot was showing at the time of the click.
                param.setIsNew(newEmojiImage.getVisibility() == View.VISIBLE ? "1" : "0");
                // Storing the tip's timestamp marks it as seen, so loadNewEmojiTip hides the dot
                // on later checks until the server sends a different timestamp.
                if (newEmojiTip != null && newEmojiTip.getNewEmojiCount() != 0) {
                    DownloadStatusStore.getInstance().setNewEmojiCountTimestamp(newEmojiTip.getNewEmojiCountTimestamp());
                    newEmojiImage.setVisibility(View.GONE);
                }
                // param2 always reports tab index 0, the store tab.
                BQMMEventParam param2 = new BQMMEventParam();
                param2.setIndex(0);
                EventTracker.trackEventWithParam(
                        EventTracker.EventName.clickShopTab.toString(), param);
                EventTracker.trackEventWithParam(
                        EventTracker.EventName.clickTabAt.toString(), param2);
            }

        });

    }

    private <T> boolean hasItems(List<T> list) {
        return list != null && list.size() > 0;
    }

    /**
     * Returns the first package whose isDefaultPackage is "0", or null if there is none.
     */
    private EmojiPackage findDefaultPackage(List<EmojiPackage> packages) {
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).getIsDefaultPackage() != null && packages.get(i).getIsDefaultPackage()
                    .equals("0")) {
                return packages.get(i);
            }
        }
        return null;
    }

    /**
     * Clearing pendingRefresh first means any deferred refresh is covered by this reload.
     */
    private void reloadPackages() {
        pendingRefresh = false;
        packages = EmojiPackageManager.getInstance().getInstalledPackages();
        packages = prependUnicodeTab(packages);
        // Preloads are read fresh on every reload, so whether the face tab exists follows their
        // current availability.
        extraPackages = EmojiPackageManager.getInstance().getAvailablePreloads();
        if (hasItems(extraPackages)) {
            // The face tab is a bare placeholder with only tab_type "0", added in front of the
            // unicode tab. For example, [unicode, A, B] becomes [face, unicode, A, B].
            if (!packages.get(0).getTab_type().equals("0")) {
                EmojiPackage faceEmoji = new EmojiPackage();
                faceEmoji.setTab_type("0");
                packages.add(0, faceEmoji);
            }
        } else {
            if (packages == null) {
                KJLoger.debug("");
            }
            if (packages.get(0).getTab_type().equals("0")) {
                packages.remove(0);
            }
        }

        setupAdapter();
    }

    /**
     * Shows the red dot when the server's timestamp is non-null and differs from the stored one,
     * and hides it when they are equal. With a count of 0, a null timestamp, a non-zero code or an
     * error, the dot is left as it is.
     */
    private void loadNewEmojiTip() {
        NewEmojiTipChecker checker = new NewEmojiTipChecker();
        checker.checkNewEmojiTip(new TypedCallback<NewEmojiTip>() {
            @Override
            public void onResponse(ApiResponse<NewEmojiTip> response) {

                if (response.getCode().intValue() == 0) {
                    newEmojiTip = response.getData();
                    if (newEmojiTip.getNewEmojiCount() != 0) {
                        String timestamp = DownloadStatusStore.getInstance().getNewEmojiCountTimestamp();
                        if (newEmojiTip.getNewEmojiCountTimestamp() != null
                                && !newEmojiTip.getNewEmojiCountTimestamp().equals(timestamp)) {
                            newEmojiImage.setVisibility(VISIBLE);
                        } else if (newEmojiTip.getNewEmojiCountTimestamp() != null
                                && newEmojiTip.getNewEmojiCountTimestamp().equals(timestamp)) {
                            newEmojiImage.setVisibility(GONE);
                        }
                    }
                } else {
                    KJLoger.debug("errorcode =" + response.getCode() + " when getErrorCode");
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Builds a new forwarder on every setupAdapter call; each event reads keyBoardListener at the
     * time it fires and is dropped when that is null.
     */
    private void bindInnerListener() {
        innerListener = new KeyboardListener() {

            @Override
            public void onDelete() {
                if (keyBoardListener != null) {
                    keyBoardListener.onDelete();
                }
            }

            @Override
            public void onEmojiSelected(Emoji emoji) {
                if (keyBoardListener != null) {
                    keyBoardListener.onEmojiSelected(emoji);
                }
            }

            @Override
            public void onTextSelected(String text) {
                if (keyBoardListener != null) {
                    keyBoardListener.onTextSelected(text);
                }
            }

            @Override
            public void onEmojiPressed(Emoji emoji) {
                if (keyBoardListener != null) {
                    keyBoardListener.onEmojiPressed(emoji);
                }
            }
        };
        adapter.setKeyboardListener(innerListener);
    }

    /**
     * Removes only the download observer; the EmojiPackageManager observer is removed in
     * onDetachedFromWindow.
     */
    public void destory() {
        if (downloadListener != null) {
            DownloadCenter.getInstance().removeObserver(downloadListener);
        }
    }

    public KeyboardListener getKeyBoardListener() {
        return this.keyBoardListener;
    }

    /**
     * Returns the forwarder, not the listener set by the caller; it is null until the first
     * setupAdapter.
     */
    public KeyboardListener getListener() {
        return this.innerListener;
    }

    public void hideKeyboard() {
        if (getVisibility() != View.GONE) {
            setVisibility(GONE);
        }
    }

    /**
     * Must run before package or download changes can refresh the keyboard; it also clears
     * detached, which re-enables refreshByNotify after a detach.
     */
    public void initKeyboard() {
        downloadListener = new PackageDownloadListener(BQMMKeyboard.this);
        DownloadCenter.getInstance().addObserver(downloadListener);
        EmojiPackageManager.getInstance().addObserver(this);

        detached = false;
    }

    public boolean isKeyboardVisible() {
        return getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Resetting the focus state means the first focus gain after attaching never triggers a
        // reload.
        windowFocusState = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (downloadListener != null) {
            DownloadCenter.getInstance().removeObserver(downloadListener);
        }
        // After detaching, both observers are removed and detached blocks refreshByNotify until
        // initKeyboard runs again.
        EmojiPackageManager.getInstance().deleteObserver(this);
        detached = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are looked up only here, so a keyboard that is never inflated from a layout never
        // runs initViews.
        initViews();
    }

    @Override
    public void onInitDataFinish(List<EmojiPackage> packages) {
        // Takes effect on the next setupAdapter, as the adapter's tab packages.
        this.extraPackages = packages;
    }

    /**
     * Data arriving before the adapter exists stays in the map and reaches the adapter with the
     * next call made after it exists.
     */
    public void onInitFaceData(String key, List<Emoji> emojiList) {
        faceDataMap.put(key, emojiList);
        if (adapter != null) {
            adapter.setEmojisByGuid(faceDataMap);
        }
    }

    @Override
    public void onInitPreloadData(String key, List<Emoji> emojiList) {
        preloadDataMap.put(key, emojiList);
        if (adapter != null) {
            adapter.setRecommendEmojis(preloadDataMap);
        }
    }

    @Override
    public void onPackageAllDownload() {
    }

    public void onReloadDefaultPackage() {
        reloadDefaultPackage();
    }

    /**
     * Prepares the neighbours of the shown page. For example, with 5 pages at position 2, page 1
     * is moved to its last inner page and page 3 to its first. The first page only prepares its
     * right neighbour and the last page only its left, and a single page prepares nothing.
     */
    @Override
    public void onTopPageChanged(int position, int pageCount) {
        if (adapter != null) {
            if (position > 0 && position < pageCount - 1) {
                // instantiateItem is used here to get the fragment for a neighbouring position.
                Fragment fragment = (Fragment) adapter.instantiateItem(viewPager,
                        position - 1);
                resumeFragment(fragment);

                fragment = (Fragment) adapter.instantiateItem(viewPager,
                        position + 1);
                pauseFragment(fragment);
            } else if (position == 0) {
                //第一个页面时候，默认将右页面初始化
                if (pageCount > position + 1) {
                    Fragment fragment = (Fragment) adapter.instantiateItem(viewPager,
                            position + 1);
                    pauseFragment(fragment);
                }
            }
            else if (position == pageCount - 1) {
                if (pageCount > 1) {
                    Fragment fragment = (Fragment) adapter.instantiateItem(viewPager,
                            position - 1);
                    resumeFragment(fragment);
                }
            }

        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (visibility == View.VISIBLE) {
            // Opening work runs only while attached: pending package changes are committed and the
            // visit timer starts. INVISIBLE is treated as neither open nor closed.
            if (attached) {
                EmojiPackageManager.getInstance().commitPendingPackages();
                EventTracker.startTimer(EventTracker.EventName.visitTimeOnKeyboard.toString());
                EventTracker.trackEvent(EventTracker.EventName.openKeyboard.toString());
            }
        } else if (visibility == View.GONE) {
            EventTracker.stopTimer(EventTracker.EventName.visitTimeOnKeyboard.toString());
            EventTracker.trackEvent(EventTracker.EventName.closeKeyboard.toString());
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        this.windowFocused = hasWindowFocus;
        if (hasWindowFocus) {
            // Reloads only on a focus gain after the first one, and only if a refresh was deferred
            // while unfocused.
            if (windowFocusState > 0 && pendingRefresh) {
                reloadPackages();
            }
            windowFocusState = 1;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Stops the visit timer when the window is gone, but no close event is sent here.
        if (visibility == View.GONE) {
            EventTracker.stopTimer(EventTracker.EventName.visitTimeOnKeyboard.toString());
        }

        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Called with "keyboard_init" and "keyboard_init_fail". It updates the default package flag,
     * then reloads now if the window has focus, or defers the reload to the next focus gain.
     */
    public void refreshByNotify(String message) {
        if (detached) {
            return;
        }
        updateDefaultPackageState(message);
        if (windowFocused) {
            reloadPackages();
        } else {
            pendingRefresh = true;
        }
    }

    public void setKeyBoardListener(KeyboardListener currentListener) {
        keyBoardListener = currentListener;
    }

    /**
     * The context must be a FragmentActivity, because the adapter is created once from its support
     * fragment manager. Later calls reuse that adapter and only rebind its listeners and data.
     */
    @SuppressLint("NewApi")
    private void setupAdapter() {

        if (adapter == null) {
            adapter = new EmojiPagerAdapter(
                    ((FragmentActivity) getContext()).getSupportFragmentManager(), 1,
                    context);
        }

        bindInnerListener();
        adapter.setPackages(packages);
        adapter.setItemListener(BQMMKeyboard.this);
        adapter.setEmojiListener(BQMMKeyboard.this);
        adapter.setScrollListener(BQMMKeyboard.this);
        adapter.setItemListener(this);
        adapter.setTabPackages(extraPackages);
        if (viewPager.getAdapter() != null) {
            // On a rebuild, the tab saved in currentTabCode is searched for in the new list. The
            // index is published even when it is -1, but the pager is moved only when the tab is
            // found.
            int currentItem = findPackageIndex(packages, currentTabCode);
            BQMMConstant.keyBoardParentViewpageIndex = currentItem;
            adapter.notifyDataSetChanged();

            if (currentItem != -1) {
                viewPager.setCurrentItem(currentItem);
            }
        } else {
            // The first call attaches the adapter and keeps one page on each side alive.
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(1);
        }
        tabStrip.setViewPager(viewPager);
        tabStrip.setVisibility(View.VISIBLE);
    }

    public void showKeyboard() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Disables the store button, marks the default package as not downloaded and starts the
     * category, detail and download chain, unless one is already running.
     */
    private void reloadDefaultPackage() {
        if (initializing) {
            return;
        }
        rootView.setEnabled(false);
        refreshByNotify("keyboard_init");
        loadKeyboardData();
    }

    /**
     * Holds the keyboard weakly, so DownloadCenter's reference to the listener does not keep the
     * view alive; it stops once the keyboard is collected.
     */
    private static class PackageDownloadListener extends DownloadObserver {
        WeakReference<BQMMKeyboard> keyboardRef = null;

        PackageDownloadListener(BQMMKeyboard keyboard) {
            keyboardRef = new WeakReference<BQMMKeyboard>(keyboard);
        }

        @Override
        public void onDownloadUpdate(DownloadTask task) {
            BQMMKeyboard keyboard = keyboardRef.get();
            if (keyboard == null) {
                return;
            }
            if (keyboard.categoryBean == null) {
                return;
            }
            // Only tasks for the first package of the default category matter; other downloads are
            // ignored.
            if (task.getEmojiPackage().getGuid().equals(
                    keyboard.categoryBean.getEmojiPackages().get(0).getGuid())) {
                KJLoger.debug(task.state.name());
                // DOWNLOADING keeps the store button disabled. DONE marks the package as
                // downloaded, enables the button and ends initialization. FAIL ends initialization
                // and refreshes with "keyboard_init_fail".
                if (task.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
                    keyboard.rootView.setEnabled(false);
                } else if (task.state.equals(DownloadTask.DownloadState.DONE)) {
                    keyboard.categoryBean.getEmojiPackages().get(0).setDownstate("1");
                    keyboard.rootView.setEnabled(true);
                    keyboard.initializing = false;
                    EventTracker.trackEvent(
                            EventTracker.EventName.initializeKeyboardSuccess
                                    .toString());
                } else if (task.state.equals(DownloadTask.DownloadState.FAIL)) {
                    keyboard.initializing = false;
                    keyboard.refreshByNotify("keyboard_init_fail");
                    EventTracker.trackEvent(
                            EventTracker.EventName.initializeKeyboardFail
                                    .toString());
                }
            }
        }
    }

    /**
     * Called by EmojiPackageManager when packages change. The current tab is saved before the list
     * is rebuilt, then the reload runs now or is deferred to the next focus gain, like
     * refreshByNotify but without touching the default package flag.
     */
    @Override
    public void update(Observable observable, Object data) {

        currentIndex = viewPager.getCurrentItem();
        currentTabCode = getTabCode(packages, currentIndex);

        if (windowFocused) {
            reloadPackages();
        } else {
            pendingRefresh = true;
        }
    }
}
