/*
 * Drives the create-order screen. onCreate either loads the target user's details by
 * orderRequest's user id or uses existingOrder directly, then picks the initial skill and fills
 * the bound ObservableFields. refreshPrice recomputes the price text whenever the skill or
 * quantity changes, applying a 20% first-order discount or the skill's own percentage. A date-time
 * picker sets selectedTime and its label. Submit posts skill, time in epoch seconds, quantity and
 * remark, then passes the new order id on and closes the view. SkillAdapter and SkillViewHolder
 * feed a bottom sheet for switching skills.
 */
package me.oblato.ryze.presentation.order;

import android.content.Context;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.model.OrderDetail;
import me.oblato.ryze.data.model.SkillSummary;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.OrderCreateActivityBinding;
import me.oblato.ryze.share.ListBottomSheet;
import me.oblato.ryze.util.DateTime;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.util.ToastUtils;
import me.oblato.ryze.widget.DateTimePickerDialog;

public class OrderCreatePresenter extends FizzPresenter<OrderCreateActivityBinding> {

  /**
   * When set, its servers list supplies the choosable skills and the first one is preselected;
   * when null, details are loaded remotely.
   */
  UserDetail existingOrder;
  /**
   * Source of the target user id for loading, and of the preselected skill when there is no
   * existingOrder; it must be set before onCreate loads details.
   */
  UserSkill orderRequest;
  AccountManager accountRepository;
  OrderRepository orderRepository;
  public final ObservableField<UserDetail> orderDetail = new ObservableField<UserDetail>();
  public final ObservableField<String> skillCategory = new ObservableField<String>();
  public final ObservableField<String> skillName = new ObservableField<String>();
  /**
   * Starts at 1 and is clamped to 1..999 by the minus and plus handlers.
   */
  public final ObservableField<Integer> quantity = new ObservableField<Integer>(1);
  public final ObservableField<Integer> unitPrice = new ObservableField<Integer>();
  /**
   * Percentage of the unit price that is charged; 100 means no discount.
   */
  public final ObservableField<Integer> discountPercent = new ObservableField<Integer>(100);
  // text of the selected service time
  public final ObservableField<String> contact = new ObservableField<String>("");
  public final ObservableField<String> remark = new ObservableField<String>("");
  /**
   * Skills offered in the picker; null until details are loaded, which keeps onSkillClick inert.
   */
  private List<SkillSummary> skills;
  private SkillSummary selectedSkill;
  /**
   * Starts as now, is replaced by the picker result, and is compared with the current time on
   * submit.
   */
  private Calendar selectedTime = Calendar.getInstance();
  /**
   * Kept so a row click in SkillViewHolder can dismiss the sheet.
   */
  ListBottomSheet skillPopup;

  /**
   * The single place to switch skill: it updates the bound fields, then recomputes the price for
   * the current quantity.
   */
  private void applySkill(SkillSummary skill) {
    selectedSkill = skill;
    skillCategory.set(skill.getUnit());
    skillName.set(skill.getSkillName());
    unitPrice.set(skill.getPrice());
    discountPercent.set(skill.getDiscount());
    refreshPrice();
  }

  /**
   * Without an existing order, the picker list comes from the loaded detail, but the preselected
   * skill is built from orderRequest rather than from that list. With an existing order, the first
   * listed skill is chosen. A null or empty list shows a toast and closes the view.
   */
  private void onDetailLoaded(UserDetail userDetail) {
    orderDetail.set(userDetail);
    if (existingOrder == null) {
      skills = userDetail.getServers();
      if (skills != null && skills.size() > 0) {
        SkillSummary skill = new SkillSummary(orderRequest);
        applySkill(skill);
        return;
      }
    } else {
      skills = existingOrder.getServers();
      if (skills != null && skills.size() > 0) {
        SkillSummary skill = skills.get(0);
        applySkill(skill);
        return;
      }
    }
    ToastUtils.showToast(getContext().getString(R.string.toast_no_skill));
    getView().finishPage();
  }

  /**
   * Asynchronous; the fields keep their defaults until onDetailLoaded runs.
   */
  private void loadDetail() {
    accountRepository.loadUserDetail(orderRequest.getUserId())
        .compose(Schedulers.accountTransformer())
        .subscribe(new Consumer<UserDetail>() {
          @Override
          public void accept(UserDetail userDetail) throws Exception {
            onDetailLoaded(userDetail);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            ToastUtils.showToast(RyzeApplication.messageOf(throwable));
            getView().finishPage();
          }
        });
  }

