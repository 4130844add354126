package me.oblato.ryze.base.presenter;

import android.databinding.ViewDataBinding;

import me.ele.jarvis_core.expansion.data.DataPresenter;
import me.oblato.ryze.base.AppComponent;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.remote.SchedulerTransformer;

public class FizzDataPresenter<D extends ViewDataBinding, M> extends DataPresenter<D, M> {

    AppComponent component;

    protected <T> SchedulerTransformer<T> request(String action) {
        return new SchedulerTransformer<>(
                __ -> getComponent().showLoading(action),
                () -> r().c()
        );
    }

    protected RyzeApplication getApp() {
        return (RyzeApplication) r().h().getApplication();
    }

    protected AppComponent getComponent() {
        if (component == null) {
            component = (AppComponent) r();
        }
        return component;
    }
}
