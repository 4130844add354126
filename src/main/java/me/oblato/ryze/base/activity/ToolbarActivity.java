/*
 * Base activity that connects a layout Toolbar and a title TextView to the support action bar. It
 * hides the built-in title, shows the up button and removes the elevation. The toolbar is coloured
 * by getToolbarColor, and title changes are shown in the separate TextView.
 */
package me.oblato.ryze.base.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import me.ele.jarvis_core.framework.z_base.JarvisPresenter;
import me.oblato.ryze.R;
import me.oblato.ryze.util.StatusBarUtils;

public abstract class ToolbarActivity<P extends JarvisPresenter> extends BaseActivity<P> {
  private Toolbar toolbar;
  private TextView titleView;

  /**
   * Needs views with ids toolbar and title in the current content view; getSupportActionBar is
   * only used after setSupportActionBar has set it.
   */
  private void initToolbar() {
    toolbar = findViewById(R.id.toolbar);
    titleView = findViewById(R.id.title);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setElevation(0.0F);

    toolbar.setBackgroundColor(getToolbarColor());
  }

  /**
   * @return toolbar色值，默认使用colorPrimary
   */
  protected int getToolbarColor() {
    return ContextCompat.getColor(this, R.color.colorPrimary);
  }

  /**
   * 状态条颜色
   *
   * @return 状态条颜色
   */
  protected int getStatusBarColor() {
    // By default the status bar matches the toolbar, so a subclass that overrides only
    // getToolbarColor changes both.
    return getToolbarColor();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initToolbar();
    StatusBarUtils.setDarkStatusBar(this);
  }

  @Override
  protected void onTitleChanged(CharSequence title, int color) {
    super.onTitleChanged(title, color);
    // Depends on initToolbar having already assigned titleView during onCreate.
    titleView.setText(title);
  }
}