  /**
   * Accounts with no orders always get the 80% price, whatever discountPercent is. Example: unit
   * 33, quantity 1 gives ceil(26.4) = 27, with 6 shown as the saving.
   */
  private void refreshPrice() {
    if (unitPrice.get() == null) return;
    int total = unitPrice.get() * quantity.get();
    if (accountRepository.getAccount().getOrderCount() == 0) {
      getBinding().llDiscount.setVisibility(View.VISIBLE);
      getBinding().tvDiscount.setText("首单八折");
      total = (int) Math.ceil(unitPrice.get() * quantity.get() * 0.8f);
      getBinding().tvDiscountPrice.setText("-￥" +
          (unitPrice.get() * quantity.get() - total));
      getBinding().tvRealPrice.setText(new StringBuilder().append("￥").append(total).toString());
    } else if (discountPercent.get() == 100) {
      getBinding().llDiscount.setVisibility(View.GONE);
      getBinding().tvRealPrice.setText("￥" + total);
      return;
    } else {
      getBinding().llDiscount.setVisibility(View.VISIBLE);
      getBinding().tvDiscount.setText("限时" + DateUtils.toChineseNumeral(discountPercent.get()) + "折");
      // The integer product comes first, then float division and ceiling: unit 50, quantity 3 and
      // discount 75 give 150 × 75 / 100 = 112.5, shown as 113 with a saving of 37.
      total = (int) Math.ceil(unitPrice.get() * quantity.get() * discountPercent.get() / 100f);
      getBinding().tvDiscountPrice.setText("-￥" +
          (unitPrice.get() * quantity.get() - total));
      getBinding().tvRealPrice.setText(new StringBuilder().append("￥").append(total).toString());
    }
    getBinding().mboundView10.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
  }

  /**
   * Does nothing until skills are loaded; each click builds a fresh sheet over the same list.
   */
  public void onSkillClick(View view) {
    if (skills != null) {
      skillPopup = new ListBottomSheet(getContext());
      skillPopup.setAdapter(new SkillAdapter(getContext(), skills));
      skillPopup.show();
    }
  }

