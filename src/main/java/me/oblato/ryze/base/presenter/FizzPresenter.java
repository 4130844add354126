/*
 * Base presenter that ties RxJava subscriptions and loading indicators to the presenter's
 * lifecycle. onCreate creates the subscription container and caches the application; observable()
 * feeds each subscription's Disposable into that container, and onDestroy clears it. Because the
 * container only exists after onCreate, observable() and onDestroy must not run before it. The
 * view is also cast to AppComponent, cached for loading, reload and refresh calls.
 */
package me.oblato.ryze.base.presenter;

import android.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.ele.jarvis_core.expansion.LifecycleTransformer;
import me.ele.jarvis_core.framework.z_base.JarvisPresenter;
import me.oblato.ryze.base.AppComponent;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.remote.SchedulerTransformer;

public class FizzPresenter<D extends ViewDataBinding> extends JarvisPresenter<D> {
    /**
     * Set in onCreate; null before it.
     */
    protected RyzeApplication app;
    AppComponent component;
    /**
     * Created in onCreate; clear() in onDestroy disposes everything added so far.
     */
    CompositeDisposable subscriptions;

    protected <T> SchedulerTransformer<T> request(String action) {
        // The first callback ignores its argument and shows loading labelled with action through
        // the component; the second hides loading through the view.
        return new SchedulerTransformer<>(__ -> getComponent().showLoading(action), () -> getView().hideLoading());
    }

    /**
     * 每个订阅都加入 subscriptions，随 presenter 一起释放
     */
    public <T> LifecycleTransformer<T> observable() {
        // The consumer adds each Disposable to subscriptions, so it throws NullPointerException if
        // used before onCreate has run.
        return new LifecycleTransformer<>(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                subscriptions.add(disposable);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        subscriptions = new CompositeDisposable();
        // Needs the view attached to an activity when onCreate runs.
        app = (RyzeApplication) getView().getActivity().getApplication();
    }

    @Override
    public void onDestroy() {
        // clear() disposes every tracked subscription, so callbacks from them stop after the
        // presenter is destroyed.
        subscriptions.clear();
    }

    public void refreshIfNeeded() {
        // Refreshes only when the view reports an error state; otherwise the call does nothing.
        if(getView().isErrorShowing()) {
            getView().refresh();
        }
    }

    protected void reload() {
        getComponent().reload();
    }

    /**
     * Casts the view once and caches it; throws ClassCastException if the view does not implement
     * AppComponent.
     */
    protected AppComponent getComponent() {
        if (component == null) {
            component = (AppComponent) getView();
        }
        return component;
    }
}
