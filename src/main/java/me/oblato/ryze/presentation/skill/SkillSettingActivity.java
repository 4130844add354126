package me.oblato.ryze.presentation.skill;

import android.view.Menu;
import android.view.MenuItem;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class SkillSettingActivity extends ToolbarActivity<SkillSettingPresenter> {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        getPresenter().saveSettings();
        return true;
    }
}
