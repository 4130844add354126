/*
 * Shows every installed emoji package in a list and keeps it current. setRootView builds a
 * vertical layout with a title bar from StoreViewFactory (back, title, sort) and a ListView.
 * initWidget uses those views, so it depends on setRootView having run; it wires the buttons and
 * registers this activity with EmojiPackageManager. refreshPackages rereads the installed list on
 * each onResume and each observer update. onDestroy removes the observer.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.ui.BaseActivity;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.DensityUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.PackageAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.layout.StoreViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiPackageManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.event.EventTracker;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * 设置界面，所有已安装的表情包
 *
 */
public class EmojiPackageSetting extends BaseActivity implements Observer {

    private LinearLayout backButton;
    private TextView sortButton;
    private TextView titleText;
    /**
	 * 已安装表情包
	 */
	private List<EmojiPackage> packages;
	/**
	 * Created on the first refresh that gets a non-null list; later refreshes hand it the new list
	 * through updatePackages instead of replacing it.
	 */
	private PackageAdapter adapter;
	
    /**
     * 表情包列表
     */
    private ListView listView;

    /**
     * 刷新布局
     */
	private void refreshPackages() {
		// 获取已安装表情包信息
		packages = EmojiPackageManager.getInstance().getInstalledPackages();
		// For a non-null list the size check always passes, so only a null list is skipped,
		// leaving the view as it was; an empty list is still shown.
		if (packages != null && packages.size()>=0) {
			if (adapter == null) {
				adapter = new PackageAdapter(packages, this);
				listView.setAdapter(adapter);
			} else {
				adapter.updatePackages(packages);
			}
			listView.setVisibility(View.VISIBLE);
		}
	}

    @Override
    public void initData() {
        super.initData();
        packages = EmojiPackageManager.getInstance().getInstalledPackages();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                onBackPressed();
                EventTracker.logEvent(EventTracker.EventName.clickBackOnMyEmojisPage.toString());
            }
        });
        titleText.setText(ResourceStrings.current.myStickers);
        listView.setCacheColorHint(0);
        listView.setBackgroundDrawable(null);
        listView.setBackgroundColor(Color.TRANSPARENT);
        
        // Opens the sort screen; any new order shows on return, because onResume refreshes the
        // list.
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.logEvent(EventTracker.EventName.clickSortOnMyEmojisPage.toString());
                Intent intent = new Intent();
                intent.setClass(EmojiPackageSetting.this, EmojiPackageSort.class);
                startActivity(intent);
            }
        });
        EmojiPackageManager.getInstance().addObserver(this);
    }

    @Override
    public void setRootView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        View view = StoreViewFactory.createView(this);
        // The title bar's tag maps view names to ids; a missing key would throw when it is unboxed
        // for findViewById.
        Map<String, Integer> ids = (Map<String, Integer>) view.getTag();
        backButton = (LinearLayout) view.findViewById(ids.get("titleViewButtonBack"));
		backButton.setClickable(true);
		sortButton = (TextView) view.findViewById(ids.get("titleViewTextViewSort"));
		
		sortButton.setVisibility(View.VISIBLE);
		sortButton.setText(ResourceStrings.current.sort);
        titleText = (TextView) view.findViewById(ids.get("titleViewTextViewText"));
        layout.addView(view);
        listView = new ListView(this);
        listView.setCacheColorHint(0);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_INSET);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        int padding = DensityUtils.dip2px(14);
        listView.setPadding(padding, 0, padding, 0);
        layout.addView(listView);
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
    	// Removed before super.onDestroy(), so manager changes stop triggering refreshes on this
    	// destroyed activity.
    	EmojiPackageManager.getInstance().deleteObserver(this);
    	super.onDestroy();
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		refreshPackages();
	}
    
	@Override
	public void update(Observable observable, Object data) {
		// Both arguments are ignored; every notification triggers a full reread.
		refreshPackages();
	}

}
