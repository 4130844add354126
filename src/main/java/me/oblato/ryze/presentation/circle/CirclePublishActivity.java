/*
 * Screen for publishing a circle. It sets a dark status bar and passes photos picked in another
 * activity to its presenter.
 */
package me.oblato.ryze.presentation.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import me.oblato.ryze.base.activity.BaseActivity;
import me.oblato.ryze.util.StatusBarUtils;

public class CirclePublishActivity extends BaseActivity<CirclePublishPresenter> {

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 233 is handled, and its SELECTED_PHOTOS list
        // is handed to setPhotos.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            getPresenter().setPhotos(photos);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDarkStatusBar(this);
    }
}
