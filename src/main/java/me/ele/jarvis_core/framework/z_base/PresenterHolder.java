/*
 * Fragment that hosts a presenter: it creates the presenter its type argument names when it is
 * attached, inflates the presenter's binding as its view with the decoration drawing over it, and
 * forwards its lifecycle to the presenter.
 */
package me.ele.jarvis_core.framework.z_base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.ele.jarvis_core.ComponentFactories;
import me.ele.jarvis_core.framework.decoration.DecorationHost;

public class PresenterHolder<P extends JarvisPresenter> extends Fragment implements DecorationHost {
  /**
   * Null until onAttach; each attach creates a new presenter.
   */
  private P presenter;
  private FrameLayout container;

  public P getPresenter() {
    return presenter;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The presenter class is the type argument a subclass gives PresenterHolder, for example
    // LoginPresenter for class LoginHolder extends PresenterHolder<LoginPresenter>.
    presenter = (P) JarvisPresenter.newInstance(JarvisPresenter.typeArgument(getClass(), PresenterHolder.class));
    presenter.onAttach(context);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    // A fresh container and decoration are made for each view, so when the view is destroyed and
    // rebuilt, for example from the back stack, the same presenter inflates into new views and its
    // onCreate runs again.
    container = new FrameLayout(inflater.getContext());
    presenter.createView(ComponentFactories.decorationFactory.create(this), inflater, container, true);
    presenter.onCreate();
    return container;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter.onViewCreated();
  }

  @Override
  public void onStart() {
    super.onStart();
    presenter.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  public void onStop() {
    // Teardown reaches the presenter before the fragment's own, mirroring setup, where the
    // fragment's super call goes first.
    presenter.onStop();
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    presenter.onDestroyView();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    presenter.onDestroy();
    super.onDestroy();
  }

  /**
   * Null before the first onCreateView; the decoration reads the container through this method.
   */
  @Override
  public ViewGroup getContainer() {
    return container;
  }
}
