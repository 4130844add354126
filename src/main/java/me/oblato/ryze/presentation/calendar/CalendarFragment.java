package me.oblato.ryze.presentation.calendar;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.a.i;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrovel.librarycalendar.utils.CalendarUtils;

import io.a.d.e_2;
import io.a.i_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import me.oblato.common.util.AppContext;
import me.oblato.ryze.R;
import me.oblato.ryze.base.Constants;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.UserDataSource;
import me.oblato.ryze.data.db.AppDatabase;
import me.oblato.ryze.data.db.StarDatabase;
import me.oblato.ryze.data.event.AlmanacRefreshEvent;
import me.oblato.ryze.data.model.AlmanacDay;
import me.oblato.ryze.data.model.FortuneInfo;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.CalendarFragmentBinding;
import me.oblato.ryze.util.ZodiacHelper;

public class CalendarFragment extends i {

    AccountManager user;
    ConsultRepository settings;
    UserDataSource repository;

    private boolean detail;

    public static CalendarFragment newInstance(boolean detail) {
        Bundle args = new Bundle();
        args.putBoolean("detail", detail);
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadLuckyCard(CalendarFragmentBinding binding) {

        i_2.a((Callable<Boolean>) () -> {

            AppDatabase db = (AppDatabase) android.a.c.b.d_2.a(AppContext.get(), AppDatabase.class, "quick").a();
            ServiceDetail serviceDetail = db.getQuickDao().findById(24);
            db.e();
            return serviceDetail != null;
        }).a((e_2<Boolean, io.a.l<ServiceDetail>>) hasData -> {

            if (hasData) {
                AppDatabase db = (AppDatabase) android.a.c.b.d_2.a(AppContext.get(), AppDatabase.class, "quick").a();
                ServiceDetail serviceDetail = db.getQuickDao().findById(24);
                db.e();
                return i_2.a(serviceDetail);
            }

            return settings.loadConsults().c(homeConfig -> {

                AppDatabase db = (AppDatabase) android.a.c.b.d_2.a(AppContext.get(), AppDatabase.class, "quick").a();
                db.getQuickDao().insertChances(homeConfig.chanceList);
                db.getQuickDao().insertCategories(homeConfig.categoryList);
                db.getQuickDao().insertSaleTypes(homeConfig.saleTypeList);
                db.e();

                return (ServiceDetail) homeConfig.chanceList.get(0);
            });

        }).a(MainScheduler.applySchedulers())
                .a(Schedulers.quickTransformer())
                .d(serviceDetail -> {
                    binding.quickCommonItem.setItem(serviceDetail);
                    binding.quickCommonItem.e().setOnClickListener(
                            v -> com.jude.a.b_2.a(getContext()).a(-1, serviceDetail));
                });
    }

    private void bindConstellation(CalendarFragmentBinding binding) {

        int zodiacIndex;
        if (user.isLoggedIn()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(user.getAccount().getBirthday() * 1000L);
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

        TypedArray res1 = getResources().obtainTypedArray(R.array.constellation_res);
        int icon = res1.getResourceId(zodiacIndex, -1);
        com.d.a.e_2.a(getActivity()).a(Integer.valueOf(icon)).a(binding.ivStarSign);
        binding.constellationRange.setText(range);

        i_2.a((Callable<i_2<AlmanacDay>>) () -> {
            StarDatabase db = (StarDatabase) android.a.c.b.d_2.a(AppContext.get(), StarDatabase.class, "constellation").a();
            FortuneInfo local = db.getStarDao().find(Long.parseLong(CalendarUtils.format(new SimpleDateFormat("yyyyMMdd"))), type);
            if (local != null) {
                db.e();
                return i_2.a(new AlmanacDay(local));
            }

            return repository.getFortune(type)
                    .c(day -> {
                        if (day.getCode().equals("0")) {
                            db.getStarDao().insert(new FortuneInfo(day));
                            return day;
                        } else {
                            db.e();
                            return new AlmanacDay();
                        }
                    })
                    .a(MainScheduler.applySchedulers());
        })
                .a((e_2<i_2<AlmanacDay>, i_2<AlmanacDay>>) _o -> _o.c((e_2<AlmanacDay, AlmanacDay>) day -> day))
                .a(MainScheduler.applySchedulers())
                .a(Schedulers.fortuneTransformer())
                .d(day -> {
                    if (day.getCode() != null && day.getCode().equals("0")) {
                        binding.setFortune(day);
                        if (!detail) {
                            binding.tvSummary.setMaxLines(2);
                            binding.tvSummary.setEllipsize(TextUtils.TruncateAt.END);
                        }
                        binding.tvSummary.setText(day.getSummary());
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RyzeApplication) getActivity().getApplication()).getAppComponent().inject(this);
        detail = getArguments().getBoolean("detail");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        CalendarFragmentBinding binding = android.b.g_2.inflate(inflater, R.layout.calendar_fragment, container, false);

        if (detail) {
            binding.tvDetail.setVisibility(View.INVISIBLE);

            binding.llQuick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                    org.greenrobot.eventbus.c_2.a().c(new AlmanacRefreshEvent());
                }
            });

            loadLuckyCard(binding);
        } else {
            binding.llQuick.setVisibility(View.GONE);
            binding.quickCommonItem.e().setVisibility(View.GONE);
        }

        bindConstellation(binding);

        return binding.e();
    }
}
