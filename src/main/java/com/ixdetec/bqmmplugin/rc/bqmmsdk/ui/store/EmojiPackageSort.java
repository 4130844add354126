/*
 * Lets the user reorder installed emoji packages by dragging them, then writes the new order back
 * to the package manager. setRootView must run before initWidget, because initWidget reads the
 * root view's tag to find its child views. The list is loaded in refreshPackages, which runs on
 * every onResume and on every notification from the manager. The adapter is built once, from the
 * first non-empty list, and is reused after that. Each drop moves an item within the adapter and
 * sets changed. The finish button saves the adapter's list only when changed is set.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.ui.store;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.ui.BaseActivity;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.adapter.EmojiPackageAdapter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.view.SortViewFactory;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil.ResourceStrings;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiPackageManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.ColorResources;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.widget.dragsort.DragSortListView;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class EmojiPackageSort extends BaseActivity implements Observer {
    // Go back button
    private LinearLayout backButton;
    // Finish button
    private TextView finishButton;
    // Title label
    private TextView titleText;
    // List view
    private DragSortListView dragListView;

    private TextView tipText;
    private View rootView;
    private EmojiPackageAdapter adapter;
    /**
     * Replaced with a fresh list from the manager on each refresh, so the list fetched in initData
     * is superseded by the one onResume fetches.
     */
    private List<EmojiPackage> packages;
    private ProgressDialog progressDialog;
    // Has the order changed
    private boolean changed = false;

    @Override
    public void initData() {
        super.initData();
        // Get installed emoji packages
        packages = EmojiPackageManager.getInstance().getInstalledPackages();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The factory stores a map from names to generated view ids in the root view's tag. A
        // missing key yields null, and unboxing it for findViewById throws a NullPointerException.
        Map<String, Integer> viewIds = (Map<String, Integer>) rootView.getTag();
        // Sort title bar view
        View titleView = findViewById(viewIds.get("sortTitleView"));
        // The title bar carries its own id map in its tag. The title controls are looked up from
        // rootView using ids from this nested map.
        Map<String, Integer> viewId = (Map<String, Integer>) titleView.getTag();
        backButton = (LinearLayout) rootView.findViewById(viewId.get("titleViewButtonBack"));
        finishButton = (TextView) rootView.findViewById(viewId.get("titleViewTextViewSort"));
        titleText = (TextView) rootView.findViewById(viewId.get("titleViewTextViewText"));
        dragListView = (DragSortListView) findViewById(viewIds.get("sortDragSortListView"));
        tipText = (TextView) rootView.findViewById(viewIds.get("sortTextViewTip"));
        backButton.setClickable(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Loading indicator
        progressDialog = new ProgressDialog(EmojiPackageSort.this);
        progressDialog.setMessage("\u66f4\u65b0\u4e2d\u2026\u2026");
        progressDialog.setCanceledOnTouchOutside(false);
        /**
         * Finish sorting button
         */
        finishButton.setText(ResourceStrings.current.done);
        finishButton.setTextColor(ColorResources.getColor("bqmm_sort_finish_button_color", 0xFF36CAB6));
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // The dialog is shown and dismissed within this one handler, on the UI thread.
                progressDialog.show();
                // Only a drop with from != to sets changed, so pressing finish without moving
                // anything leaves the manager's order untouched.
                if (changed) {
                    // Save changes to the order
                    EmojiPackageManager.getInstance().setInstalledPackages(adapter.getPackages());
                }
                // Close the loading indicator
                progressDialog.dismiss();
                onBackPressed();
            }
        });
        titleText.setText(ResourceStrings.current.sort);
        dragListView.setDropListener(dropListener);
        // Registers for manager notifications, which call update. onDestroy removes the
        // registration.
        EmojiPackageManager.getInstance().addObserver(this);
    }

    @Override
    public void setRootView() {
        rootView = SortViewFactory.createSortView(this);
        setContentView(rootView);
    }

    private DragSortListView.DropListener dropListener = new DragSortListView.DropListener() {
        @Override
        public void drop(int from, int to) {
            // A drop onto its own position is ignored. For example, drag from 3 to 0 takes item 3,
            // removes it, and inserts it at 0, so the old items 0..2 become 1..3. changed is set
            // even when no adapter exists yet.
            if (from != to) {
                changed = true;
                if (adapter != null) {
                    EmojiPackage item = (EmojiPackage) adapter.getItem(from);
                    adapter.removeItem(from);
                    adapter.insertItem(item, to);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        EmojiPackageManager.getInstance().deleteObserver(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here makes the list reflect packages that changed while the activity was
        // paused.
        refreshPackages();
    }

    private void refreshPackages() {
        packages = EmojiPackageManager.getInstance().getInstalledPackages();
        // For a null or empty list only the tip text changes. The list's visibility and any
        // existing adapter stay as they were.
        if (packages == null || packages.size() <= 0) {
            // Show empty packages placeholder
            tipText.setText(ResourceStrings.current.noDownloadedStickers);
        } else {
            tipText.setText(ResourceStrings.current.dragToSort);
            // The adapter and drag support are set up only on the first non-empty refresh. Later
            // refreshes just pass the new list to the existing adapter.
            if (adapter == null) {
                // Set adapter
                adapter = new EmojiPackageAdapter(packages, this);
                dragListView.setAdapter(adapter);
                // Make items able to drag to sort
                dragListView.setDragEnabled(true);
            } else {
                adapter.setPackages(packages);
            }
            dragListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Passes the manager's current list to the adapter even after local drags. changed is not
        // reset here.
        refreshPackages();
    }
}
