/*
 * Shows the user's zodiac sign with today's fortune and, in detail mode, a featured quick-test
 * card. The account's birthday, or today's date when logged out, picks an index into the sign
 * name, range and icon arrays. The fortune comes from the local "constellation" Room database,
 * falling back to the remote repository and caching a successful reply. The card reads a subject
 * from the "quick" database, downloading and storing the whole home configuration when that
 * subject is absent. Injection in onCreate fills the three data fields that the loaders started
 * from onCreateView need.
 */
package me.oblato.ryze.presentation.calendar;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrovel.librarycalendar.utils.CalendarUtils;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import me.oblato.android.AppContext;
import me.oblato.ryze.R;
import me.oblato.ryze.base.Constants;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.UserDataSource;
import me.oblato.ryze.data.db.AppDatabase;
import me.oblato.ryze.data.db.StarDatabase;
import me.oblato.ryze.data.event.GotoQuickEvent;
import me.oblato.ryze.data.model.AlmanacDay;
import me.oblato.ryze.data.model.FortuneInfo;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.CalendarFragmentBinding;
import me.oblato.ryze.util.ZodiacHelper;

public class CalendarFragment extends Fragment {

    /**
     * These three fields are package-private so the members injector can assign them; they stay
     * null until onCreate calls visit.
     */
    AccountManager user;
    ConsultRepository settings;
    UserDataSource repository;

    /**
     * True when hosted as the first tab of the calendar screen: enables the quick-test section and
     * lets the summary run to full length.
     */
    private boolean detail;

