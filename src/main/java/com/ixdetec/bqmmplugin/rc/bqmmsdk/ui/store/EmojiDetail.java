/*
 * Shows a preview of one sticker, chosen by the code in the launching intent, together with the
 * package it belongs to and a download button for that package. The emoji is looked up locally
 * first. If its package is installed, the page is drawn straight away in the downloaded state.
 * Otherwise the emoji, the package or both are fetched over the network and the page is redrawn
 * from the callback. refreshView and showError switch between the package info area and an error
 * area. While the activity is resumed it observes DownloadCenter, so progress, completion and
 * failure repaint the button.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.ui.BaseActivity;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.NetworkUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.ViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.DownloadCenter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadObserver;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiPackageManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiBeanConverter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.client.request.emoticon.EmoticonApi;
import com.ixdetec.bqmmplugin.rc.sop.api.emoticonpackage.PackageApi;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Emoticon;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.EmoticonPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class EmojiDetail extends BaseActivity {
    /**
     * Root view built by ViewFactory; its tag holds a Map from view names to view ids, which
     * initWidget uses to find each child.
     */
    private View rootView;
    /**
     * Sticker code read from the intent; used for the local lookup, the network fetch by code, and
     * showSticker.
     */
    private String emojiCode;
    /**
     * Package shown in the bottom area; null until it is found locally or fetched. The listener,
     * click handlers and refreshView all test or use it, and its downstate is set to "1" once it
     * is known to be installed.
     */
    private EmojiPackage emojiPackage;
    /**
     * Emoji for emojiCode; every path that calls loadPackage sets it first, because the package
     * callbacks read its ids for tracking.
     */
    private Emoji emoji;
    private ImageView newPrompt;
    private TextView nameView;
    /**
     * Replaced with the converted emoticon list each time downloadPackage gets a successful
     * response.
     */
    private List<Emoji> emojis = new ArrayList<>();
    private ImageView packageImage;
    private TextView infoView;
    private BQMMMessageText messageText;
    private RelativeLayout bottomLayout;
    private DownloadButton downloadButton;
    private LinearLayout backButton;
    /**
     * PackageStore singleton used to find emojis by code and packages by guid.
     */
    private PackageStore sdkManager;

    private RelativeLayout packageInfoLayout;
    private RelativeLayout errorLayout;
    private ProgressBar progressBar;

    /**
     * Added in onResume and removed in onPause, so button updates arrive only while the page is in
     * the foreground; tasks for other packages are skipped by comparing guids.
     */
    private DownloadObserver downloadListener = new DownloadObserver() {
        // Fraction of the download done; for progress and total giving 0.25, the button is passed
        // 25 after scaling by 100 and rounding.
        private float progressRatio;

        @Override
        public void onDownloadUpdate(DownloadTask task) {
            // There is nothing to match tasks against until the package is known.
            if (emojiPackage == null) return;
            if (task.getEmojiPackage().getGuid().equals(emojiPackage.getGuid())) {
                // While downloading, the button is disabled and switched to state 1 so that it
                // shows progress colours.
                if (task.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
                    downloadButton.setEnabled(false);
                    downloadButton.setState(1);
                    progressRatio = task.getProgress() / task.getTotal();
                    downloadButton.setProgress(ResourceStrings.current.downloading, Math.round(progressRatio * 100));
                    downloadButton.setBackgroundProgressColor(ColorResources.getColor("bqmm_emoji_detail_download_button_progress_color",0));
                    downloadButton.setBackgroundSecondColor(ColorResources.getColor("bqmm_emoji_detail_download_button_progress_background_color",0));
                } else if (task.state.equals(DownloadTask.DownloadState.DONE)) {
                    progressRatio = 0.0f;
                    downloadButton.setProgress(ResourceStrings.current.downloadComplete,progressRatio);
                    downloadButton.setCurrentText(ResourceStrings.current.downloaded);
                    downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloaded", -4408132));
                    downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_downloaded", -4408132));
                    downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_downloaded",0));
                    downloadButton.setState(0);
                    downloadButton.setEnabled(false);
                    emojiPackage.setDownstate("1");
                } else if (task.state.equals(DownloadTask.DownloadState.FAIL)) {
                    downloadButton.setState(0);
                    downloadButton.setCurrentText("下载");
                    downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -13186378));
                    downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
                    downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download",0));
                    downloadButton.setEnabled(true);
                }
            }

        }
    };

    /**
     * Reads the code under the key Emoji_Detail_Code; getStringExtra gives null when the extra is
     * absent.
     */
    @Override
    public void initData() {
        sdkManager = PackageStore.getInstance();
        emojiCode = getIntent().getStringExtra("Emoji_Detail_Code");

        super.initData();
    }

    /**
     * Binds the views, then resolves the emoji and its package along one of three paths. If the
     * installed package is found locally, the page is drawn as downloaded. If the emoji is known
     * but its package is not installed, the package is fetched. If the emoji is not known locally,
     * it is fetched by code first. With no network on the second path, the method returns early
     * and skips the bottom-area click handler and the final refreshView.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        // Each view is found by name through the id map in the root view's tag; the title bar
        // carries its own map for its back button.
        Map ids = (Map) rootView.getTag();
        View titleView = (View) findViewById((Integer) ids.get("singleEmojiDetailRootTitleView"));
        Map titleIds = (Map) titleView.getTag();
        backButton = (LinearLayout) rootView.findViewById((Integer) titleIds.get("titleViewButtonBack"));
        backButton.setClickable(true);
        packageImage = (ImageView) rootView.findViewById((Integer) ids.get("singleEmojiDetailPackageImageView"));
        nameView = (TextView) rootView.findViewById((Integer) ids.get("singleEmojiDetailTextViewName"));
        infoView = (TextView) rootView.findViewById((Integer) ids.get("singleEmojiDetailTextViewInfo"));
        messageText = (BQMMMessageText) rootView.findViewById((Integer) ids.get("singleEmojiDetailGifMovieView"));
        newPrompt = (ImageView) rootView.findViewById((Integer) ids.get("singleEmojiDetailNewEmojiPrompt"));
        downloadButton = (DownloadButton) rootView.findViewById((Integer) ids.get("singleEmojiDetailButtonDownload"));
        bottomLayout = (RelativeLayout) rootView.findViewById((Integer) ids.get("singleEmojiDetailButtomLayout"));
        packageInfoLayout = (RelativeLayout) rootView.findViewById((Integer) ids.get("singleEmojiDetailButtomPackageInfo"));
        errorLayout = (RelativeLayout) rootView.findViewById((Integer) ids.get("singleEmojiDetailButtomErrorLayout"));
        progressBar = (ProgressBar) rootView.findViewById((Integer) ids.get("singleEmojiDetailProgressView"));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                EventTracker.logSimpleEvent(EventTracker.EventName.clickBackOnEmojiPreviewPage.toString());
            }
        });

        // Only the first emoji that matches the code is used.
        List<Emoji> emojiList = sdkManager.findEmojisByCode(emojiCode);
        boolean needLoad = false;
        if (emojiList != null && emojiList.size() > 0) {
            emoji = emojiList.get(0);
            if (emoji != null && !TextUtils.isEmpty(emoji.getPackageId())) {
                boolean loadSuccess = false;
                // Scan the installed packages for one whose guid equals the emoji's package id.
                List<EmojiPackage> packages = EmojiPackageManager.getInstance().getInstalledPackages(); // 已下载贴纸包
                for (EmojiPackage pkg : packages) {
                    if (pkg.getGuid().equals(emoji.getPackageId())) {
                        loadSuccess = true;
                        emojiPackage = pkg;
                        break;
                    }
                }
                // Package not installed: with no network the sticker and the error area are shown;
                // otherwise the spinner stays visible while the package detail is fetched.
                if (!loadSuccess) {
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        showSticker(emojiCode);
                        showError();
                        return;
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    loadPackage(emoji.getPackageId());
                } else {
                    progressBar.setVisibility(View.GONE);
                    emojiPackage.setDownstate("1");
                    refreshView(true);
                    trackPreview(emoji.getPackageId(), emoji.getEmoCode(), emoji.getGuid(), true);
                }
            } else {
                needLoad = true;
            }
        } else {
            needLoad = true;
        }
        // No local emoji, or one without a package id, so the emoji is fetched by code.
        if (needLoad)
            loadEmoji(emojiCode);

        // Opens the package detail page, but only once a package is known. emojiPackage1 is the
        // same object, so replacing a null downstate with "0" also changes the field before the
        // object goes into the bundle under EmojiPackages.
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiPackage != null) {
                    EmojiPackage emojiPackage1 = emojiPackage;
                    if (emojiPackage.getDownstate() == null) {
                        emojiPackage1.setDownstate("0");
                    }
                    Intent intent = new Intent(EmojiDetail.this, EmojiPackageDetail.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EmojiPackages", emojiPackage1);
                    intent.putExtras(bundle);
                    showActivity(EmojiDetail.this, intent);
                    BQMMEventParam param = new BQMMEventParam();
                    param.setPackageId(emojiPackage1.getGuid());
                    param.setEmojiId(emoji.getGuid());
                    EventTracker.logEvent(EventTracker.EventName.clickPackageItemOnEmojiPreviewPage.toString(), param);
                }
            }
        });
        // Runs on every path that did not return early. If a network load is still pending,
        // emojiPackage can be null here, which hides the package widgets until a callback redraws
        // them.
        refreshView(true);
    }

    /**
     * Builds the root view through ViewFactory and keeps it for the id lookups in initWidget.
     */
    @Override
    public void setRootView() {
        rootView = ViewFactory.createEmojiDetailView(this);
        setContentView(rootView);
    }

    /**
     * Stops observing downloads and ends the visit timer started in onResume; the two calls pair
     * with those in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        DownloadCenter.getInstance().removeObserver(downloadListener);
        EventTracker.endTimedEvent(EventTracker.EventName.visitTimeOnEmojiPreviewPage.toString());
    }

    /**
     * Starts observing downloads and the visit timer. If the package is not yet marked "1",
     * PackageStore is checked for it, so a download that finished while the page was paused still
     * shows as downloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DownloadCenter.getInstance().addObserver(downloadListener);
        EventTracker.beginTimedEvent(EventTracker.EventName.visitTimeOnEmojiPreviewPage.toString());
        if (emojiPackage != null && !TextUtils.equals(emojiPackage.getDownstate(), "1")) {
            List<EmojiPackage> pkgs = PackageStore.getInstance().findEmojiPackagesByGuid(emojiPackage.getGuid());
            if (pkgs != null && pkgs.size() > 0) {
                markDownloaded();
            }
        }
    }

    /**
     * Fetches the emoji by code when it is not known locally. With no network it only draws the
     * sticker and shows the error area.
     */
    private void loadEmoji(String emojiCode) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showSticker(this.emojiCode);
            showError();
            return;
        }
        new EmoticonApi().getEmoticon(emojiCode, new TypedCallback<Emoticon>() {

            @Override
            public void onResponse(ApiResponse<Emoticon> response) {
                boolean loadFail = false;
                // Code 0 is the success case; any other code, a null body, or an emoji without a
                // package id ends in showError.
                if (response.getCode() == 0) {
                    Emoticon obj = response.getData();
                    if (obj != null) {
                        emoji = EmojiBeanConverter.toEmoji(obj);
                        // If PackageStore already holds the package it is drawn as downloaded;
                        // otherwise its details are fetched.
                        if (emoji.getPackageId() != null) {
                            List<EmojiPackage> list = sdkManager.findEmojiPackagesByGuid(emoji.getPackageId());
                            if (list == null || list.size() == 0) {
                                loadPackage(emoji.getPackageId());
                            } else {
                                emojiPackage = list.get(0);
                                refreshView(true);
                                trackPreview(emoji.getPackageId(), emoji.getEmoCode(), emoji.getGuid(), true);
                            }
                        } else {
                            loadFail = true;
                        }
                    } else {
                        loadFail = true;
                    }
                } else {
                    loadFail = true;
                }

                if (loadFail) {
                    showError();
                }
            }

            @Override
            public void onError(Throwable e) {
                showError();
            }
        });

    }

    /**
     * Fetches package details for a package that is not installed and draws them as downloadable.
     * Callers must set emoji beforehand, because every branch reports its ids through
     * trackPreview.
     */
    private void loadPackage(final String packageId) {
        new PackageApi().getPackageDetail(packageId, new TypedCallback<EmoticonPackage>() {
            @Override
            public void onResponse(ApiResponse<EmoticonPackage> response) {
                // The spinner is hidden on every outcome, including a success response without
                // data.
                progressBar.setVisibility(View.GONE);
                if (response.getCode() == 0) {
                    if (response.getData() != null && response.getData() instanceof EmoticonPackage) {
                        EmoticonPackage obj = response.getData();
                        // The converted package is drawn with refreshView(false), meaning not
                        // installed, which sets up the download button.
                        emojiPackage = EmojiBeanConverter.toEmojiPackage(EmojiDetail.this, obj, true);
                        refreshView(false);
                        trackPreview(emoji.getPackageId(), emoji.getEmoCode(), emoji.getGuid(), true);
                    }

                } else {
                    // A non-zero code leaves the sticker visible with the error area and logs a
                    // failed preview.
                    KJLoger.debug("errorcode=" + response.getCode() + "when getPackageDetail");
                    showSticker(emojiCode);
                    showError();
                    trackPreview(emoji.getPackageId(), emoji.getEmoCode(), emoji.getGuid(), false);
                }

            }

            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
                showError();
                trackPreview(emoji.getPackageId(), emoji.getEmoCode(), emoji.getGuid(), false);
            }
        });
    }

    /**
     * Logs the preview outcome: success reports the package and emoji guid, failure reports the
     * package and emoji code.
     */
    private void trackPreview(String packageId, String emojiCode, String emojiId, boolean isSuccess) {
        BQMMEventParam param = new BQMMEventParam();
        param.setPackageId(packageId);
        EventTracker.EventName eventName;
        if (isSuccess) {
            param.setEmojiId(emojiId);
            eventName = EventTracker.EventName.loadEmojiPreviewPageSuccess;
        } else {
            param.setEmojiCode(emojiCode);
            eventName = EventTracker.EventName.loadPackageEmojiPreviewPageFail;
        }
        EventTracker.logEvent(eventName.toString(), param);
    }

    /**
     * Draws the package area. isOffline true means the package is installed, so the button shows
     * as downloaded; false sets up a download button unless a download is already running. With a
     * null package the package widgets are hidden and only the sticker is drawn.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void refreshView(boolean isOffline) {
        packageInfoLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        if (emojiPackage != null) {
            packageImage.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
            // DownloadStatusStore reports "downloading" for a package whose download is already
            // running, and that keeps the button disabled in progress state instead of offering a
            // second download.
            if (!isOffline) {
                String downloadStatus = DownloadStatusStore.getInstance().getPackageDownState(emojiPackage.getGuid());
                if (downloadStatus != null && downloadStatus.equals("downloading")) {
                    downloadButton.setEnabled(false);
                    downloadButton.setState(1);
                    downloadButton.setCurrentText(ResourceStrings.current.downloading);
                } else {

                    downloadButton.setCurrentText(ResourceStrings.current.download);
                    downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -13186378));
                    downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
                    downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download",0));
                    downloadButton.setClickable(true);
                    downloadButton.setEnabled(true);
                    downloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks for a package without a guid are ignored; when offline, a
                            // toast asks the user to check the network.
                            if (emojiPackage.getGuid() != null && !emojiPackage.getGuid().equals("")) {
                                if (!NetworkUtils.isNetworkAvailable(activity)){
                                    FileUtils.showToast(activity, ResourceStrings.current.checkNetwork);
                                }else{
                                    // The button switches at once to a disabled progress state;
                                    // downloadPackage and downloadListener take over from here.
                                    downloadPackage(emojiPackage.getGuid());
                                    downloadButton.setState(1);// 等待下载

                                    downloadButton.setProgress(ResourceStrings.current.download,0);
                                    downloadButton.setEnabled(false);

                                    downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -13186378));
                                    downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
                                    downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download",0));

                                    BQMMEventParam param = new BQMMEventParam();
                                    param.setPackageId(emojiPackage.getGuid());
                                    EventTracker.logEvent(EventTracker.EventName.downloadPackageOnEmojiPreviewPage.toString(), param);
                                }
                            }
                        }
                    });
                }
            } else {
                // Installed package: the button is a disabled downloaded label.
                downloadButton.setEnabled(false);
                downloadButton.setState(0);
                downloadButton.setCurrentText(ResourceStrings.current.downloaded);
                downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloaded", -4408132));
                downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_downloaded", -4408132));
                downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_downloaded", -1));
            }

            // isDestroyed exists only from API 17. On a destroyed activity the method returns
            // before the cover load, so the name, intro, badge and sticker are left unchanged.
            if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()){
                return;
            }else {
                ImageLoader.with(packageImage).placeholder("bqmm_ui_image_bg").load((Object) emojiPackage.getCover());
            }
            nameView.setText(emojiPackage.getName());
            infoView.setText(emojiPackage.getIntro());
            // Promotion 1 shows the new badge, 0 hides it, and any other value leaves its
            // visibility as it was.
            if (emojiPackage.getPromotion() == 1) {
                newPrompt.setVisibility(View.VISIBLE);
            } else if (emojiPackage.getPromotion() == 0) {
                newPrompt.setVisibility(View.GONE);
            }
        } else {
            // No package: the details are hidden, and the button is INVISIBLE rather than GONE, so
            // it keeps its layout space.
            packageImage.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            infoView.setVisibility(View.GONE);
            downloadButton.setVisibility(View.INVISIBLE);
        }
        showSticker(emojiCode);
    }

    /**
     * Swaps the package info area for the error area; refreshView swaps them back.
     */
    private void showError() {
        packageInfoLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a one-row, one-column JSON array holding the code and "2", hands it to the message
     * view, sets the sticker size to 120dp converted to pixels, and sets the view's
     * disable-emoji-detail flag.
     */
    private void showSticker(String code) {
        JSONArray rowArray = new JSONArray();
        JSONArray columnArray = new JSONArray();
        columnArray.put(code);
        columnArray.put("2");
        rowArray.put(columnArray);
        messageText.showSticker(rowArray);
        messageText.setStickerSize(DensityUtils.dip2px(120.0F));
        messageText.setDisableEmojiDetail(true);
    }

    /**
     * Fetches the package detail again to get its emoticon list, attaches the converted emojis to
     * emojiPackage and hands the package to DownloadCenter; progress then reaches the button
     * through downloadListener. A non-zero code or a request error resets the button to the
     * enabled download state so the user can retry.
     */
    private void downloadPackage(String packageId) {
        new PackageApi().getPackageDetail(packageId, new TypedCallback<EmoticonPackage>() {
            @Override
            public void onResponse(ApiResponse<EmoticonPackage> response) {
                if (response.getCode() == 0) {
                    if (response.getData() != null) {
                        EmoticonPackage obj = response.getData();
                        List<Emoticon> list = obj.getEmoticions();
                        emojis = EmojiBeanConverter.toEmojis(list);
                        emojiPackage.setEmojis(emojis);
                        DownloadCenter.getInstance().download(emojiPackage);
                    }
                } else {
                    KJLoger.debug("errorcode=" + response.getCode() + "when getPackageDetail");
                    downloadButton.setState(0);
                    downloadButton.setCurrentText(ResourceStrings.current.download);
                    downloadButton.setEnabled(true);
                    downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -13186378));
                    downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
                    downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download",0));
                }
            }

            @Override
            public void onError(Throwable e) {
                KJLoger.debug("there are a error when getPackageDetail");
                downloadButton.setState(0);
                downloadButton.setCurrentText(ResourceStrings.current.download);
                downloadButton.setEnabled(true);
                downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -13186378));
                downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
                downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download",0));
            }
        });
    }

    /**
     * Sets the downloaded state found by onResume: a disabled button with downloaded text and
     * colours, and the package marked "1" so later onResume calls skip the PackageStore lookup.
     */
    private void markDownloaded() {
        downloadButton.setProgress(ResourceStrings.current.downloadComplete, 0);
        downloadButton.setCurrentText(ResourceStrings.current.downloaded);
        downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloaded", -4408132));
        downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_downloaded", -4408132));
        downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_downloaded",0));
        downloadButton.setState(0);
        downloadButton.setEnabled(false);
        emojiPackage.setDownstate("1");
    }
}
