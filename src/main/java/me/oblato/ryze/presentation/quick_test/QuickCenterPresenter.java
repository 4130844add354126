package me.oblato.ryze.presentation.quick_test;

import android.content.Context;
import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import java.util.List;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.model.ApplyResult;
import me.oblato.ryze.data.model.OrderBrief;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.QuickCenterFragmentBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickCenterPresenter extends ListPresenter<QuickCenterFragmentBinding, ApplyResult> {
    public final ObservableField<Class<QuickCenterItemPresenter>> itemPresenterClass =
            new ObservableField<>(QuickCenterItemPresenter.class);
    ConsultRepository repository;

    @Override
    public void a(Context context) {
        super.a(context);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void i_() {
        super.i_();
        ((RyzeApplication) r().h().getApplication()).getAppComponent().visit(this);

        f().addItemDecoration(new com.jude.easyrecyclerview.decoration.DividerDecoration(
                ContextCompat.getColor(q(), R.color.default_background),
                DensityUtil.dpToPx(8.0F)
        ));
    }

    @Override
    public void k_() {
        super.k_();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void o() {
        repository.loadOffers(0)
                .compose(i())
                .compose(Schedulers.transformer())
                .doOnNext((io.reactivex.functions.Consumer<List>) list -> {
                    if (list == null || list.size() == 0)
                        f().setEmptyView(R.layout.style_quick_order_empty);
                })
                .subscribe(j(), l());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefresh(OrderBrief brief) {
        if (brief.getType() == 15) {
            g().remove(new ApplyResult(brief.getOrderId()));
            g().notifyDataSetChanged();
        } else {
            o();
        }
    }

    @Override
    public void p() {
        repository.loadOffers(h())
                .compose(i())
                .subscribe(k(), l());
    }
}
