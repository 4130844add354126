/*
 * Gives subclasses one fixed startup sequence and two helpers that open other screens; the three
 * init hooks do nothing by default.
 */
package com.ixdetec.bqmmplugin.rc.baseframe.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

/**
 * Base of the store screens: onCreate runs setRootView, initData, initWidget and then
 * initDataComplete.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate and null before that.
     */
    public Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // requestWindowFeature must come before any setContentView, so it runs ahead of
        // setRootView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRootView();
        initData();
        initWidget();
        initDataComplete();
    }

    /** Creates the content view and calls setContentView. */
    public abstract void setRootView();

    public void initData() {
    }

    public void initWidget() {
    }

    public void initDataComplete() {
    }

    public void showActivity(Activity from, Intent intent) {
        from.startActivity(intent);
    }

    public void openActivity(Activity from, Class<?> target) {
        // Builds an explicit intent for target and routes it through showActivity, so a subclass
        // that overrides showActivity also changes openActivity.
        showActivity(from, new Intent(from, target));
    }
}
