/*
 * Binds SpeedyPresenter through PresenterHolder and adds no behaviour of its own.
 */
package me.oblato.ryze.presentation.quick_test;

public class SpeedyFragment extends me.ele.jarvis_core.framework.z_base.PresenterHolder<SpeedyPresenter> {
}
