/*
 * Hands both the back key and toolbar item selection to HelpPresenter.goBack, and falls back to
 * the default handling only when that returns false.
 */
package me.oblato.ryze.presentation.other;

import android.view.MenuItem;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class HelpActivity extends ToolbarActivity<HelpPresenter> {
    @Override
    public void onBackPressed() {
        if (getPresenter().goBack()) return;
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return getPresenter().goBack() || super.onOptionsItemSelected(item);
    }
}
