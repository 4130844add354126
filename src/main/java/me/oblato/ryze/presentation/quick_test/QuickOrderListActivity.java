package me.oblato.ryze.presentation.quick_test;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class QuickOrderListActivity extends ToolbarActivity<QuickOrderListPresenter> {
}
