package me.oblato.ryze.presentation.quick_test;

import android.view.MenuItem;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class QuickOrderCreateActivity extends ToolbarActivity<QuickOrderCreatePresenter> {
    @Override
    public void onBackPressed() {
        getPresenter().onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getPresenter().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
