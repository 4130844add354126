/*
 * Declares a PresenterHolder typed to OrderListFPresenter and adds nothing beyond the base class.
 */
package me.oblato.ryze.presentation.order;

import me.ele.jarvis_core.framework.z_base.PresenterHolder;

public class OrderListFPresenterHolder extends PresenterHolder<OrderListFPresenter> {

}
