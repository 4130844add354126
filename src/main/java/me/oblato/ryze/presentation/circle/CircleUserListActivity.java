/*
 * Toolbar activity that, once created, asks its presenter to place the user's circle feed fragment
 * into the page.
 */
package me.oblato.ryze.presentation.circle;

import android.os.Bundle;

import me.oblato.ryze.base.activity.ToolbarActivity;

/**
 * 圈子用户列表
 *
 */
public class CircleUserListActivity extends ToolbarActivity<CircleUserListPresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().showUserFragment(getSupportFragmentManager());
    }
}
