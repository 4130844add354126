/*
 * What the app's presenters ask of their page beyond the framework's decoration: a loading view
 * with a hint, reloading the page, and the component that injects presenters.
 */
package me.oblato.ryze.base;

import me.oblato.ryze.base.inject.PresenterVisitor;

public interface AppComponent {
    PresenterVisitor presenterComponent();

    void reload();

    void showLoading(String hint);
}
