/*
 * Profile screen for the signed-in user; after setup it makes the status bar translucent over the
 * toolbar.
 */
package me.oblato.ryze.presentation.user;

import android.os.Bundle;

import me.oblato.ryze.R;
import me.oblato.ryze.base.activity.ToolbarActivity;

public class UserMineActivity extends ToolbarActivity<UserMinePresenter> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.jaeger.library.StatusBarUtil.setTranslucentForImageView(this, findViewById(R.id.toolbar));
    }
}