    /**
     * Stores the flag in the arguments bundle so it survives fragment re-creation; onCreate reads
     * it back under the same "detail" key.
     */
    public static CalendarFragment newInstance(boolean detail) {
        Bundle args = new Bundle();
        args.putBoolean("detail", detail);
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Two-stage lookup: the first callable only reports whether subject 24 is cached, then flatMap
     * either reads it again from a fresh database instance or fetches the consult configuration.
     * Each database instance is closed inside the step that opened it.
     */
    private void loadLuckyCard(CalendarFragmentBinding binding) {

        Observable.fromCallable((Callable<Boolean>) () -> {

            AppDatabase db = (AppDatabase) android.arch.persistence.room.Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, "quick").build();
            ServiceDetail serviceDetail = db.getQuickDao().getSubject(24);
            db.close();
            return serviceDetail != null;
        }).flatMap((Function<Boolean, io.reactivex.ObservableSource<ServiceDetail>>) hasData -> {

            if (hasData) {
                AppDatabase db = (AppDatabase) android.arch.persistence.room.Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, "quick").build();
                ServiceDetail serviceDetail = db.getQuickDao().getSubject(24);
                db.close();
                return Observable.just(serviceDetail);
            }

            // Cache miss: saves all three lists from the configuration, then shows the first
            // chance entry. An empty chanceList makes get(0) throw, which reaches the
            // printStackTrace handler and leaves the card unset.
            return settings.loadConsults().map(homeConfig -> {

                AppDatabase db = (AppDatabase) android.arch.persistence.room.Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, "quick").build();
                db.getQuickDao().insertSubjects(homeConfig.chanceList);
                db.getQuickDao().insertQuickTests(homeConfig.categoryList);
                db.getQuickDao().insertCategories(homeConfig.saleTypeList);
                db.close();

                return (ServiceDetail) homeConfig.chanceList.get(0);
            });

        }).compose(MainScheduler.applySchedulers())
                .compose(Schedulers.quickTransformer())
                .subscribe(serviceDetail -> {
                    // Tapping the card opens the quick detail page with -1 as its first argument
                    // and the shown subject.
                    binding.quickCommonItem.setItem(serviceDetail);
                    binding.quickCommonItem.getRoot().setOnClickListener(
                            v -> com.jude.router.Router.from(getContext()).openQuickDetail(-1, serviceDetail));
                }, Throwable::printStackTrace);
    }

    private void bindConstellation(CalendarFragmentBinding binding) {

        // The sign index comes from month and day only; it indexes CONSTELLATION_NAMES,
        // constellation_str and constellation_res, so those arrays must share the same order.
        int zodiacIndex;
        if (user.isLoggedIn()) {
            Calendar calendar = Calendar.getInstance();
            // The birthday is treated as seconds since the epoch; 1000L forces long arithmetic so
            // the millisecond value does not overflow int.
            calendar.setTimeInMillis(user.getAccount().getBirthday() * 1000L);
            // Calendar.MONTH is zero-based, so a January birthday gives 0 + 1 = 1, the 1-based
            // month passed to zodiacIndex.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            zodiacIndex = ZodiacHelper.zodiacIndex(month, day);
        } else {
            int month = CalendarUtils.getMonth();
            int day = CalendarUtils.getDay();
            zodiacIndex = ZodiacHelper.zodiacIndex(month, day);
        }

        String type = Constants.CONSTELLATION_NAMES[zodiacIndex];
        binding.tvStarName.setText(type);

        String range = getContext().getResources().getStringArray(R.array.constellation_str)[zodiacIndex];

        // The typed array is recycled right after the icon id is read; -1 is returned when the
        // entry has no resource.
        TypedArray res1 = getResources().obtainTypedArray(R.array.constellation_res);
        int icon = res1.getResourceId(zodiacIndex, -1);
        res1.recycle();
        com.bumptech.glide.Glide.with(getActivity()).load(Integer.valueOf(icon)).into(binding.ivStarSign);
        binding.constellationRange.setText(range);

        // The callable returns an Observable rather than a value, so the flatMap below flattens it
        // into the AlmanacDay stream; its inner map is an identity.
        Observable.fromCallable((Callable<Observable<AlmanacDay>>) () -> {
            StarDatabase db = (StarDatabase) android.arch.persistence.room.Room.databaseBuilder(AppContext.getContext(), StarDatabase.class, "constellation").build();
            // The cache key is today's date formatted as yyyyMMdd and parsed to a long, paired
            // with the sign name, so a cached fortune is reused only for the same day and sign.
            FortuneInfo local = db.getStarDao().findStar(Long.parseLong(CalendarUtils.format(new SimpleDateFormat("yyyyMMdd"))), type);
            if (local != null) {
                db.close();
                return Observable.just(new AlmanacDay(local));
            }

            // On a cache miss the database stays open until the remote reply: a "0" code stores
            // the fortune and closes it, any other code closes it and yields an empty AlmanacDay,
            // and doOnError closes it on failure.
            return repository.loadDetail(type)
                    .map(day -> {
                        if (day.getCode().equals("0")) {
                            db.getStarDao().insertStar(new FortuneInfo(day));
                            db.close();
                            return day;
                        } else {
                            db.close();
                            return new AlmanacDay();
                        }
                    })
                    .doOnError(e -> db.close())
                    .compose(MainScheduler.applySchedulers());
        })
                .flatMap((Function<Observable<AlmanacDay>, Observable<AlmanacDay>>) _o -> _o.map((Function<AlmanacDay, AlmanacDay>) day -> day))
                .compose(MainScheduler.applySchedulers())
                .compose(Schedulers.fortuneTransformer())
                .subscribe(day -> {
                    // Only a "0" code updates the views; the code is checked for null first so
                    // equals is never called on null.
                    if (day.getCode() != null && day.getCode().equals("0")) {
                        binding.setFortune(day);
                        // Outside detail mode the summary is clipped to two lines with a trailing
                        // ellipsis, set before the text.
                        if (!detail) {
                            binding.tvSummary.setMaxLines(2);
                            binding.tvSummary.setEllipsize(TextUtils.TruncateAt.END);
                        }
                        binding.tvSummary.setText(day.getSummary());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RyzeApplication) getActivity().getApplication()).getAppComponent().visit(this);
        // getArguments() is non-null only when the fragment was built through newInstance.
        detail = getArguments().getBoolean("detail");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        CalendarFragmentBinding binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.calendar_fragment, container, false);

        // Detail mode: tapping the quick section finishes the hosting activity and posts
        // GotoQuickEvent on the default EventBus; the lucky card is loaded only in this branch.
        if (detail) {
            binding.tvDetail.setVisibility(View.INVISIBLE);

            binding.llQuick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new GotoQuickEvent());
                }
            });

            loadLuckyCard(binding);
        } else {
            // Otherwise both the quick header and its card are removed from layout with GONE.
            binding.llQuick.setVisibility(View.GONE);
            binding.quickCommonItem.getRoot().setVisibility(View.GONE);
        }

        bindConstellation(binding);

        return binding.getRoot();
    }
}
