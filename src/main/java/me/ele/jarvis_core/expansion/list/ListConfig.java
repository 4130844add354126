/*
 * Supplies layout ids for the empty, error, load-more and no-more states, and adjusts the list's
 * options. ListPresenter.createOptions passes a fresh ListOptions to configure and uses its
 * result.
 */
package me.ele.jarvis_core.expansion.list;

public abstract class ListConfig {

  /**
   * layout shown when the list is empty
   */
  public abstract int getEmptyLayoutId();

  public abstract ListOptions configure(ListOptions options);

  public abstract int getErrorLayoutId();
  public abstract int getLoadMoreLayoutId();
  public abstract int getNoMoreLayoutId();

  /**
   * Builds a config for the given presenter.
   */
  public static abstract class ListConfigFactory {
    public abstract ListConfig create(ListPresenter presenter);
  }
}
