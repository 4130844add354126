/*
 * Binds one order row in a buyer-side list. On data load it maps the order's numeric status to an
 * AnswerStatus, shows that status's title and rebuilds a row of TAGView buttons from its primary
 * operations. Each tag and the row's own click handler route through Router to the edit, buy-again
 * or detail screens. The presenter is registered on EventBus from onAttach to onDestroy, so a
 * ConsultStatusEvent for the same order id updates the stored status and redraws the row in place.
 */
package me.oblato.ryze.presentation.quick_test;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jude.router.Router;
import com.jude.tagview.TAGView;

import java.util.List;

import me.ele.jarvis_core.expansion.list.ListItemPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.databinding.QuickOrderListItemBinding;
import me.oblato.ryze.data.event.ConsultStatusEvent;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.status.OrderOperation;
import me.oblato.ryze.data.status.AnswerStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickOrderListItemPresenter extends ListItemPresenter<QuickOrderListItemBinding, OrderInfo> {

    /**
     * Only EDIT_ORDER and BUY_AGAIN get their own screens; every other operation falls through to
     * the order detail page.
     */
    private void handleAction(OrderOperation operation) {
        if (operation == OrderOperation.EDIT_ORDER) {
            Router.from(this.getContext()).openQuickOrderCreate(null, new OrderInfo(this.dataField.get().getId(), this.dataField.get()
                    .getRealMoney()), true);
        } else if (operation == OrderOperation.BUY_AGAIN) {
            Router.from(this.getContext()).openQuickDetail(this.dataField.get().getServiceId(), (ServiceDetail) null);
        } else {
            Router.from(this.getContext()).openQuickOrderDetail(true, this.dataField.get().getId());
        }
    }

    /**
     * Clearing the parent first stops a rebind after a status event from stacking tags from the
     * previous status. Sizes come from one dp: padding is 8dp horizontal and 3dp vertical, the
     * stroke is 1dp, the radius 2dp and the left margin 16dp.
     */
    private void bindTags(AnswerStatus status, ViewGroup parent, OrderInfo order) {
        parent.removeAllViews();
        List<OrderOperation> ops = status.getPrimaryOps();
        ((QuickOrderListItemBinding) this.getBinding()).status.setText(status.getTitle());

        int color = ContextCompat.getColor(this.getContext(), R.color
                .color_quick_operation);
        int padding1px = DensityUtil.dpToPx(1);
        int padding1itemheight = padding1px * 3;
        int padding1itemwidth = padding1px * 8;

        for (OrderOperation op : ops) {
            TAGView tagView = new TAGView(this.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(DensityUtil.dpToPx(16), 0, 0, 0);
            tagView.setLayoutParams(params);
            tagView.setText(op.getLabel());
            tagView.setPadding(padding1itemwidth, padding1itemheight, padding1itemwidth,
                    padding1itemheight);
            tagView.setTextColor(color);
            tagView.setStrokeWidth(padding1px);
            tagView.setBackgroundColor(color);
            tagView.setRadius(DensityUtil.dpToPx(2));
            tagView.setOnClickListener(v -> handleAction(op));
            // Inserting at index 0 reverses the on-screen order: ops [A, B] are shown as B then A.
            parent.addView(tagView, 0);
        }
    }

    private void bindOrder(OrderInfo order) {
        // A status code with no matching AnswerStatus yields null, and then the row keeps whatever
        // title and tags it already had.
        AnswerStatus status = AnswerStatus.fromCode(order.getStatus());
        if (status != null) {
            bindTags(status, ((QuickOrderListItemBinding) this.getBinding()).operations,
                    order);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    public void onOperationClick(View view) {
        // An order still in WAIT_RELEASE reopens the create screen in edit mode with its id and
        // real money; any other status opens the detail page.
        if (this.dataField.get().getStatus() == AnswerStatus.WAIT_RELEASE.getCode()) {
            Router.from(this.getContext()).openQuickOrderCreate(null, new OrderInfo(this.dataField.get().getId(), this.dataField.get()
                    .getRealMoney()), true);
        } else {
            Router.from(this.getContext()).openQuickOrderDetail(true, this.dataField.get().getId());
        }
    }

    @Override
    public void onDataLoaded(OrderInfo data) {
        bindOrder(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConsultStatusEvent event) {
        // Events for other orders are ignored. For a match, the status code is written onto the
        // bound OrderInfo before rebinding, so later binds also see the new status.
        if (event.getOrderId() == this.dataField.get().getId()) {
            this.dataField.get().setStatus(event.getStatus().getCode());
            bindOrder(this.dataField.get());
        }
    }
}
