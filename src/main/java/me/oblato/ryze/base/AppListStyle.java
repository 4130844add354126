/*
 * Sets how lists built by the list component behave: pull to refresh, load more (also when
 * scrolled), an empty view, and a refresh on every resume, with the no-more footer turned off. It
 * also names the layouts for the empty, no-more, load-more and error states. RyzeApplication
 * registers the factory, which ignores the presenter and makes a fresh config each time.
 */
package me.oblato.ryze.base;

import me.ele.jarvis_core.expansion.list.ListOptions;
import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.ele.jarvis_core.expansion.list.ListConfig;
import me.oblato.ryze.R;

public class AppListStyle extends ListConfig {
    @Override
    public ListOptions configure(ListOptions builder) {
        return builder
                .setRefreshable(true)
                .setLoadMoreEnabled(true)
                .setEmptyViewEnabled(true)
                .setScrollLoadMoreEnabled(true)
                .setNoMoreEnabled(false)
                .setAutoRefreshOnResume(true);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.style_empty;
    }

    @Override
    public int getNoMoreLayoutId() {
        return R.layout.view_list_nomore;
    }

    @Override
    public int getLoadMoreLayoutId() {
        return R.layout.view_list_more;
    }

    @Override
    public int getErrorLayoutId() {
        return R.layout.view_list_error;
    }

    public static class AppListStyleFactory extends ListConfig.ListConfigFactory {
        @Override
        public ListConfig create(ListPresenter presenter) {
            return new AppListStyle();
        }
    }
}
