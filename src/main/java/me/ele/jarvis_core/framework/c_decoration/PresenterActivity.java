/*
 * Activity that hosts a presenter inside a decoration. It creates the presenter its type argument
 * names, inflates the presenter's binding into a container, lets the decoration draw into that
 * container, and forwards its lifecycle to the presenter.
 */
package me.ele.jarvis_core.framework.c_decoration;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.ele.jarvis_core.ComponentFactories;
import me.ele.jarvis_core.framework.decoration.Decoration;
import me.ele.jarvis_core.framework.decoration.DecorationHost;
import me.ele.jarvis_core.framework.z_base.JarvisPresenter;

public class PresenterActivity<P extends JarvisPresenter> extends AppCompatActivity implements DecorationHost {
  private P presenter;
  private FrameLayout container;
  private Decoration decoration;
  private boolean viewCreated;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    container = new FrameLayout(this);
    super.setContentView(container);
    decoration = ComponentFactories.decorationFactory.create(this);
    presenter = (P) JarvisPresenter.newInstance(JarvisPresenter.typeArgument(getClass(), PresenterActivity.class));
    presenter.onAttach(this);
    presenter.createView(decoration, getLayoutInflater(), container, true);
    presenter.onCreate();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The subclass's onCreate has finished by now (a toolbar is set up), so the view is complete.
    if (!viewCreated) {
      viewCreated = true;
      presenter.onViewCreated();
    }
    presenter.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override
  protected void onStop() {
    presenter.onStop();
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    presenter.onDestroyView();
    presenter.onDestroy();
    super.onDestroy();
  }

  @Override
  public void setContentView(int layoutResID) {
    container.removeAllViews();
    getLayoutInflater().inflate(layoutResID, container, true);
  }

  @Override
  public void setContentView(View view) {
    container.removeAllViews();
    container.addView(view);
  }

  public P getPresenter() {
    return presenter;
  }

  public Decoration getDecoration() {
    return decoration;
  }

  @Override
  public FragmentActivity getActivity() {
    return this;
  }

  @Override
  public ViewGroup getContainer() {
    return container;
  }
}
