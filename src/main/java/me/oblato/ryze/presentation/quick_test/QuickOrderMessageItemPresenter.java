/*
 * Fills one message row from an OrderInfo. The name becomes the title, the time is passed through
 * DateUtils.formatChineseMonthDay, and the icon goes to BindingAdapters.loadImageIfNotEmpty for
 * the avatar.
 */
package me.oblato.ryze.presentation.quick_test;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.ryze.databinding.QuickOrderMessageItemBinding;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.BindingAdapters;

public class QuickOrderMessageItemPresenter extends ListItemPresenter<QuickOrderMessageItemBinding, OrderInfo> {

    @Override
    public void onDataLoaded(OrderInfo data) {
        getBinding().titleText.setText(data.getName());
        getBinding().timeText.setText(DateUtils.formatChineseMonthDay(data.getTime()));
        BindingAdapters.loadImageIfNotEmpty(getBinding().avatar, data.getIcon());
    }
}
