/*
 * Hosts the intro guide screen driven by GuidePresenter, shown full-screen.
 */
package me.oblato.ryze.presentation.main;

import android.os.Bundle;
import android.view.WindowManager;

import me.oblato.ryze.base.activity.BaseActivity;

public class GuideActivity extends BaseActivity<GuidePresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is set before the base onCreate runs, so it is in place before any base setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
