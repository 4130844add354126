/*
 * Base activity that picks a status bar colour from the API level and the ROM. It applies that
 * colour after the toolbar setup in super.onCreate and makes the status bar dark.
 */
package me.oblato.ryze.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import me.ele.jarvis_core.framework.z_base.JarvisPresenter;
import me.oblato.ryze.R;
import me.oblato.ryze.util.RomUtils;
import me.oblato.ryze.util.StatusBarUtils;

public abstract class StatusBarActivity<P extends JarvisPresenter> extends ToolbarActivity<P> {
  @Override
  protected int getToolbarColor() {
    // -1 as an ARGB int has every bit set, 0xFFFFFFFF, so the toolbar background is opaque white.
    return -1;
  }

  @Override
  protected int getStatusBarColor() {

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      // 使用默认
      return super.getStatusBarColor();
    }

    // In this branch the colour comes from the inherited getToolbarColor call, which resolves to
    // this class's override and yields -1, white. Every other case gets the fixed light colour
    // resource.
    if (RomUtils.isMiui() || RomUtils.isFlyme() ||
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && StatusBarUtils.isSupportedRom())) {
      return super.getStatusBarColor();
    } else {
      return ContextCompat.getColor(this, R.color.color_status_bar_light_b5);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, where the toolbar was already built; setDarkStatusBar is called
    // again after the colour is set.
    StatusBarUtils.setStatusBarColor(this, getStatusBarColor());
    StatusBarUtils.setDarkStatusBar(this);
  }
}
