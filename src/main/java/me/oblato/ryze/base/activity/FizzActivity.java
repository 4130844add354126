/*
 * Screen without a toolbar whose presenter is one of the app's FizzPresenters.
 */
package me.oblato.ryze.base.activity;

import me.oblato.ryze.base.presenter.FizzPresenter;

public abstract class FizzActivity<P extends FizzPresenter> extends BaseActivity<P> {
}
