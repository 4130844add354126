/*
 * Order-creation screen: a ToolbarActivity bound to OrderCreatePresenter, with no code of its own.
 */
package me.oblato.ryze.presentation.order;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class OrderCreateActivity extends ToolbarActivity<OrderCreatePresenter> {
}
