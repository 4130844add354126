/*
 * Root of the app's screens: an activity that hosts the presenter P inside the app's decoration.
 */
package me.oblato.ryze.base.activity;

import me.ele.jarvis_core.framework.c_decoration.PresenterActivity;
import me.ele.jarvis_core.framework.z_base.JarvisPresenter;

public abstract class BaseActivity<P extends JarvisPresenter> extends PresenterActivity<P> {
}
