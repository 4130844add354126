/*
 * Binds QuickOrderSellerPresenter through PresenterHolder and adds no behaviour of its own.
 */
package me.oblato.ryze.presentation.quick_test;

public class QuickOrderSellerFragment extends me.ele.jarvis_core.framework.z_base.PresenterHolder<QuickOrderSellerPresenter> {
}
