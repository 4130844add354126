package me.oblato.ryze.presentation.order;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class OrderRefuseActivity extends ToolbarActivity<OrderRefusePresenter> {
}
