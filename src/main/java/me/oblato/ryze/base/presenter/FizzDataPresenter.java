/*
 * Base presenter for screens that bind data of type M to a binding of type D, giving subclasses a
 * loading-aware request transformer and typed access to the view as AppComponent and to the
 * RyzeApplication. getComponent lazily casts the view once and caches it in a field shared with
 * request.
 */
package me.oblato.ryze.base.presenter;

import android.databinding.ViewDataBinding;

import me.ele.jarvis_core.expansion.data.DataPresenter;
import me.oblato.ryze.base.AppComponent;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.remote.SchedulerTransformer;

public class FizzDataPresenter<D extends ViewDataBinding, M> extends DataPresenter<D, M> {

    /**
     * Cached cast of the view; null until getComponent first runs.
     */
    AppComponent component;

    /**
     * The first callback ignores its argument and asks the component to show loading labelled with
     * action; the second hides loading through the view, so both rely on the view being attached.
     */
    protected <T> SchedulerTransformer<T> request(String action) {
        return new SchedulerTransformer<>(
                __ -> getComponent().showLoading(action),
                () -> getView().hideLoading()
        );
    }

    /**
     * Needs the view to be attached to an activity at the time of the call.
     */
    protected RyzeApplication getApp() {
        return (RyzeApplication) getView().getActivity().getApplication();
    }

    /**
     * The cast throws ClassCastException if the view does not implement AppComponent; after the
     * first success the cached value is returned without recasting.
     */
    protected AppComponent getComponent() {
        if (component == null) {
            component = (AppComponent) getView();
        }
        return component;
    }
}