  public void onSubmitClick(View view) {
    // An empty time label means no time has been picked yet, so submit opens the picker instead. A
    // picked time that has since passed is rejected with a toast.
    if (TextUtils.isEmpty(getBinding().mboundView6.getText().toString())) {
      onTimeClick(view);
      return;
    } else if (selectedTime.getTimeInMillis() < System.currentTimeMillis()) {
      ToastUtils.showToast(getContext().getString(R.string.toast_invalid_time));
      return;
    }
    // The server receives the time in epoch seconds. Progress is shown when the request is
    // subscribed and dismissed only on error; on success the view closes instead.
    if (selectedSkill == null) {
      return;
    }
    orderRepository.getOrderInfo(selectedSkill.getSkillId(), selectedTime.getTimeInMillis() / 1000, quantity.get(),
        remark.get())
        .compose(Schedulers.orderTransformer())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) {
            getView().showProgress();
          }
        })
        .doOnNext(new Consumer<OrderDetail>() {
          @Override
          public void accept(OrderDetail orderDetail) {
            // Checked before any refresh, so it reflects the count from before this order;
            // refreshPrice's first-order branch keys on the same count.
            if (accountRepository.getAccount().getOrderCount() == 0) {
              // is first order, refresh account
              accountRepository.refreshAccount();
            }
          }
        })
        .subscribe(new Consumer<OrderDetail>() {
          @Override
          public void accept(OrderDetail orderDetail) {
            // Nickname and avatar come from the loaded detail, unlike the chat card, which uses
            // the chat title and an empty avatar.
            UserSkill orderConfirm = new UserSkill(selectedSkill.getSkillId(),
                OrderCreatePresenter.this.orderDetail.get().getNickname(),
                OrderCreatePresenter.this.orderDetail.get().getAvatar(),
                selectedSkill.getPrice(),
                selectedSkill.getDiscount(),
                selectedSkill.getUnit(),
                selectedSkill.getSkillName());
            com.jude.router.Router.from(getContext()).openOrderPay(orderConfirm, quantity.get(), orderDetail.getOrderId());
            getView().finishPage();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            getView().hideLoading();
          }
        });
  }

  public void onMinusClick(View view) {
    // Clamped at 1. The quantity callback set up in onCreate also reruns refreshPrice when the
    // value actually changes.
    quantity.set(Math.max(1, quantity.get() - 1));
    refreshPrice();
  }

  public void onPlusClick(View view) {
    // Capped at 999.
    quantity.set(Math.min(999, quantity.get() + 1));
    refreshPrice();
  }

  /**
   * The picker opens at selectedTime. dayOfYear is a day offset from today. On day 0, hour is an
   * offset from now, with 0 meaning the next quarter-hour slot; on later days, hour and quarter
   * set the clock time directly.
   */
  public void onTimeClick(View view) {
    DateTimePickerDialog dateTimePicker = new DateTimePickerDialog(getContext(), selectedTime);
    dateTimePicker.setOnDateTimeSelectedListener(new DateTimePickerDialog.OnDateTimeSelectedListener() {
      @Override
      public void onDateTimeSelected(String day, int dayOfYear, int hour, int quarter) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayOfYear);
        if (dayOfYear == 0) {
          if (hour == 0) {
            // Rounds up to the next quarter hour: at 10:37, 37 / 15 = 2, so minute becomes 45; at
            // 10:50 it becomes 60, which rolls over to 11:00.
            int minute = (calendar.get(Calendar.MINUTE) / 15 + 1) * 15;
            if (minute == 60) {
              calendar.add(Calendar.HOUR_OF_DAY, 1);
              minute = 0;
            }
            calendar.set(Calendar.MINUTE, minute);
            // at least 10 minutes form now
            if (calendar.getTimeInMillis() - System.currentTimeMillis() < 600 * 1000)
              calendar.add(Calendar.MINUTE, 15);
            // maybe calendar.get(Calendar.HOUR_OF_DAY) changed after previous added.
            if (calendar.get(Calendar.HOUR_OF_DAY) == 0) {
              // Reached only when rounding plus the 10-minute margin crossed midnight. Example: at
              // 23:44 the slot is 23:45, under 10 minutes away, so 15 minutes are added, giving
              // 00:00. The calendar is already on the next day, so the label is replaced to match.
              day = "明天";
            }
          } else {
            // On day 0 the hour is an offset from now, and the minute is then set from the quarter
            // index (0 gives :00, 3 gives :45).
            calendar.add(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, quarter * 15);
          }
        } else {
          calendar.set(Calendar.HOUR_OF_DAY, hour);
          calendar.set(Calendar.MINUTE, quarter * 15);
        }
        // The label is the picker's day text plus the chosen time, formatted as HH:mm from epoch
        // seconds.
        contact.set(day + new DateTime(calendar.getTimeInMillis() / 1000).formatPattern(" HH:mm"));
        selectedTime = calendar;
      }
    });
    dateTimePicker.show();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Injection comes first because loading and refreshPrice use accountRepository; orderRequest
    // or existingOrder must be set by the time the branch below runs.
    app.getAppComponent().visit(this);
    com.jude.router.Router.with(getContext()).register(this);
    // An existing order is applied synchronously; otherwise details are fetched and applied when
    // they arrive.
    if (existingOrder == null) {
      loadDetail();
    } else {
      onDetailLoaded(existingOrder);
    }
    // The callback is attached after the initial skill may already have been applied, so the first
    // price comes from applySkill, and later quantity changes reprice through this callback.
    quantity.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable observable, int i) {
        refreshPrice();
      }
    });
  }

  /**
   * One row per skill in the picker sheet; tapping it sets the name, dismisses the sheet and
   * switches the selected skill.
   */
  class SkillViewHolder extends BaseViewHolder {
    private TextView nameView;

    public SkillViewHolder(ViewGroup parent) {
      super(parent, R.layout.dialog_ios_like_item);
      nameView = (TextView) itemView.findViewById(R.id.name);
    }

    public void bind(final SkillSummary skill) {
      nameView.setText(skill.getSkillName());
      itemView.setOnClickListener(v -> {
        OrderCreatePresenter.this.skillName.set(skill.getSkillName());
        if (skillPopup != null) skillPopup.dismiss();
        applySkill(skill);
      });
    }

    @Override
    public void setData(Object obj) {
      // The cast relies on every item being a SkillSummary, which SkillAdapter's element type
      // ensures.
      bind((SkillSummary) obj);
    }
  }

  /**
   * Adapter over the skills list; every row uses SkillViewHolder, whatever the view type.
   */
  class SkillAdapter extends RecyclerArrayAdapter<SkillSummary> {
    public SkillAdapter(Context context, List<SkillSummary> objects) {
      super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
      return new SkillViewHolder(parent);
    }
  }
}
