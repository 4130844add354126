/*
 * Runs the order creation screen: a row of five steps on top and a container that first holds the
 * pay fragment and later the edit fragment. An OrderInfo posted on EventBus marks the order as
 * created, and orderCreate keeps it, swaps in the edit fragment and advances the steps. onStart
 * rebuilds the steps every time, so it reapplies the advanced states whenever an order is already
 * held. onBackPressed leaves at once unless an order exists and is not yet submitted.
 */
package me.oblato.ryze.presentation.quick_test;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jude.router.Router;

import java.util.ArrayList;
import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.databinding.QuickOrderCreateBinding;
import me.oblato.ryze.share.IosDialog;
import me.oblato.ryze.widget.step.HorizontalStepView;
import me.oblato.ryze.widget.step.StepItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickOrderCreatePresenter extends FizzPresenter<QuickOrderCreateBinding> {
  /**
   * Passed to the pay fragment when the container is first filled.
   */
  ServiceDetail orderRepository;
  OrderInfo order;
  /**
   * Not set in this class; when true, back closes the page without showing the notice.
   */
  boolean submitted;

  private List<me.oblato.ryze.widget.step.Step> steps;
  private HorizontalStepView stepView;

  private void updateStepStyle() {
    stepView.setSteps(steps)
        .setTextSize(11)
        .setCompletedTextColor(
            ContextCompat.getColor(getContext(), R.color.colorPrimary))
        .setUncompletedTextColor(
            ContextCompat.getColor(getContext(), R.color.text_color_deep))
        .setCompletedLineColor2(
            ContextCompat.getColor(getContext(), R.color.text_color_deep));
  }

  private void initSteps() {
    // The numbers are the states given to each StepItem: 1 for the first step, 0 for the second
    // and -1 for the rest. Rebuilding the list resets any progress.
    steps = new ArrayList<>();
    StepItem step1 = new StepItem("选择问题", 1);
    StepItem step2 = new StepItem("确认订单", 0);
    StepItem step3 = new StepItem("完成支付", -1);
    StepItem step4 = new StepItem("填写信息", -1);
    StepItem step5 = new StepItem("等待回复", -1);
    steps.add(step1);
    steps.add(step2);
    steps.add(step3);
    steps.add(step4);
    steps.add(step5);
  }

  private void updateStepStates() {
    // Advances by list index, taking the states from 1,0,-1,-1,-1 to 1,1,1,0,-1. It must run after
    // initSteps, because it reads indexes 1 to 3.
    steps.get(1).setState(1);
    steps.get(2).setState(1);
    steps.get(3).setState(0);
    updateStepStyle();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    EventBus.getDefault().register(this);
  }

  public void onBackPressed() {
    // With no order yet, or one already submitted, back closes the page at once; otherwise a
    // notice is shown first.
    if (order == null || submitted) {
      getView().finishPage();
      return;
    }
    new IosDialog.Builder(getContext())
        .setContent("返回后可在【我的】-【我的闪测】中\n继续完善信息后，并发布")
        .setCentered()
        .setOkButton("知道了", new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            getView().finishPage();
          }
        })
        .hideCancelButton()
        .show();
  }

  @Override public void onStart() {
    super.onStart();
    Router.with(getContext()).register(this);
    stepView = getBinding().stepView;
    initSteps();
    updateStepStyle();
    if (order != null) {
      // back from another screen: the form keeps what was entered, the steps are set again
      updateStepStates();
    } else if (getView().getActivity().getSupportFragmentManager().findFragmentById(R.id.container) == null) {
      getView().getActivity().getSupportFragmentManager().beginTransaction()
          .replace(R.id.container, QuickOrderPayFragment.newInstance(orderRepository))
          .commit();
    }
  }

  // Registered until destroy: a payment made in another app is reported while this screen is stopped.
  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void orderCreate(OrderInfo order) {
    this.order = order;
    // commitAllowingStateLoss lets the swap go through when the event arrives after state is
    // saved, where a plain commit would throw.
    getView().getActivity().getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, QuickOrderEditFragment.newInstance(this.order))
        .commitAllowingStateLoss();
    updateStepStates();
  }
}
