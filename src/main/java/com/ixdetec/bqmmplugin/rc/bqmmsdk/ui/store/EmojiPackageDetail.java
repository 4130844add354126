package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.ui.BaseActivity;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.NetworkUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.EmojiAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resource.DrawableLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.ViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.DownloadCenter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadObserver;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadTask;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiBeanConverter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.ImageLoader;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.BQMMMessageText;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.DownloadButton;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.EmojiGridView;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.emoticonpackage.PackageApi;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEventParam;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Emoticon;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.EmoticonPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 表情包详情页
 *
 */
public class EmojiPackageDetail extends BaseActivity implements EmojiGridView.OnCheckChangeListener {

    private View rootView;
    private LinearLayout backButton;
    private TextView headerText;
    private EmojiGridView gridView;
    private ImageView titleImage;
    private TextView packageTitle;
    private TextView introText;
    private TextView copyrightText;
    private TextView declarationText;
    private DownloadButton downloadButton;
    private FailedLayout failedLayout;
    
    private PopupWindow popupWindow;
    
    /**
     * Package taken from the intent extra "EmojiPackages" and read by nearly every method; this
     * class also writes to it, setting its emojis list and, after a finished download, its
     * downstate to "1".
     */
    private EmojiPackage emojiPackage;
    /**
     * Emojis behind the grid, indexed by grid position. Replaced by the local store lookup or the
     * API result. While it is empty, the download button does nothing.
     */
    private List<Emoji> emojis = new ArrayList<Emoji>();
    
    /**
     * Copied from emojiPackage.is_emoji() in loadPackageData. It picks 5 columns for emoji
     * packages and 4 otherwise, both for the grid and for the popup's column alignment, so the two
     * column counts must stay the same.
     */
    private boolean isEmoji = false;

