/*
 * Declares no members; it only ties ToolbarActivity to MoneyHistoryPresenter.
 */
package me.oblato.ryze.presentation.account;

import me.oblato.ryze.base.activity.ToolbarActivity;

public class MoneyHistoryActivity extends ToolbarActivity<MoneyHistoryPresenter> {
}
