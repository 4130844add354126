/*
 * Order detail screen: a ToolbarActivity bound to OrderDetailPresenter, with no code of its own.
 */
package me.oblato.ryze.presentation.order;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class OrderDetailActivity extends ToolbarActivity<OrderDetailPresenter> {
}
