/*
 * Creates the presenter of one list row: attached to the row's context, with its binding inflated
 * for the parent and the page's decoration as its view. It ends (onDestroyView, onDestroy) with the
 * activity that holds its list.
 */
package me.ele.jarvis_core.framework.d_bind;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import me.ele.jarvis_core.framework.c_decoration.PresenterActivity;
import me.ele.jarvis_core.framework.decoration.Decoration;
import me.ele.jarvis_core.framework.z_base.JarvisPresenter;

public class ItemBinder {
  /**
   * Runs the same steps a page host runs up to onCreate: attach to the parent's context, inflate
   * the binding into parent (attached only if attachToParent), then onCreate; this method does not
   * call onViewCreated, onStart, onResume or onStop.
   */
  public static <P extends JarvisPresenter> P createPresenter(Class<P> presenterClass, ViewGroup parent,
      boolean attachToParent) {
    Context context = parent.getContext();
    P presenter = JarvisPresenter.newInstance(presenterClass);
    presenter.onAttach(context);
    presenter.createView(decorationOf(context), LayoutInflater.from(context), parent, attachToParent);
    presenter.onCreate();
    // Registered after onCreate, so the destroy calls only ever follow a completed creation.
    endWithPage(presenter, context);
    return presenter;
  }

  private static void endWithPage(final JarvisPresenter presenter, Context context) {
    // Unwraps wrapping contexts, such as a themed wrapper, until a lifecycle owner, normally the
    // activity, is found; if there is none, the presenter gets no destroy calls.
    while (context instanceof ContextWrapper && !(context instanceof LifecycleOwner)) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    if (context instanceof LifecycleOwner) {
      ((LifecycleOwner) context).getLifecycle().addObserver(new GenericLifecycleObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
          if (event == Lifecycle.Event.ON_DESTROY) {
            presenter.onDestroyView();
            presenter.onDestroy();
          }
        }
      });
    }
  }

  private static Decoration decorationOf(Context context) {
    // Same unwrapping, but looking for a PresenterActivity; rows in any other activity get a null
    // decoration, so their getView and getStatusView return null.
    while (context instanceof ContextWrapper && !(context instanceof PresenterActivity)) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    return context instanceof PresenterActivity ? ((PresenterActivity) context).getDecoration() : null;
  }
}
