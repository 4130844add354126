/*
 * Renders one day of the lunar almanac: header date, weekday, the lunar date text and a row for
 * each hourly entry. setDate supplies a 1-based month before onCreate calls refreshInfo. Two
 * fromCallable lookups to AlmanacManager then fill lunarInfo and the lunar text, and add the
 * hourly rows to llContainer.
 */
package me.oblato.ryze.presentation.calendar;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.view.LayoutInflater;

import com.talrovel.librarycalendar.utils.CalendarUtils;

import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.databinding.LunarFragmentBinding;
import me.oblato.ryze.databinding.LunarItemBinding;
import me.oblato.ryze.util.Calendar2;
import me.oblato.ryze.almanac.AlmanacBean;
import me.oblato.ryze.almanac.AlmanacManager;
import me.oblato.ryze.almanac.AlmanacTimeBean;

public class LunarPresenter extends FizzPresenter<LunarFragmentBinding> {
    private int year, month, day;
    /**
     * Bound views update whenever the almanac result is set.
     */
    public final ObservableField<AlmanacBean> lunarInfo = new ObservableField<>();

    private void refreshInfo() {

        getBinding().tvDate.setText(year + "年" + month + "月");
        getBinding().tvDay.setText("" + day);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 3 becomes index 2 before the weekday name is
        // computed.
        calendar.set(year, month - 1, day);
        getBinding().tvWeek.setText(CalendarUtils.getWeekName(calendar.getTimeInMillis()));

        Observable.fromCallable((Callable<AlmanacBean>) () -> AlmanacManager.getInstance().getAlmanac(getContext(), year, month, day))
                .compose(MainScheduler.applySchedulers())
                .compose(observable())
                .subscribe(almanac -> {
                    lunarInfo.set(almanac);
                    // Calendar2 also receives the zero-based month; the lunar text is followed by
                    // two of its fields on a second line.
                    Calendar2 calendar2 = new Calendar2(year, month - 1, day);
                    getBinding().lunarDate.setText(almanac.lunar + "\n" + calendar2.get(802) + calendar2.get(803));
                });

        loadLunarItems();
    }

    private void loadLunarItems() {
        Observable.fromCallable((Callable<List<AlmanacTimeBean>>) () -> AlmanacManager.getInstance().getHourlyList(getContext(), year, month, day))
                .compose(MainScheduler.applySchedulers())
                .compose(observable())
                .subscribe(list -> {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    // Rows are appended without clearing llContainer; refreshInfo, called from
                    // onCreate, is the one caller, so each list is added once.
                    for (AlmanacTimeBean timeBean : list) {
                        LunarItemBinding lunarItemBinding = DataBindingUtil.inflate(inflater, R.layout.lunar_item, null, false);
                        lunarItemBinding.setItem(timeBean);
                        getBinding().llContainer.addView(lunarItemBinding.getRoot());
                    }
                });
    }

    /**
     * Stores the 1-based month and refreshes nothing, so it must come before onCreate.
     */
    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        refreshInfo();
    }
}
