/*
 * Each time this fragment is shown again, asks its presenter to refresh if stale.
 */
package me.oblato.ryze.presentation.main;

public class HomeFragment extends me.ele.jarvis_core.framework.z_base.PresenterHolder<HomePresenter> {

  @Override public void onHiddenChanged(boolean hidden) {
    if (!hidden) {
      getPresenter().refreshIfNeeded();
    }
  }
}
