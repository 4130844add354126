package me.oblato.ryze.presentation.user;

public class MineFragment extends me.ele.jarvis_core.framework.z_base.b_2<MinePresenter> {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        c().setLoading(hidden);
    }
}
