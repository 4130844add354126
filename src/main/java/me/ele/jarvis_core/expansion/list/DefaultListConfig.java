/*
 * Fallback config that returns layout id 0 for every state and switches off refreshing, load-more,
 * load-on-start and scroll loading.
 */
package me.ele.jarvis_core.expansion.list;

public class DefaultListConfig extends ListConfig {

  public DefaultListConfig() {
  }

  @Override
  public int getEmptyLayoutId() {
    return 0;
  }

  @Override
  public ListOptions configure(ListOptions options) {
    // Only these four flags are set; emptyViewEnabled, autoRefreshOnResume and the rest keep
    // whatever the passed options held.
    return options.setRefreshable(false)
        .setLoadMoreEnabled(false)
        .setLoadOnStart(false)
        .setLoadMoreOnScroll(false);
  }

  @Override
  public int getErrorLayoutId() {
    return 0;
  }

  @Override
  public int getLoadMoreLayoutId() {
    return 0;
  }

  @Override
  public int getNoMoreLayoutId() {
    return 0;
  }

  public static class DefaultListConfigFactory extends ListConfigFactory {

    /**
     * Ignores the presenter and returns a new instance on each call.
     */
    @Override
    public ListConfig create(ListPresenter presenter) {
      return new DefaultListConfig();
    }
  }
}
