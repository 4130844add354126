/*
 * Rong IM item provider that draws OrderMessage rows as a centred card without portrait, with a
 * fixed line as the conversation summary. newView inflates the card and sizes its container;
 * bindView passes the row to bindOrderView, which binds the Order through data binding and picks
 * the status label, item image and hint from the order's status and action codes; onItemClick
 * opens the order's detail page. Each override casts the framework's MessageContent to
 * OrderMessage, relying on the ProviderTag that ties this provider to that class.
 */
package me.oblato.ryze.rong;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.router.Router;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.MessageContent;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.data.model.Order;
import me.oblato.ryze.data.status.OrderAction;
import me.oblato.ryze.data.status.OrderStatus;
import me.oblato.ryze.databinding.MessageOrderItemBinding;

@SuppressWarnings("unchecked")
@ProviderTag(messageContent = OrderMessage.class, showReadState = true,
        showPortrait = false, centerInHorizontal = true, showSummaryWithName = false)
public class OrderMessageProvider extends IContainerItemProvider.MessageProvider {


    /**
     * The branch follows which item the order carries: a primary item takes the first branch even
     * if a secondary item is also present, and with neither item only setData runs. Inside each
     * branch every path sets mHintText's visibility, so a reused row does not keep the last
     * order's hint state.
     */
    public void bindOrderView(View v, int position, OrderMessage content, UIMessage message) {
        MessageOrderItemBinding mBinding = (MessageOrderItemBinding) DataBindingUtil.bind(v);
        Order order = content.getOrder();
        mBinding.setData(order);

        // An unknown status code gives null and the method stops after setData, leaving status
        // text, image and hint as they were.
        OrderStatus status = OrderStatus.fromCode(order.getStatus());
        if (status == null)
            return;

        if (order.getPrimaryItem() != null) {
            mBinding.mStatusText.setText(status.getSellerTitle());
            mBinding.setImageUrl(order.getPrimaryItem().getImageUrl());
            // Example: a Canceled order whose action code is Refuse replaces the seller title with
            // a fixed refused label and shows the order's statusDesc as the hint.
            if (status.getCode() == OrderStatus.Canceled.getCode() &&
                    order.getActionCode() == OrderAction.Refuse.getCode()) {
                mBinding.mStatusText.setText("被拒单");
                mBinding.mHintText.setVisibility(View.VISIBLE);
                mBinding.mHintText.setText(order.getStatusDesc());
            } else if (status.getCode() == OrderStatus.Appeal.getCode() ||
                    (status.getCode() == OrderStatus.Finish.getCode()
                            && order.getActionCode() == OrderAction.AppealFinish.getCode())) {
                // Appeal orders, and Finish orders whose action is AppealFinish, show the order's
                // statusDesc as the hint.
                mBinding.mHintText.setVisibility(View.VISIBLE);
                mBinding.mHintText.setText(order.getStatusDesc());
            } else {
                // Any other status uses the status's buyer tip, hiding the hint when that tip is
                // empty.
                if (TextUtils.isEmpty(status.getBuyerTip())) {
                    mBinding.mHintText.setVisibility(View.GONE);
                } else {
                    mBinding.mHintText.setVisibility(View.VISIBLE);
                    mBinding.mHintText.setText(status.getBuyerTip());
                }
            }
        } else if (order.getSecondaryItem() != null) {
            // Same layout for the secondary item, with its own refused label, ReturnFailed showing
            // statusDesc, and seller tips in place of buyer tips.
            mBinding.mStatusText.setText(status.getSellerTitle());
            mBinding.setImageUrl(order.getSecondaryItem().getImageUrl());
            if (status.getCode() == OrderStatus.Canceled.getCode() &&
                    order.getActionCode() == OrderAction.Refuse.getCode()) {
                mBinding.mStatusText.setText("已拒绝");
                mBinding.mHintText.setVisibility(View.VISIBLE);
                mBinding.mHintText.setText(order.getStatusDesc());
            } else if (status.getCode() == OrderStatus.ReturnFailed.getCode()) {
                mBinding.mHintText.setVisibility(View.VISIBLE);
                mBinding.mHintText.setText(order.getStatusDesc());
            } else {
                if (TextUtils.isEmpty(status.getSellerTip())) {
                    mBinding.mHintText.setVisibility(View.GONE);
                } else {
                    mBinding.mHintText.setVisibility(View.VISIBLE);
                    mBinding.mHintText.setText(status.getSellerTip());
                }
            }
        }
    }

    public void onOrderClick(View view, int position, OrderMessage content, UIMessage message) {
        Order order = content.getOrder();
        // The second argument is true when the order has no secondary item.
        Router.from(view.getContext()).openOrderDetail(order.getId(), order.getSecondaryItem() == null);
    }

    @Override
    public void bindView(View view, int i, MessageContent messageContent, UIMessage message) {
        // Casting is needed because the framework passes the base MessageContent type.
        bindOrderView(view, i, (OrderMessage) messageContent, message);
    }

    @Override
    public Spannable getContentSummary(MessageContent messageContent) {
        return buildSummary((OrderMessage) messageContent);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Sizes the parent viewGroup, not the card: screen width less 24dp, with height -2, which
        // is Android's WRAP_CONTENT.
        viewGroup.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.getScreenWidth() - DensityUtil.dpToPx(24f), -2));
        // Passing false returns the card unattached, with layout params built for viewGroup.
        return LayoutInflater.from(context).inflate(R.layout.message_order_item, viewGroup, false);
    }

    @Override
    public void onItemClick(View view, int i, MessageContent messageContent, UIMessage message) {
        onOrderClick(view, i, (OrderMessage) messageContent, message);
    }



    public Spannable buildSummary(OrderMessage order) {
        // The same fixed text is used for every order message; the order itself is not read.
        SpannableString spannableString = new SpannableString("您有新的订单消息");
        return spannableString;
    }
}
