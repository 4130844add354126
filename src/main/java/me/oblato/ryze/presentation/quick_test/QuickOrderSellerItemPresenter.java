/*
 * Binds one order row on the answering side. It maps the order status, and for WAIT_ANSWER orders
 * also the appeal status, to an AnswerStatus. That status's label and operation list become the
 * title text and a row of TAGView buttons. Answer and re-answer tags open the answer screen for
 * the order; the contact click opens the order detail with false as its first argument. The
 * presenter is registered on EventBus from onAttach to onDestroy and rebinds itself when a
 * ConsultStatusEvent names its order id.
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
import me.oblato.ryze.databinding.QuickOrderSellerItemBinding;
import me.oblato.ryze.data.event.ConsultStatusEvent;
import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.data.status.OrderOperation;
import me.oblato.ryze.data.status.AnswerStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickOrderSellerItemPresenter extends ListItemPresenter<QuickOrderSellerItemBinding, OrderInfo> {


    /**
     * The tags are laid out as in the buyer list: the parent is cleared first, with a 16dp left
     * margin, 8dp by 3dp padding, a 1dp stroke and a 2dp radius. Each tag is inserted at index 0,
     * so ops show in reverse order.
     */
    private void renderTags(String title, List<OrderOperation> ops, ViewGroup parent) {
        parent.removeAllViews();
        ((QuickOrderSellerItemBinding) this.getBinding()).actionText.setText(title);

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
            parent.addView(tagView, 0);
        }
    }

    /**
     * Operations other than ANSWER_ORDER and RE_ANSWER_ORDER do nothing when tapped.
     */
    private void handleAction(OrderOperation op) {
        if (op == OrderOperation.ANSWER_ORDER || op == OrderOperation.RE_ANSWER_ORDER) {
            Router.from(this.getContext()).openQuickOrderAnswer(1, new ApplyResult(this
                    .dataField.get().getId()));
        }
    }

    private void bindOrder(OrderInfo order) {

        AnswerStatus answerStatus = AnswerStatus.fromCode(order.getStatus());
        if (answerStatus != null) {
            // A WAIT_ANSWER row is driven by the appeal status, using its status label and
            // secondary ops. If the appeal code maps to nothing, the existing tags stay.
            if (answerStatus == AnswerStatus.WAIT_ANSWER) {
                AnswerStatus appealStatus = AnswerStatus.fromCode(order.getAppealStatus());
                if (appealStatus != null) {
                    renderTags(appealStatus.getStatusLabel(), appealStatus.getSecondaryOps(),
                            ((QuickOrderSellerItemBinding) this.getBinding()).operationsLayout);
                }
                // Only a COMMENTED appeal shows the order's reason text; every other appeal
                // status, null included, hides it. Outside WAIT_ANSWER the title's visibility is
                // left as it was.
                if (appealStatus == AnswerStatus.COMMENTED) {
                    ((QuickOrderSellerItemBinding) this.getBinding()).titleText
                            .setVisibility(View.VISIBLE);
                    ((QuickOrderSellerItemBinding) this.getBinding()).titleText.setText(order.getReason());
                } else {
                    ((QuickOrderSellerItemBinding) this.getBinding()).titleText
                            .setVisibility(View.GONE);
                }
            } else {
                // Other statuses put their hint in the action text and their extra ops in the
                // tags.
                renderTags(answerStatus.getHint(), answerStatus.getExtraOps(),
                        ((QuickOrderSellerItemBinding) this.getBinding()).operationsLayout);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    public void onContactClick(View view) {
        Router.from(this.getContext()).openQuickOrderDetail(false, this.dataField.get().getId());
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
    public void onOrderStatusChange(ConsultStatusEvent event) {
        if (event.getOrderId() == this.dataField.get().getId()) {
            // Status and appeal status both take the same event code. After a WAIT_ANSWER event,
            // for example, the appeal lookup also resolves to WAIT_ANSWER.
            this.dataField.get().setStatus(event.getStatus().getCode());
            this.dataField.get().setAppealStatus(event.getStatus().getCode());
            bindOrder(this.dataField.get());
        }
    }
}
