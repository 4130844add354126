/*
 * List item presenter for MoneyLogItem values with AccountTransactionItemBinding; it adds nothing
 * to ListItemPresenter.
 */
package me.oblato.ryze.presentation.account;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.data.model.MoneyLogItem;
import me.oblato.ryze.databinding.AccountTransactionItemBinding;

public class MoneyHistoryItemPresenter extends ListItemPresenter<AccountTransactionItemBinding, MoneyLogItem> {

}
