package me.oblato.ryze.presentation.account;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class WithdrawActivity extends ToolbarActivity<WithdrawPresenter> {
}
