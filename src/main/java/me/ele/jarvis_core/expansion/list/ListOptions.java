/*
 * Mutable set of flags that steers a ListPresenter. Every flag defaults to false, the setters
 * return this so calls can be chained as in DefaultListConfig.configure, and copy gives an
 * independent duplicate.
 */
package me.ele.jarvis_core.expansion.list;

public class ListOptions implements Cloneable {
  // pull to refresh
  boolean refreshable = false;
  boolean loadMoreEnabled = false;
  boolean emptyViewEnabled = false;
  boolean noMoreEnabled = false;
  boolean scrollLoadMoreEnabled = false;
  // auto refresh when onResume was invoked
  boolean autoRefreshOnResume = false;
  boolean loadOnStart = false;
  boolean loadMoreOnScroll = false;

  public ListOptions copy() {
    try {
      // Object.clone copies each field, and since all of them are booleans the copy shares nothing
      // with the original. The catch cannot trigger while the class implements Cloneable; if it
      // did, the copy would hold only defaults.
      return (ListOptions) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
      return new ListOptions();
    }
  }

  public ListOptions setAutoRefreshOnResume(boolean autoRefreshOnResume) {
    this.autoRefreshOnResume = autoRefreshOnResume;
    return this;
  }

  public ListOptions setRefreshable(boolean refreshable) {
    this.refreshable = refreshable;
    return this;
  }

  public ListOptions setLoadMoreEnabled(boolean loadMoreEnabled) {
    this.loadMoreEnabled = loadMoreEnabled;
    return this;
  }

  @Override
  public Object clone() {
    return copy();
  }


  public ListOptions setEmptyViewEnabled(boolean emptyViewEnabled) {
    this.emptyViewEnabled = emptyViewEnabled;
    return this;
  }

  public ListOptions setLoadOnStart(boolean loadOnStart) {
    this.loadOnStart = loadOnStart;
    return this;
  }

  public ListOptions setLoadMoreOnScroll(boolean loadMoreOnScroll) {
    this.loadMoreOnScroll = loadMoreOnScroll;
    return this;
  }

  public ListOptions setNoMoreEnabled(boolean noMoreEnabled) {
    this.noMoreEnabled = noMoreEnabled;
    return this;
  }

  public ListOptions setScrollLoadMoreEnabled(boolean scrollLoadMoreEnabled) {
    this.scrollLoadMoreEnabled = scrollLoadMoreEnabled;
    return this;
  }
}
