package me.oblato.ryze.presentation.user;

import me.oblato.ryze.base.activity.StatusBarActivity;

public class CodeVerifyActivity extends StatusBarActivity<CodeVerifyPresenter> {
}
