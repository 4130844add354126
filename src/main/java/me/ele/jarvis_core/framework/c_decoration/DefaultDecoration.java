/*
 * Decoration used until the app registers its own: the title goes to the activity, loading is a
 * progress bar and an error a short text over the content.
 */
package me.ele.jarvis_core.framework.c_decoration;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.ele.jarvis_core.framework.decoration.Decoration;
import me.ele.jarvis_core.framework.decoration.DecorationHost;

/**
 * Each state view is created on demand and counts as showing only while it has a parent, so a
 * hidden view stays referenced but reports false.
 */
public class DefaultDecoration extends Decoration {
  /**
   * The last progress bar added; after hideLoading it stays set but detached, so the next
   * showProgress builds and adds a new one.
   */
  private View loadingView;
  private View errorView;

  public DefaultDecoration(DecorationHost host) {
    super(host);
  }

  @Override
  public void updateTitle(String title) {
    getActivity().setTitle(title);
  }

  @Override
  public boolean isLoadingShowing() {
    return loadingView != null && loadingView.getParent() != null;
  }

  @Override
  public void showProgress() {
    // The guard keeps repeated calls from stacking several bars; the bar is added after the
    // content, so it becomes the container's last child.
    if (!isLoadingShowing()) {
      loadingView = new ProgressBar(getActivity());
      getContainer().addView(loadingView);
    }
  }

  @Override
  public void hideLoading() {
    getContainer().removeView(loadingView);
  }

  @Override
  public boolean isErrorShowing() {
    return errorView != null && errorView.getParent() != null;
  }

  @Override
  public void showError() {
    if (!isErrorShowing()) {
      // The error text is the framework string android.R.string.unknownName; like the progress bar
      // it is rebuilt on every show that follows a hide.
      TextView text = new TextView(getActivity());
      text.setText(android.R.string.unknownName);
      errorView = text;
      getContainer().addView(errorView);
    }
  }

  @Override
  public void hideError() {
    getContainer().removeView(errorView);
  }

  @Override
  public void finishPage() {
    getActivity().finish();
  }

  public static class Callback extends Decoration.Factory {
    @Override
    public Decoration create(DecorationHost host) {
      // Returns a new decoration for each host, so every page keeps its own loading and error
      // views.
      return new DefaultDecoration(host);
    }
  }
}
