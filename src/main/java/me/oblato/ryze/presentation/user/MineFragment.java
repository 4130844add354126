/*
 * Passes each hidden or shown change of the fragment, after the base class handles it, to its
 * presenter's setLoading.
 */
package me.oblato.ryze.presentation.user;

public class MineFragment extends me.ele.jarvis_core.framework.z_base.PresenterHolder<MinePresenter> {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getPresenter().setLoading(hidden);
    }
}
