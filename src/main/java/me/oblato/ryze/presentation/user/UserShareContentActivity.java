package me.oblato.ryze.presentation.user;

import android.view.Menu;
import android.view.MenuItem;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class UserShareContentActivity extends ToolbarActivity<UserShareContentPresenter> {
    private static final int MENU_SHARE = 1;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            getPresenter().share();
        }
        return super.onOptionsItemSelected(item);
    }
}