    @SuppressLint({ "ResourceAsColor", "NewApi" })
    private void showEmojiPopup(View view, int index) {
        LinearLayout layout = new LinearLayout(this);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundDrawable(DrawableLoader.loadDrawable("bqmm_pop_1.9.png",this));
        layout.setPadding(DensityUtils.dip2px(5), DensityUtils.dip2px(5),
                DensityUtils.dip2px(5), DensityUtils.dip2px(15));
        Emoji makeupEmoji = emojis.get(index);
        BQMMMessageText imgText = new BQMMMessageText(this);
        imgText.setStickerSize(DensityUtils.dip2px(90));
        imgText.setEmojiSize(DensityUtils.dip2px(40));

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutparams.gravity = Gravity.CENTER;
        imgText.setLayoutParams(layoutparams);
        // showSticker takes an array of pairs; here it gets a single pair holding this emoji's
        // code and the flag "2".
        JSONArray jsonArray = new JSONArray();
        JSONArray tempArray = new JSONArray();
        tempArray.put(makeupEmoji.getEmoCode());
        tempArray.put("2");
        jsonArray.put(tempArray);
        imgText.showSticker(jsonArray);
        imgText.setDisableEmojiDetail(true);
        layout.addView(imgText);
        popupWindow = new PopupWindow(layout, DensityUtils.dip2px(120), DensityUtils.dip2px(120));
        // Not focusable, so keys and touches keep going to the activity and the grid while the
        // preview is up; a touch outside the popup is delivered to it as an outside touch.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // location is the cell's top-left corner on screen; subtracting the popup height from y
        // places the popup right above the cell.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // 按所在列对齐弹窗：最左列左对齐，最右列右对齐，其余居中
        int columns = isEmoji ? 5 : 4;
        if (index % columns == 0) {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow.getHeight());
        } else if (index % columns == columns - 1) {
            // Right column: with 4 columns, index 7 lands here, and for a 60dp cell the popup
            // shifts left by 120-60=60dp so its right edge lines up with the cell's. The middle
            // case below shifts by half of that, 30dp, to center it.
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - (popupWindow.getWidth() - view.getWidth()), location[1] - popupWindow.getHeight());
        } else {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - (popupWindow.getWidth() - view.getWidth()) / 2, location[1] - popupWindow.getHeight());
        }
        
        BQMMEventParam dp = new BQMMEventParam();
        dp.setPackageId(emojiPackage.getGuid());
        dp.setEmojiId(makeupEmoji.getGuid());
        EventTracker.trackEvent(EventTracker.EventName.longPressEmojiOnPackageDetailPage.toString(), dp);
    }

    /** 
     * 加载表情包内容
     * @param id 表情包ID
     */
    private void loadPackageDetail(String id) {
    	// Asynchronous fetch. With code 0 and a payload, the emoticons are converted to emojis,
    	// stored on emojiPackage and shown. A null payload, a non-zero code or an error shows
    	// failedLayout, whose button runs updateDetailView again. Only the non-zero code and error
    	// paths log the fail event.
    	new PackageApi().getPackageDetail(id, new TypedCallback<EmoticonPackage>() {

			@Override
			public void onResponse(ApiResponse<EmoticonPackage> response) {
				if (response.getCode().intValue() == 0) {
					EmoticonPackage pkg = response.getData();
					if(pkg!=null){
					List<Emoticon> emoticions = pkg.getEmoticions();
					emojis = EmojiBeanConverter.toEmojis(emoticions);
					// Keeps emojiPackage's list the same as the grid's list; the download click
					// relies on this when it hands the package to DownloadCenter.
					emojiPackage.setEmojis(emojis);
					failedLayout.setVisibility(View.GONE);
					showEmojiGrid();
							EventTracker
									.logEvent(EventTracker.EventName.loadPackageDetailPageSuccess
											.toString());
						  }else{
							  failedLayout.setVisibility(View.VISIBLE);
						  }
				} else {
					KJLoger.debug("errorcode=" + response.getCode() + "when getPackageDetail");
					failedLayout.setVisibility(View.VISIBLE);
					EventTracker.logEvent(EventTracker.EventName.loadPackageDetailPageFail.toString());
				}
			}

			@Override
			public void onError(Throwable exception) {
				failedLayout.setVisibility(View.VISIBLE);
				EventTracker.logEvent(EventTracker.EventName.loadPackageDetailPageFail.toString());
			}
		});
    }

    /**
     * Fills the header from emojiPackage and maps downstate to the button: "0" gives an enabled
     * download button, "1" a disabled downloaded one, and "2" a disabled progress-state button.
     * Any other value leaves the button as it was. The method then loads the grid data. It runs on
     * first setup and again on every retry.
     */
    private void updateDetailView() {
    	ImageLoader.with(titleImage).placeholder("bqmm_ui_image_bg").load((Object) emojiPackage.getBanner());
        packageTitle.setText(emojiPackage.getName());
        introText.setText(emojiPackage.getIntro());
        
        // downstate must be non-null here, because equals is called on it.
        if (emojiPackage.getDownstate().equals("0")) {
            downloadButton.setState(0);
            downloadButton.setEnabled(true);
            downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -13186378));
            downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
            downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download", Color.TRANSPARENT));
            downloadButton.setCurrentText(ResourceStrings.current.download);
        } else if (emojiPackage.getDownstate().equals("1")) {
            downloadButton.setState(0);
            downloadButton.setEnabled(false);
            downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloaded", -4408132));
            downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_downloaded", -4408132));
            downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_downloaded", Color.TRANSPARENT));
            downloadButton.setCurrentText(ResourceStrings.current.downloaded);
        } else if (emojiPackage.getDownstate().equals("2")) {
            downloadButton.setState(1);
            downloadButton.setEnabled(false);
            downloadButton.setCurrentText(ResourceStrings.current.downloading);
        }

        loadPackageData();
    }

    /**
     * isEmoji is set before any grid work because showEmojiGrid and the popup alignment read it.
     * Local data wins. Without it, a missing network shows a message and the failure layout and
     * stops before any API call.
     */
    private void loadPackageData(){
    	if(emojiPackage.is_emoji()){
    		isEmoji = true;
    	}else{
    		isEmoji = false;
    	}
        if(loadLocalEmojis()){
        	return;
        }else{
        	if (!NetworkUtils.isNetworkAvailable(this)) {
				FileUtils.showMessage(this, ResourceStrings.current.checkNetwork);
				failedLayout.setVisibility(View.VISIBLE);
				return;
			}
			loadPackageDetail(emojiPackage.getGuid());
        }
    }
    
    /**
     * Only packages with downstate "1" are looked up in PackageStore. The method returns true only
     * when the lookup gives a non-empty list, which it shows. A null or empty result returns
     * false, and the caller then fetches from the API, which replaces emojis on success.
     */
    private boolean loadLocalEmojis() {
    	// 已下载的表情包
    	if (emojiPackage.getDownstate().equals("1")) {
    		emojis = PackageStore.getInstance().findEmojisByPackageId(emojiPackage.getGuid());
    		if (emojis != null && emojis.size() > 0) {
    			showEmojiGrid();
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Builds a new adapter over the current emojis and sets 5 or 4 columns. On every call it sets
     * this activity as the check listener and installs a fresh long-press listener, replacing the
     * previous ones.
     */
    private void showEmojiGrid() {
    	if(isEmoji){
    		EmojiAdapter adapter = new EmojiAdapter(emojis, this, isEmoji);
            gridView.setAdapter(adapter);
            gridView.setNumColumns(5);
    	}else{
    		EmojiAdapter adapter = new EmojiAdapter(emojis, this, isEmoji);
    		gridView.setAdapter(adapter);
    		gridView.setNumColumns(4);
    	}
    	
    	gridView.setVisibility(View.VISIBLE);
    	gridView.setOnCheckChangeListener(this);
    	gridView.setSelector(DrawableLoader.getSelector(this));
    	gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					showEmojiPopup(view, position);
					gridView.setCheckedPosition(position);
					// Returning true consumes the long press, so no item click follows it.
					return true;
				}
    	});
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the visit-time event that onResume begins, so each visible period is timed as one
        // begin/end pair.
        EventTracker.endEvent(EventTracker.EventName.visitTimeOnPackageDetailPage.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.beginEvent(EventTracker.EventName.visitTimeOnPackageDetailPage.toString());
    }

    @Override
    public void onCheckChanged(int position) {
        if (position == -1) {
            dismissPopup();
        } else {
            View view = gridView.getChildAt(position);
            dismissPopup();
            showEmojiPopup(view, position);
        }
    }

    @Override
    public void initData() {
        // The caller must put the package in the intent as a Serializable extra under
        // "EmojiPackages". This class reads it before calling super.initData().
        emojiPackage = (EmojiPackage) getIntent().getSerializableExtra(
                "EmojiPackages");

        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // rootView's tag holds a map from view names to ids, and the title bar view carries its
        // own map in its tag. A missing key yields null, and unboxing that for findViewById
        // throws.
        Map<String, Integer> ids = (Map<String, Integer>) rootView.getTag();
        Map<String, Integer> btnstitleids = (Map<String, Integer>) findViewById(
                ids.get("emojiDetailTitleView")).getTag();
        backButton = (LinearLayout) rootView.findViewById(btnstitleids.get("titleViewButtonBack"));
        backButton.setClickable(true);
        headerText = (TextView) rootView.findViewById(btnstitleids.get("titleViewTextViewText"));
        gridView = (EmojiGridView) rootView.findViewById(ids.get("emojiDetailGridview"));
        titleImage = (ImageView) rootView.findViewById(ids.get("emojiDetailImageViewTitle"));
        packageTitle = (TextView) rootView.findViewById(ids.get("emojiDetailPackageTitle"));
        introText = (TextView) rootView.findViewById(ids.get("emojiDetailTextViewIntroduction"));
        copyrightText = (TextView) rootView.findViewById(ids.get("emojiDetailTextViewCopyright"));
        declarationText = (TextView) rootView.findViewById(ids.get("emojiDetailTextViewDeclaration"));
        
        copyrightText.setText("copyright " + '\u00A9' + " " + emojiPackage.getCopyright());
        downloadButton = (DownloadButton) rootView.findViewById(ids.get("emojiDetailButtonDownload"));
        failedLayout = (FailedLayout) rootView.findViewById(ids.get("emojiDetailFailedlLoadLayout"));
        
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                onBackPressed();
                EventTracker.logEvent(EventTracker.EventName.clickBackOnPackageDetailPage
                        .toString());
            }
        });
        headerText.setText(ResourceStrings.current.stickerMM);

        // Retry hides the failure layout and reruns updateDetailView, which rereads downstate and
        // reloads from the local store or the API.
        failedLayout.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				failedLayout.setVisibility(View.GONE);
				updateDetailView();
			}
		});
        
        downloadButton.setClickable(true);
        // A download needs network and a non-empty emojis list, so it only works once the grid has
        // data. The package goes to DownloadCenter with its emojis, and the button switches to a
        // disabled progress state at 0. Later progress comes from downloadListener.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (!NetworkUtils.isNetworkAvailable(EmojiPackageDetail.this)) {
            		FileUtils.showMessage(EmojiPackageDetail.this, ResourceStrings.current.checkNetwork);
            		return;
            	}
                if (emojis.size() <= 0) {
                    return;
                }
                emojiPackage.setEmojis(emojis);
                DownloadCenter.getInstance().download(emojiPackage);
                downloadButton.setState(1);
                downloadButton.setProgressText(ResourceStrings.current.download, 0);
                downloadButton.setEnabled(false);
                downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -13186378));
                downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
                downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download", Color.TRANSPARENT));
                
                BQMMEventParam dp = new BQMMEventParam();
                dp.setPackageId(emojiPackage.getGuid());
                EventTracker.trackEvent(EventTracker.EventName.downloadPackageOnPackageDetailPage.toString(), dp);
            }
        });
        
        declarationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmojiPackageDetail.this, ServiceDeclaration.class);
                showActivity(EmojiPackageDetail.this, intent);
            }
        });
        // First fill of the page, done last so the retry and download listeners are already in
        // place.
        updateDetailView();
    }

    @Override
    public void setRootView() {
        rootView = ViewFactory.createView(this);
        setContentView(rootView);
        // This registration pairs with removeObserver in onDestroy.
        DownloadCenter.getInstance().addObserver(downloadListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissPopup();
        DownloadCenter.getInstance().removeObserver(downloadListener);
    }

    /**
     * Field initializers run at construction, before setRootView, so this listener is non-null
     * when it is registered. Updates for other packages are ignored by comparing guids. While
     * downloading, progress is the ratio progress/total, shown as a rounded percent; a ratio of
     * 0.25 shows 25. On DONE it sets downstate "1", so a later retry reads from the local store.
     * On FAIL the button returns to an enabled download state.
     */
    private DownloadObserver downloadListener = new DownloadObserver() {
        private float progress;
        @Override
        public void onDownloadUpdate(DownloadTask item) {
            if (item.getEmojiPackage().getGuid()
                        .equals(emojiPackage.getGuid())) {

                if (item.state.equals(DownloadTask.DownloadState.DOWNLOADING)) {
                    downloadButton.setEnabled(false);
                    downloadButton.setState(1);
                    progress = item.getProgress()
                            / item.getTotal();
                    downloadButton.setProgressText(ResourceStrings.current.downloading,
                            Math.round(progress * 100));
                    downloadButton.setBackgroundProgressColor(ColorResources.getColor("bqmm_emoji_package_detail_download_button_progress_color",Color.TRANSPARENT));
                    downloadButton.setBackgroundSecondColor(ColorResources.getColor("bqmm_emoji_package_detail_download_button_progress_background_color",Color.TRANSPARENT));
                } else if (item.state.equals(DownloadTask.DownloadState.DONE)) {
                    progress = 0f;
                    downloadButton.setProgressText(ResourceStrings.current.downloadComplete,0);
                    downloadButton.setCurrentText(ResourceStrings.current.downloaded);
                    downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_downloaded", -4408132));
                    downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_downloaded", -4408132));
                    downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_downloaded", Color.WHITE));
                    downloadButton.setState(0);
                    downloadButton.setEnabled(false);
                    emojiPackage.setDownstate("1");
                } else if (item.state.equals(DownloadTask.DownloadState.FAIL)) {
                    downloadButton.setState(0);
                    downloadButton.setCurrentText("下载");
                    downloadButton.setTextColor(ColorResources.getColor("bqmm_download_button_text_color_download", -13186378));
                    downloadButton.setStockColor(ColorResources.getColor("bqmm_download_button_border_color_download", -4408132));
                    downloadButton.setBackgroundColor(ColorResources.getColor("bqmm_download_button_background_color_download", Color.TRANSPARENT));
                    downloadButton.setEnabled(true);
                }
            }
        }
    };
}
