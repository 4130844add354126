package me.oblato.ryze.presentation.quick_test;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import com.jude.easyrecyclerview.decoration.DividerDecoration;

import javax.inject.Inject;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.QuickOrderListBinding;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.model.OrderInfo;

public class QuickOrderListPresenter extends ListPresenter<QuickOrderListBinding, OrderInfo> {

    public final ObservableField<Class<QuickOrderListItemPresenter>> itemPresenter =
            new ObservableField<>(QuickOrderListItemPresenter.class);
    @Inject
    ConsultRepository repository;

    @Override
    public void i_() {
        super.i_();
        ((RyzeApplication) r().h().getApplication()).getAppComponent().visit(this);
        f().addItemDecoration(new DividerDecoration(ContextCompat.getColor(this.q(), R.color
                .default_background), DensityUtil.dpToPx(8)));

    }


    @Override
    public void o() {
        this.repository.loadMessages(0).compose(this.i()).compose(Schedulers.forRefresh())
                .subscribe(this.j(), this.l());
    }

    @Override
    public void p() {
        this.repository.loadMessages(this.h()).compose(this.i()).subscribe(this.k(), this.l());
    }
}
