package me.oblato.ryze.presentation.quick_test;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.databinding.QuickOrderMessageItemBinding;
import me.oblato.ryze.data.model.OrderInfo;

public class QuickOrderMessageItemPresenter extends ListItemPresenter<QuickOrderMessageItemBinding, OrderInfo> {

}
