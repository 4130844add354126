/*
 * Row holder that owns one ListItemPresenter. The presenter's binding root is the row view, and
 * b(data) forwards each item to the presenter's handleData.
 */
package me.ele.jarvis_core.expansion.list;

import android.databinding.ViewDataBinding;

public class ListItemViewHolder<D extends ViewDataBinding, M>
    extends com.jude.easyrecyclerview.adapter.BaseViewHolder<M> {
  final ListItemPresenter<D, M> presenter;

  public ListItemViewHolder(
      ListItemPresenter<D, M> presenter) {
    super(presenter.getBinding().getRoot());
    this.presenter = presenter;
  }

  @Override
  public void setData(M data) {
    this.presenter.handleData(data);
  }
}
