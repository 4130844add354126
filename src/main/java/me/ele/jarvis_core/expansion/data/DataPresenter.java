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

import io.a.b.b_2;
import io.a.d.d_2;

import me.ele.jarvis_core.expansion.LifecycleTransformer;
import me.ele.jarvis_core.framework.z_base.JarvisPresenter;

public class DataPresenter<D extends ViewDataBinding, M> extends JarvisPresenter<D> {
  public ObservableField<M> dataField = new ObservableField<>();

  private io.a.b.a_2 disposables = new io.a.b.a_2();

  private d_2<M> onSuccess = new d_2<M>() {
    @Override
    public void a(M data) {
      handleData(data);
    }
  };

  private d_2<Throwable> onError = new d_2<Throwable>() {
    @Override
    public void a(Throwable throwable) {
      getStatusView().showError();
    }
  };

  public void onDataLoaded(M data) {
  }

  public <T> LifecycleTransformer<T> bindUntilDestroy() {
    // The consumer reads the disposables field at call time, so objects that arrive after
    // handleData has swapped containers go into the new one.
    return new LifecycleTransformer<>(new d_2<b_2>() {
      @Override
      public void a(b_2 disposable) {
        disposables.a(disposable);
      }
    });
  }

  public final void handleData(M data) {
    if (getStatusView().isLoadingShown()) {
      getStatusView().hideLoading();
    }
    if (getStatusView().isErrorShown()) {
      getStatusView().hideError();
    }
    disposables.a();
    disposables = new io.a.b.a_2();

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
      getStatusView().showLoading();
    }
  }

  protected DataConfig createConfig() {
    return new DataConfig();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    disposables.a();
  }
}
