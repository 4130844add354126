/*
 * Runs the lucky-day page: a month calendar, the almanac's suitable and avoid text for the
 * selected day, and the user's zodiac fortune. The selected date starts at today and changes
 * through calendar taps or the date picker; onDateSelect stores it and bindDate refreshes the
 * almanac and headline labels from it. The fortune follows the same cache-then-remote path as
 * CalendarFragment, keyed on today's date, and is published through luckyResult. onCreate must run
 * injection before anything reads accountManager or userDataSource, and it also ties the toolbar
 * and status bar colour to the scroll position.
 */
package me.oblato.ryze.presentation.calendar;

import android.databinding.ObservableField;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.blog.www.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.talrovel.librarycalendar.utils.CalendarUtils;
import com.talrovel.librarycalendar.utils.LunarUtils;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import me.oblato.android.AppContext;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.Constants;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.UserDataSource;
import me.oblato.ryze.data.db.StarDatabase;
import me.oblato.ryze.data.model.AlmanacDay;
import me.oblato.ryze.data.model.FortuneInfo;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.LuckyFragmentBinding;
import me.oblato.ryze.util.ZodiacHelper;
import me.oblato.ryze.almanac.AlmanacBean;
import me.oblato.ryze.almanac.AlmanacManager;

public class LuckyPresenter extends FizzPresenter<LuckyFragmentBinding>
        implements com.talrovel.librarycalendar.view.CalendarView.OnMonthChangeListener, com.talrovel.librarycalendar.view.CalendarView.OnDateSelectListener {
    ///////////////////////////////////////////////////////////////////////////
    // state
    ///////////////////////////////////////////////////////////////////////////

    private int selectedYear, selectedMonth, selectedDay;

    ///////////////////////////////////////////////////////////////////////////
    // member
    ///////////////////////////////////////////////////////////////////////////

    private com.talrovel.librarycalendar.view.CalendarView calendarView;
    /**
     * Toolbar frame whose background the scroll listener toggles; assigned in onCreate after the
     * calendar is built.
     */
    private FrameLayout container;
    /**
     * Set only with fortunes whose code is "0"; ObservableField notifies bound views on each set.
     */
    public final ObservableField<AlmanacDay> luckyResult = new ObservableField<>();

    /**
     * Package-private so LuckyPresenter_MembersInjector can fill them when onCreate calls visit.
     */
    AccountManager accountManager;
    UserDataSource userDataSource;

    /**
     * refreshDetail runs first and reads the selected fields, so callers must update those fields
     * before calling this, as onDateSelect does.
     */
    private void bindDate(com.talrovel.librarycalendar.model.CalendarDate day) {

        refreshDetail();

        // Headline priority: solar festival, then solar term, then lunar festival, else the plain
        // day number.
        String week = "";
        if (!TextUtils.isEmpty(day.getSolar().solarFestivalName)) {
            week = day.getSolar().solarFestivalName;
        } else if (!TextUtils.isEmpty(day.getSolar().solarTerm)) {
            week = day.getSolar().solarTerm;
        } else if (!TextUtils.isEmpty(day.getLunar().lunarFestivalName)) {
            week = day.getLunar().lunarFestivalName;
        } else {
            week = "" + day.getSolar().solarDay;
        }

        getBinding().tvDay.setText(week);
        getBinding().tvYear.setText(LunarUtils.getGanZhiYear(day.getLunar().lunarYear));
        getBinding().tvMonth.setText(day.getLunar().getMonthDayName());
    }

    private void refreshDetail() {

        // The month is not zero-padded: month 3 shows as "-3" after the year.
        getBinding().tvDate.setText(selectedYear + "-" + selectedMonth);

        // The almanac lookup reads the selected fields when subscribed; its two text fields go to
        // the suitable and avoid views.
        Observable.fromCallable((Callable<AlmanacBean>) () -> AlmanacManager.getInstance().getAlmanac(getContext(), selectedYear, selectedMonth, selectedDay))
                .compose(MainScheduler.applySchedulers())
                .compose(observable())
                .subscribe(almanac -> {
                    getBinding().tvYi.setText(almanac.suitable);
                    getBinding().tvJi.setText(almanac.avoid);
                });
    }

    private void loadConstellation() {
        int zodiacIndex;
        // Same sign selection as CalendarFragment: the birthday when logged in, otherwise today's
        // month and day.
        if (accountManager.isLoggedIn()) {
            Calendar calendar = Calendar.getInstance();
            // Birthday seconds times 1000L gives milliseconds in long arithmetic.
            calendar.setTimeInMillis(accountManager.getAccount().getBirthday() * 1000L);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            zodiacIndex = ZodiacHelper.zodiacIndex(month, day);
        } else {
            int month = CalendarUtils.getMonth();
            int day = CalendarUtils.getDay();
            zodiacIndex = ZodiacHelper.zodiacIndex(month, day);
        }

        String type = Constants.CONSTELLATION_NAMES[zodiacIndex];
        getBinding().tvStarName.setText(type);

        String range = getContext().getResources().getStringArray(R.array.constellation_str)[zodiacIndex];

        // The typed array is recycled right after reading; a missing entry yields -1.
        TypedArray res = getContext().getResources().obtainTypedArray(R.array.constellation_res);
        int icon = res.getResourceId(zodiacIndex, -1);
        res.recycle();
        Glide.with(getContext()).load(Integer.valueOf(icon)).into(getBinding().ivStarSign);
        getBinding().constellationRange.setText(range);
        Observable.fromCallable((Callable<Observable<AlmanacDay>>) () -> {
            StarDatabase db = (StarDatabase) android.arch.persistence.room.Room.databaseBuilder(AppContext.getContext(), StarDatabase.class, "constellation").build();
            // Fortunes are cached per day and sign: today's yyyyMMdd string parsed to a long, plus
            // the sign name.
            FortuneInfo local = db.getStarDao().findStar(Long.parseLong(CalendarUtils.format(new SimpleDateFormat("yyyyMMdd"))), type);
            if (local != null) {
                db.close();
                return Observable.just(new AlmanacDay(local));
            }

            // On a cache miss the database stays open until the reply: a "0" code inserts the
            // fortune without closing inside map, other codes close and return an empty
            // AlmanacDay, and doOnTerminate closes it when the stream completes or fails.
            return userDataSource.loadDetail(type)
                    .map(day -> {
                        if (day.getCode().equals("0")) {
                            db.getStarDao().insertStar(new FortuneInfo(day));
                            return day;
                        } else {
                            db.close();
                            return new AlmanacDay();
                        }
                    })
                    .doOnTerminate(db::close)
                    .compose(MainScheduler.applySchedulers());
        })
                .flatMap((io.reactivex.functions.Function<Observable<AlmanacDay>, Observable<AlmanacDay>>) _o -> _o.map((io.reactivex.functions.Function<AlmanacDay, AlmanacDay>) day -> day))
                .compose(MainScheduler.applySchedulers())
                .compose(observable())
                .compose(Schedulers.fortuneTransformer())
                .subscribe(day -> {
                    // Only a "0" code reaches luckyResult; the null check keeps equals off a null
                    // code.
                    if (day.getCode() != null && day.getCode().equals("0")) {
                        luckyResult.set(day);
                    }
                }, Throwable::printStackTrace);
    }

    ///////////////////////////////////////////////////////////////////////////
    // events
    ///////////////////////////////////////////////////////////////////////////

    public void onDateClick(View view) {
        // The picker works with zero-based months: it opens at selectedMonth - 1 and its result is
        // stored plus one, so picking the third month gives monthOfYear 2 and selectedMonth 3.
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog datePicker = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                (view1, year, monthOfYear, dayOfMonth) -> {
                    selectedYear = year;
                    selectedMonth = monthOfYear + 1;
                    selectedDay = dayOfMonth;
                    // The fields are already updated before the calendar is moved to the picked
                    // date.
                    calendarView.select(selectedYear, selectedMonth, selectedDay);
                }, selectedYear, selectedMonth - 1, selectedDay);

        // Restricts choices to the years 1901 through 2100.
        datePicker.setYearRange(1901, 2100);
        datePicker.show(getView().getActivity().getFragmentManager(), "DatePicker");
    }

    /**
     * Month paging is ignored; the selected date and the detail text stay as they were.
     */
    @Override
    public void onMonthChange(com.talrovel.librarycalendar.model.CalendarDate day) {

    }

    public void onPrevClick(View view) {
        // Opens the calendar screen with the selected date and 0 as the last argument, where
        // onNextClick passes 1.
        com.jude.router.Router.from(getContext()).openCalendar(selectedYear, selectedMonth, selectedDay, 0);
    }

    @Override
    public void onDateSelect(com.talrovel.librarycalendar.model.CalendarDate day) {
        // Stores the solar date as the new selection before bindDate reads it.
        int y = day.getSolar().solarYear;

        int m = day.getSolar().solarMonth;

        selectedYear = y;
        selectedMonth = m;
        selectedDay = day.getSolar().solarDay;
        bindDate(day);
    }

    public void onNextClick(View view) {
        com.jude.router.Router.from(getContext()).openCalendar(selectedYear, selectedMonth, selectedDay, 1);
    }

    public void onToggleClick(View view) {
        // Logged-in users go to profile editing, others to login.
        if (accountManager.isLoggedIn()) {
            com.jude.router.Router.from(getContext()).openUserDetailEdit();
        } else {
            com.jude.router.Router.from(getContext()).openLogin();
        }
    }

    void scrollToTop() {
        // Called from LuckyFragment when the fragment becomes visible again.
        getBinding().scrollView.scrollTo(0, 0);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Injection must precede the account checks below.
        this.app.getAppComponent().visit(this);

        // Starts on today's date, which initCalendar and refreshDetail then use.
        selectedYear = CalendarUtils.getYear();
        selectedMonth = CalendarUtils.getMonth();
        selectedDay = CalendarUtils.getDay();

        initCalendar();
        // Logged-out users get the today-based sign at once; when logged in, the fortune loads
        // only once getAccountSubject emits, and every later emission reloads it.
        if (!accountManager.isLoggedIn()) {
            loadConstellation();
        }

        accountManager.getAccountSubject()
                .compose(observable())
                .subscribe(account -> loadConstellation());

        container = getBinding().flToolbar;

        // Scroll positions below 24dp, converted to pixels, keep the toolbar and status bar
        // transparent; from that point on both take colorPrimary.
        final int scrollThreshold = DensityUtil.dpToPx(24.0F);
        final int colorPrimary = android.support.v4.content.ContextCompat.getColor(getContext(), R.color.colorPrimary);
        final Window w = getView().getActivity().getWindow();

        getBinding().scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < scrollThreshold) {
                    container.setBackgroundColor(Color.TRANSPARENT);
                    // setStatusBarColor needs API 21, so older devices only change the toolbar.
                    if (Build.VERSION.SDK_INT >= 21) {
                        w.setStatusBarColor(Color.TRANSPARENT);
                    }
                } else {
                    container.setBackgroundColor(colorPrimary);
                    if (Build.VERSION.SDK_INT >= 21) {
                        w.setStatusBarColor(colorPrimary);
                    }
                }
            }
        });

    }

    void initCalendar() {
        // The view is built for the selected year and month and appended to flContent; this
        // presenter becomes both the month-change and the date-select listener.
        calendarView = com.talrovel.librarycalendar.view.CalendarView.newInstance(selectedYear, selectedMonth, true);
        View view = calendarView.createView(LayoutInflater.from(getContext()));
        getBinding().flContent.addView(view);

        calendarView.setListeners(this, this);

        // Fills the suitable and avoid text for the starting date without waiting for a calendar
        // tap.
        refreshDetail();
    }

    void showGuide() {
        // Highlights ivBack with a rounded, padded cutout over a translucent overlay; auto-dismiss
        // and outside touches are off, so the tip's OK button is the way to close it.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(getBinding().ivBack)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setHighTargetRoundRect()
                .setOverlayTarget(false)
                .setOutsideTouchable(false)
                .setAutoDismiss(false);
        LuckyTipView tipView = new LuckyTipView();
        builder.addComponent(tipView);
        final com.blog.www.guideview.Guide controller = builder.createGuide();
        // The tip needs the controller before its OK button can dismiss the guide, so it is set
        // before show.
        tipView.setController(controller);
        controller.setShouldCheckLocInWindow(true);
        controller.show(getView().getActivity());
    }

}
