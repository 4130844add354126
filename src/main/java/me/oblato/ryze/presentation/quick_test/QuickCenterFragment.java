/*
 * Binds QuickCenterPresenter through PresenterHolder and adds no behaviour of its own.
 */
package me.oblato.ryze.presentation.quick_test;

public class QuickCenterFragment extends me.ele.jarvis_core.framework.z_base.PresenterHolder<QuickCenterPresenter> {
}
