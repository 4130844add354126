/*
 * A page decoration that lays loading, progress and error views over the host's container. Flags
 * make each view show only once until it is hidden. It also sets the title, finishes the page,
 * hands out the app's presenter component and maps reload to refresh. RyzeApplication registers
 * the factory, which makes one decoration per host.
 */
package me.oblato.ryze.base;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.ele.jarvis_core.framework.decoration.Decoration;
import me.ele.jarvis_core.framework.decoration.DecorationHost;
import me.oblato.ryze.R;
import me.oblato.ryze.base.inject.PresenterVisitor;

public class StateDecoration extends Decoration implements AppComponent {
    public StateDecoration(DecorationHost host) {
        super(host);
    }

    @Override
    public void updateTitle(String title) {
        getActivity().setTitle(title);
    }

    boolean loadingShowing;

    @Override
    public boolean isLoadingShowing() {
        return loadingShowing;
    }

    View loadingView;


    public void showLoading(String hint) {
        // A second call while the view is showing does nothing, so the view is never added twice.
        if (isLoadingShowing()) {
            return;
        }

        if (loadingView == null) {
            loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.style_loading, getContainer(), false);
        }

        // An empty or null hint hides the hint text.
        if (TextUtils.isEmpty(hint)) {
            loadingView.findViewById(R.id.loading_hint).setVisibility(View.GONE);
        } else {
            loadingView.findViewById(R.id.loading_hint).setVisibility(View.VISIBLE);
            ((TextView) loadingView.findViewById(R.id.loading_hint)).setText(hint);
        }

        // Added as the last child, so it is drawn above the container's other children.
        getContainer().addView(loadingView);
        loadingShowing = true;
    }

    @Override
    public void showProgress() {
        if (isLoadingShowing()) {
            return;
        }

        if (loadingView == null) {
            loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.style_progress, getContainer(), false);
        }
        // Inserted at index 0, so it is drawn beneath the container's other children, unlike
        // showLoading.
        getContainer().addView(loadingView, 0);
        loadingShowing = true;
    }

    @Override
    public void hideLoading() {
        getContainer().removeView(loadingView);
        loadingShowing = false;
        // showLoading and showProgress inflate different layouts, so neither reuses the other's
        loadingView = null;
    }

    View errorView;
    boolean errorShowing;

    @Override
    public boolean isErrorShowing() {
        return errorShowing;
    }

    @Override
    public void showError() {
        if (isErrorShowing()) {
            return;
        }

        if (errorView == null) {
            errorView = LayoutInflater.from(getActivity()).inflate(R.layout.style_error, getContainer(), false);
            // Tapping the error view calls reload, which refreshes the page.
            errorView.setOnClickListener(v -> reload());
        }
        // Index 0 puts the error view beneath its siblings; showErrorView adds it on top instead.
        getContainer().addView(errorView, 0);
        errorShowing = true;
    }

    public void showErrorView() {
        if (isErrorShowing()) {
            return;
        }

        if (errorView == null) {
            errorView = LayoutInflater.from(getActivity()).inflate(R.layout.style_error, getContainer(), false);
            errorView.setOnClickListener(v -> reload());
        }
        getContainer().addView(errorView);
        errorShowing = true;
    }

    @Override
    public void hideError() {
        // The error view is kept for reuse, because both error methods inflate the same layout.
        getContainer().removeView(errorView);
        errorShowing = false;
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

    @Override
    public PresenterVisitor presenterComponent() {
        // The cast expects the application to be a RyzeApplication, whose component is built in
        // onCreate.
        return ((RyzeApplication) getActivity().getApplication()).getAppComponent();
    }

    @Override
    public void reload() {
        refresh();
    }

    public static class StateDecorationFactory extends Decoration.Factory {
        @Override
        public Decoration create(DecorationHost host) {
            return new StateDecoration(host);
        }
    }
}
