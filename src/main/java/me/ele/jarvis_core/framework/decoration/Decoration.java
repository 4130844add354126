/*
 * The page around a presenter's content: its title, loading and error states, and closing it.
 * The host creates one per page through ComponentFactories.decorationFactory; presenters reach it
 * as their view and status view.
 */
package me.ele.jarvis_core.framework.decoration;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

public abstract class Decoration {
  private final DecorationHost host;

  public Decoration(DecorationHost host) {
    this.host = host;
  }

  public FragmentActivity getActivity() {
    return host.getActivity();
  }

  public ViewGroup getContainer() {
    return host.getContainer();
  }

  public abstract void updateTitle(String title);

  public abstract boolean isLoadingShowing();

  public abstract void showProgress();

  public abstract void hideLoading();

  public abstract boolean isErrorShowing();

  public abstract void showError();

  public abstract void hideError();

  public abstract void finishPage();

  /**
   * Builds the page again: the activity is recreated with a new presenter.
   */
  public void refresh() {
    hideError();
    getActivity().recreate();
  }

  public abstract static class Factory {
    public abstract Decoration create(DecorationHost host);
  }
}
