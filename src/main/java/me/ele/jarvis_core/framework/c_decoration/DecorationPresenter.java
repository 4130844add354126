/*
 * Presenter of a page that sets its own content view and has no binding of its own.
 */
package me.ele.jarvis_core.framework.c_decoration;

import android.databinding.ViewDataBinding;

import me.ele.jarvis_core.framework.z_base.JarvisPresenter;

public class DecorationPresenter extends JarvisPresenter<ViewDataBinding> {
}
