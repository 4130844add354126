/*
 * Order screen: a ToolbarActivity bound to OrderPresenter, with no code of its own.
 */
package me.oblato.ryze.presentation.order;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class OrderActivity extends ToolbarActivity<OrderPresenter> {
}
