/*
 * Adapter whose row presenter class can be set after construction. d builds a new
 * ListItemViewHolder around a presenter that ItemBinder.createPresenter creates from
 * presenterClass.
 */
package me.ele.jarvis_core.expansion.list;

import android.content.Context;
import android.view.ViewGroup;

import me.ele.jarvis_core.framework.d_bind.ItemBinder;

public class DynamicListAdapter<M> extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<M> {

  /**
   * Null until setPresenterClass runs, so it must be set before any row is created.
   */
  Class<ListItemPresenter> presenterClass;

  public DynamicListAdapter(Context context) {
    super(context);
  }

  void setPresenterClass(Class<ListItemPresenter> presenterClass) {
    this.presenterClass = presenterClass;
  }

  @Override
  public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    return new ListItemViewHolder<>(ItemBinder.createPresenter(presenterClass, parent, false));
  }
}
