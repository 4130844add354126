/*
 * Presenter for a screen that shows a single loaded value. handleData hides the loading and error
 * views, calls a() on the container and replaces it, runs the onDataLoaded hook, and then
 * publishes the value to dataField. Streams wrapped with bindUntilDestroy register in that
 * container, and onDestroy also calls a() on it.
 */
package me.ele.jarvis_core.expansion.data;

import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.ele.jarvis_core.expansion.LifecycleTransformer;
import me.ele.jarvis_core.framework.z_base.JarvisPresenter;

public class DataPresenter<D extends ViewDataBinding, M> extends JarvisPresenter<D> {
  public ObservableField<M> dataField = new ObservableField<>();

  private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  private Consumer<M> onSuccess = new Consumer<M>() {
    @Override
    public void accept(M data) {
      handleData(data);
    }
  };

  private Consumer<Throwable> onError = new Consumer<Throwable>() {
    @Override
    public void accept(Throwable throwable) {
      getStatusView().showError();
    }
  };

  public void onDataLoaded(M data) {
  }

  public <T> LifecycleTransformer<T> bindUntilDestroy() {
    // The consumer reads the disposables field at call time, so objects that arrive after
    // handleData has swapped containers go into the new one.
    return new LifecycleTransformer<>(new Consumer<Disposable>() {
      @Override
      public void accept(Disposable disposable) {
        disposables.add(disposable);
      }
    });
  }

  public final void handleData(M data) {
    if (getStatusView().isLoadingShowing()) {
      getStatusView().hideLoading();
    }
    if (getStatusView().isErrorShowing()) {
      getStatusView().hideError();
    }
    disposables.dispose();
    disposables = new io.reactivex.disposables.CompositeDisposable();

    // onDataLoaded runs before dataField.set, so the hook sees the value before the bound views
    // are notified.
    onDataLoaded(data);
    dataField.set(data);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    DataConfig config = createConfig();
    // createConfig runs again on every attach. With the default DataConfig, autoLoad is false and
    // no loading view appears.
    if (config.autoLoad) {
      getStatusView().showProgress();
    }
  }

  protected DataConfig createConfig() {
    return new DataConfig();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }
}
