package me.oblato.ryze.base.presenter;

import android.databinding.ViewDataBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.ele.jarvis_core.expansion.a_2;
import me.ele.jarvis_core.framework.z_base.JarvisPresenter;
import me.oblato.ryze.base.AppComponent;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.remote.SchedulerTransformer;

public class FizzPresenter<D extends ViewDataBinding> extends JarvisPresenter<D> {
    protected RyzeApplication app;
    AppComponent component;
    CompositeDisposable subscriptions;

    protected <T> SchedulerTransformer<T> request(String action) {
        return new SchedulerTransformer<>(__ -> getComponent().showLoading(action), () -> r().c());
    }

    /**
     * 每个订阅都加入 subscriptions，随 presenter 一起释放
     */
    public <T> a_2<T> observable() {
        return new a_2<>(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                subscriptions.add(disposable);
            }
        });
    }

    @Override
    public void i_() {
        super.i_();
        subscriptions = new CompositeDisposable();
        app = (RyzeApplication) r().h().getApplication();
    }

    @Override
    public void k_() {
        subscriptions.clear();
    }

    public void refreshIfNeeded() {
        if(r().d()) {
            r().f();
        }
    }

    protected void reload() {
        getComponent().reload();
    }

    protected AppComponent getComponent() {
        if (component == null) {
            component = (AppComponent) r();
        }
        return component;
    }
}
