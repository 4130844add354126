/*
 * Sets which ListItemPresenter class builds the rows of an EasyRecyclerView. If the view already
 * holds a DynamicListAdapter, as it does after ListPresenter.onCreate, only that adapter's
 * presenter class changes. Otherwise a new adapter is installed that creates one presenter and one
 * holder per row through ItemBinder.createPresenter.
 */
package me.ele.jarvis_core.expansion.list;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;

import me.ele.jarvis_core.framework.d_bind.ItemBinder;

public class ListBinder {

  public static <P extends ListItemPresenter, D extends ViewDataBinding, M> void bindItemPresenter(
      final EasyRecyclerView recyclerView,
      final Class<P> itemPresenterClass
  ) {
    if (recyclerView.getAdapter() instanceof DynamicListAdapter) {
      ((DynamicListAdapter<M>) recyclerView.getAdapter())
          .setPresenterClass((Class) itemPresenterClass);
    } else {
      recyclerView.setAdapter(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<M>(recyclerView.getContext()){
        @Override
        public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
          return createItemViewHolder(parent, viewType);
        }

        public ListItemViewHolder<D, M> createItemViewHolder(ViewGroup parent, int viewType) {
          // The class is checked here, each time a row is created, rather than when
          // bindItemPresenter runs.
          if (!ListItemPresenter.class.isAssignableFrom(itemPresenterClass)) {
            throw new IllegalArgumentException(
                "itemPresenter must extends of ListItemPresenter");
          }
          return new ListItemViewHolder<>(ItemBinder.createPresenter(
              itemPresenterClass, parent, false));
        }
      });
    }
  }

}
