package me.oblato.ryze.base;

import me.ele.jarvis_core.expansion.list.ListConfig;
import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.ele.jarvis_core.expansion.list.ListStyle;
import me.oblato.ryze.R;

public class AppListStyle extends ListStyle {
    @Override
    public ListConfig configure(ListConfig builder) {
        return builder
                .refreshEnabled(true)
                .loadMoreEnabled(true)
                .emptyEnabled(true)
                .errorEnabled(true)
                .noMoreEnabled(false)
                .autoLoadEnabled(true);
    }

    @Override
    public int getEmptyLayout() {
        return R.layout.style_empty;
    }

    @Override
    public int getNoMoreLayout() {
        return R.layout.view_list_nomore;
    }

    @Override
    public int getLoadMoreLayout() {
        return R.layout.view_list_more;
    }

    @Override
    public int getErrorLayout() {
        return R.layout.view_list_error;
    }

    public static class AppListStyleFactory extends ListStyle.Factory {
        @Override
        public ListStyle create(ListPresenter presenter) {
            return new AppListStyle();
        }
    }
}
