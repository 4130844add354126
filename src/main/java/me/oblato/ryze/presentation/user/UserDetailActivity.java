package me.oblato.ryze.presentation.user;

import android.view.Menu;
import android.view.MenuItem;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class UserDetailActivity extends ToolbarActivity<UserDetailPresenter> {
    private static final int MENU_SHARE = 1;
    private static final int MENU_MORE = 2;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(Menu.NONE, MENU_MORE, Menu.NONE, "更多").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            getPresenter().shareProfile();
        } else if (item.getItemId() == MENU_MORE) {
            getPresenter().showMoreMenu();
        }
        return super.onOptionsItemSelected(item);
    }
}
