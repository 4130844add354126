/*
 * Form fragment for filling in an order. It reads an OrderInfo from its arguments and collects
 * birth time, birth place, three picked numbers, sex and a remark into an Order2 held in
 * orderData. Its observable fields are bound through binding.setViewModel(this). Pickers and
 * RegionActivity write into that Order2 as results arrive. submit checks that the order is
 * complete, shows a confirmation summary, and only then passes the order id, the Order2 and the
 * remark to the presenter. onCreate must run before the pickers, and onViewCreated must run before
 * submit or the number picker, because those use order and binding.
 */
package me.oblato.ryze.presentation.quick_test;

import android.app.Activity;
import android.databinding.ObservableField;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.oblato.ryze.data.model.Order2;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.databinding.QuickEditFragmentBinding;
import me.oblato.ryze.presentation.main.RegionActivity;
import me.oblato.ryze.share.CalendarDialog;
import me.oblato.ryze.share.IosDialog;
import me.oblato.ryze.util.Calendar2;
import me.oblato.ryze.util.DateTime;
import me.oblato.ryze.util.ToastUtils;
import me.oblato.ryze.widget.picker.GregorianLunarCalendarView;
import me.oblato.ryze.widget.picker.WheelDatePicker;

public class QuickOrderEditFragment extends me.ele.jarvis_core.framework.z_base.PresenterHolder<QuickOrderEditPresenter> {
    /**
     * Set in onCreate from the "order" argument. submit later uses its order id, and onCreate uses
     * its price to seed priceData.
     */
    private OrderInfo order;
    private QuickEditFragmentBinding binding;
    /**
     * Stays null until the first calendar pick. It is handed back to the dialog so the dialog
     * reopens on the last chosen date.
     */
    private GregorianLunarCalendarView.CalendarData selectedDate;

    public final ObservableField<Order2> orderData = new ObservableField<>(new Order2());
    public final ObservableField<Float> priceData = new ObservableField<>(0f);
    public final ObservableField<String> remarkData = new ObservableField<>("");

    /**
     * The only shown way to supply the "order" argument that onCreate reads. A fragment built any
     * other way gets no OrderInfo.
     */
    public static QuickOrderEditFragment newInstance(OrderInfo order) {
        Bundle args = new Bundle();
        args.putParcelable("order", order);

        QuickOrderEditFragment fragment = new QuickOrderEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void showCalendarPicker(View view) {
        final CalendarDialog dialog = new CalendarDialog(getContext(), date -> {
            this.selectedDate = date;

            // This is the calendar object held by selectedDate, not a copy, so setting hour and
            // minute also changes selectedDate.calendar.
            Calendar2 timestamp = selectedDate.calendar;
            timestamp.set(Calendar.HOUR_OF_DAY, selectedDate.hour);
            timestamp.set(Calendar.MINUTE, selectedDate.minute);

            orderData.get().setBirthTimestamp(timestamp.getTimeInMillis());
            orderData.get().setGregorian(date.isGregorian);
            // DateTime receives seconds, hence the division by 1000. For example, a label L and
            // 1990-05-01 08:30 give the birth date string "L 1990-05-01 08:30".
            orderData.get().setBirthDate(timestamp.getLabel() + " " + new DateTime(timestamp.getTimeInMillis() / 1000).formatPattern("yyyy-MM-dd HH:mm"));
        });

        dialog.setDate(selectedDate);
        dialog.show();
    }

    /**
     * Stores the region id as a string. It builds the birth place from the region's path, which is
     * used only when findPath returns exactly two entries.
     */
    public void onRegionPicked(win.himike.region.model.City region) {
        orderData.get().setRegionId("" + region.getId());
        List<win.himike.region.model.City> regions = new win.himike.region.RegionRepository(getContext()).findPath(region.getId());

        StringBuilder name = new StringBuilder();
        // For a path [A, B] the name is "B-A". A null path, or one of any other length, leaves an
        // empty birth place.
        if (regions != null && regions.size() == 2) {
            name.append(regions.get(1).getName())
                    .append("-")
                    .append(regions.get(0).getName());
        }

        orderData.get().setBirthPlace(name.toString());
    }

    /**
     * The picked year, month and day become the order's numbers in that order. The same values are
     * shown space-separated, for example 2020, 5 and 1 display as "2020 5 1".
     */
    public void showBirthdayPicker(View view) {
        new WheelDatePicker(getContext(), (year, month, day) -> {
            List<Integer> numbers = new ArrayList<>();
            numbers.add(year);
            numbers.add(month);
            numbers.add(day);
            orderData.get().setNumbers(numbers);

            binding.tvNumbers.setText("" + year + " " + month + " " + day);
        }).show();
    }

    public void chooseRegion(View view) {
        // Request code 233 is what onActivityResult matches. The "level" extra of 2 is passed to
        // RegionActivity.
        startActivityForResult(
                new Intent(getContext(), RegionActivity.class)
                        .putExtra("level", 2), 233);
    }

    public void submit(View view) {
        Order2 current = orderData.get();
        // Nothing is submitted unless Order2 reports itself complete. Otherwise only a toast is
        // shown.
        if (current.isComplete()) {
            // A checked male radio gives sex 0 and anything else gives 1. The summary below maps 0
            // to the male label.
            current.setSex(!binding.radioMale.isChecked() ? 1 : 0);

            // This is the same object as current, because orderData is not reset in between, so it
            // already carries the sex just set.
            final Order2 snapshot = orderData.get();
            StringBuilder builder = new StringBuilder(140);
            builder.append("请确认您的信息是否准确，一旦提交不可撤回。因信息填写错误导致结果错误，用户需自行负责哦～\n")
                    .append("- - - - - - - - - - - - - - - - - - - - - \n")
                    .append("姓名: ").append(snapshot.getName()).append("\n")
                    .append("性别: ").append(snapshot.getSex() == 0 ? "男" : "女").append("\n")
                    .append("出生时间: ").append(snapshot.getBirthDate()).append("\n")
                    .append("出生地: ").append(snapshot.getBirthPlace()).append("\n")
                    .append("选择数字: ").append(binding.tvNumbers.getText()).append("\n")
                    .append("用户备注: ").append(TextUtils.isEmpty(remarkData.get()) ? "无" : remarkData.get());

            new IosDialog.Builder(getContext())
                    .setTitle("信息确认")
                    .setTitleSize(18)
                    .setContent(builder.toString())
                    .setContentSize(14)
                    .setButtonSize(16)
                    .setCancelButton("返回修改", null)
                    .setOkButton("确认发布", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Submission happens only on the dialog's OK button. The cancel button
                            // has no listener and leaves the form as it is.
                            getPresenter().submitQuestion(
                                    order.getOrderId(),
                                    snapshot,
                                    remarkData.get());
                        }
                    }).show();
        } else {
            ToastUtils.showToast("请完善信息");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 233 with data is handled. The "selected" extra is
        // cast to City and passed to onRegionPicked.
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            onRegionPicked((win.himike.region.model.City) data.getParcelableExtra("selected"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the argument bundle from newInstance. If it is missing or has no "order", the
        // next line dereferences null.
        order = getArguments().getParcelable("order");
        priceData.set(order.getPrice());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding comes from the presenter, so it is only available from here on.
        // showBirthdayPicker and submit read binding and depend on this having run.
        binding = getPresenter().getBinding();
        binding.setViewModel(this);
    }
}
