package me.oblato.ryze.presentation.other;

import android.view.MenuItem;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class HelpActivity extends ToolbarActivity<HelpPresenter> {
    @Override
    public void onBackPressed() {
        if (h().goBack()) return;
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return h().goBack() || super.onOptionsItemSelected(item);
    }
}
