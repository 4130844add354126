/*
 * Puts a library region picker inside this app's layout, toolbar and status-bar style, and returns
 * the chosen city to the caller. The base class does the picking. This subclass installs the
 * toolbar as the action bar with its own title view, and finishes with RESULT_OK and the city
 * under "selected" once one is chosen.
 */
package me.oblato.ryze.presentation.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import me.oblato.ryze.R;
import me.oblato.ryze.util.StatusBarUtils;

public class RegionActivity extends win.himike.region.RegionActivity {

    private Toolbar toolbar;
    private TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.region_activity;
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.title);
        setSupportActionBar(toolbar);

        // The built-in title is hidden because onTitleChanged writes titles into titleView
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setElevation(0f);
    }

    @Override
    public void onRegionSelected(win.himike.region.model.City region) {
        setResult(RESULT_OK, new Intent().putExtra("selected", region));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        StatusBarUtils.setDarkStatusBar(this);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        titleView.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the picker without setting a result, so the caller gets the default
        // cancelled result.
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
