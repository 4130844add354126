/*
 * Presenter for one list row. ListItemViewHolder passes each bound item to handleData, which calls
 * a() on the container, replaces it, runs onDataLoaded and publishes the item to dataField.
 * Registrations made through bindUntilDestroy go into whichever container is current.
 */
package me.ele.jarvis_core.expansion.list;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import me.ele.jarvis_core.expansion.LifecycleTransformer;
import me.ele.jarvis_core.framework.z_base.JarvisPresenter;

public abstract class ListItemPresenter<D extends ViewDataBinding, M>
    extends JarvisPresenter<D> {
  public ObservableField<M> dataField = new ObservableField<>();

  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  public void onDataLoaded(M data) {
  }

  public <T> LifecycleTransformer<T> bindUntilDestroy() {
    return new LifecycleTransformer<>(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
      @Override
      public void accept(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
      }
    });
  }

  /**
   * Package-private; ListItemViewHolder.b calls it for every bind.
   */
  void handleData(M data) {
    disposables.dispose();
    disposables = new io.reactivex.disposables.CompositeDisposable();

    onDataLoaded(data);
    dataField.set(data);
    onBindData();
  }

  /**
   * Runs after each bind, once dataField holds the new item.
   */
  public void onBindData() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // re-apply the current value of dataField
    if (disposables.isDisposed()) {
      dataField.notifyChange();
    }
    // A new container is installed on every attach, so registrations made after re-attaching do
    // not go to the one onDestroy disposed.
    disposables = new io.reactivex.disposables.CompositeDisposable();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }
}
