/*
 * Quick-order answer screen that passes picked photos and back navigation to its presenter. A
 * successful result for request code 233 hands the first path in the SELECTED_PHOTOS extra to
 * addImage. While the presenter's state is 1, both the back key and the toolbar home button show
 * an exit dialog instead of closing.
 */
package me.oblato.ryze.presentation.quick_test;

import android.content.Intent;
import android.view.MenuItem;

import java.util.ArrayList;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class QuickOrderAnswerActivity extends ToolbarActivity<QuickOrderAnswerPresenter> {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> pictures = data.getStringArrayListExtra("SELECTED_PHOTOS");
                getPresenter().addImage(pictures.get(0));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (getPresenter().state == 1) {
            getPresenter().showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed, so it gets the same state check as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
