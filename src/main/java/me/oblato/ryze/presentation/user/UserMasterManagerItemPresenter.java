/*
 * List row presenter for one AccountItem; it adds no behavior beyond its base class.
 */
package me.oblato.ryze.presentation.user;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.data.model.AccountItem;
import me.oblato.ryze.databinding.UserMasterManagerItemBinding;

public class UserMasterManagerItemPresenter extends ListItemPresenter<UserMasterManagerItemBinding, AccountItem> {
}
