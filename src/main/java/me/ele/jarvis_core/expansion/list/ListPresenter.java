/*
 * Drives a paged list shown in an EasyRecyclerView with id recycler. onCreate builds the config,
 * then the options from the config, then the view, a DynamicListAdapter and the listeners that
 * call the onRefresh and onLoadMore hooks. Subclasses load data in those hooks and feed the
 * results to the first-page, next-page and error consumers. These consumers update the adapter,
 * the status views and the page counter.
 */
package me.ele.jarvis_core.expansion.list;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

import me.ele.jarvis_core.ComponentFactories;
import me.ele.jarvis_core.R;
import me.ele.jarvis_core.expansion.LifecycleTransformer;
import me.ele.jarvis_core.framework.z_base.JarvisPresenter;

public abstract class ListPresenter<D extends ViewDataBinding, M>
    extends JarvisPresenter<D> {

  EasyRecyclerView recyclerView;
  DynamicListAdapter<M> adapter;
  ListConfig config;
  ListOptions options;

  /**
   * Pages loaded so far. It is 0 before any result and 1 after a first page, then grows by one per
   * next page; for example, a first page plus two next pages gives 3.
   */
  int page = 0;

  io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

  /**
   * Handles a refresh result: it calls l() and then a(data) on the adapter, hides any loading or
   * error view, and resets page to 1.
   */
  io.reactivex.functions.Consumer<List<M>> firstPageConsumer = new io.reactivex.functions.Consumer<List<M>>() {
    @Override
    public void accept(List<M> data) {
      getListAdapter().clear();
      getListAdapter().addAll(data);
      if (getStatusView().isLoadingShowing()) {
        getStatusView().hideLoading();
      }
      if (getStatusView().isErrorShowing()) {
        getStatusView().hideError();
      }
      page = 1;
    }
  };

  io.reactivex.functions.Consumer<List<M>> nextPageConsumer = new io.reactivex.functions.Consumer<List<M>>() {
    @Override
    public void accept(List<M> data) {
      getListAdapter().addAll(data);
      if (getStatusView().isLoadingShowing()) {
        getStatusView().hideLoading();
      }
      if (getStatusView().isErrorShowing()) {
        getStatusView().hideError();
      }
      page++;
    }
  };

  /**
   * On failure this stops the refresh spinner and calls e() on the adapter when both load-more
   * flags are set. It shows the error view only when the adapter's m() returns 0.
   */
  io.reactivex.functions.Consumer<Throwable> errorConsumer = new io.reactivex.functions.Consumer<Throwable>() {
    @Override
    public void accept(Throwable throwable) {
      stopRefreshing();
      if (options.loadMoreEnabled && options.scrollLoadMoreEnabled) {
        getListAdapter().pauseMore();
      }
      if (getListAdapter().getCount() == 0) {
        getStatusView().showError();
      }
    }
  };

  public void onRefresh() {

  }

  public void onLoadMore() {

  }

  private void setupRecyclerView() {
    // The binding root must hold a view with id recycler; otherwise onCreate fails here.
    recyclerView = (EasyRecyclerView) getBinding().getRoot().findViewById(R.id.recycler);
    if (recyclerView == null) {
      throw new RuntimeException("No found recycler with id \"recycler\"");
    }
    //default layout manager
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

    if (options.refreshable) {
      recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
          ListPresenter.this.onRefresh();
        }
      });
    }

    if (options.emptyViewEnabled) {
      recyclerView.setEmptyView(config.getEmptyLayoutId());
    }
  }

  private void bindListeners() {
    if (options.loadMoreEnabled) {
      // With loadMoreEnabled set, the load-more layout id is registered with a listener whose a()
      // calls onLoadMore.
      getListAdapter().setMore(config.getLoadMoreLayoutId(), new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnMoreListener() {
        @Override
        public void onMoreShow() {
          onLoadMore();
        }

        @Override
        public void onMoreClick() {

        }
      });
    }

    if (options.scrollLoadMoreEnabled) {
      // With scrollLoadMoreEnabled set, the error layout id is registered, and the listener's
      // b() calls onLoadMore only when loadMoreOnScroll is also set.
      getListAdapter().setError(config.getErrorLayoutId(), new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener() {
        @Override
        public void onErrorShow() {

        }

        @Override
        public void onErrorClick() {
          //load more when scrolling
          if (options.loadMoreOnScroll) {
            onLoadMore();
          }
        }
      });
    }

    if (options.noMoreEnabled) {
      // noMoreEnabled passes the no-more layout id to f().
      getListAdapter().setNoMore(config.getNoMoreLayoutId());
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    adapter = new DynamicListAdapter<>(getContext());
    // config must exist before createOptions, which hands a fresh ListOptions to config.configure.
    // options must exist before setupRecyclerView and bindListeners read it.
    config = createConfig();
    options = createOptions();
    if (options.loadOnStart) {
      getStatusView().showProgress();
    }
    setupRecyclerView();

    // set adapter
    recyclerView.setAdapter(adapter);

    // This must follow setAdapter, because getListAdapter reads the adapter back from the recycler
    // view.
    bindListeners();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (options.autoRefreshOnResume) {
      autoRefresh();
    }
  }

  protected ListConfig createConfig() {
    // The default comes from ComponentFactories.ListConfigProvider; override this to supply a
    // config per presenter.
    return ComponentFactories.ListConfigProvider.create(this);
  }

  protected ListOptions createOptions() {
    return config.configure(new ListOptions());
  }

  public EasyRecyclerView getRecyclerView() {
    return recyclerView;
  }

  public com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<M> getListAdapter() {
    // Unchecked cast of whatever adapter the view holds; after onCreate that is the
    // DynamicListAdapter unless setAdapter has been called again.
    return (com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<M>) recyclerView.getAdapter();
  }

  public int getPage() {
    return page;
  }

  public io.reactivex.functions.Consumer<List<M>> getFirstPageConsumer() {
    return firstPageConsumer;
  }

  public io.reactivex.functions.Consumer<List<M>> getNextPageConsumer() {
    return nextPageConsumer;
  }

  public <T> LifecycleTransformer<T> bindUntilDestroy() {
    return new LifecycleTransformer<>(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {
      @Override public void accept(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    disposables.dispose();
  }

  public io.reactivex.functions.Consumer<Throwable> getErrorConsumer() {
    return errorConsumer;
  }

  public final void autoRefresh() {
    recyclerView.setRefreshing(true, true);
  }

  public final void stopRefreshing() {
    // Guarded because recyclerView stays null until setupRecyclerView runs in onCreate.
    if (recyclerView != null) {
      recyclerView.getSwipeToRefresh().setRefreshing(false);
    }
  }
}
