package me.oblato.ryze.presentation.quick_test;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import com.jude.easyrecyclerview.decoration.DividerDecoration;

import javax.inject.Inject;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.databinding.QuickOrderSellerFragmentBinding;

public class QuickOrderSellerPresenter extends ListPresenter<QuickOrderSellerFragmentBinding, OrderInfo> {

    public final ObservableField<Class<QuickOrderSellerItemPresenter>> itemPresenter =
            new ObservableField<>(QuickOrderSellerItemPresenter.class);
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
        super.o();
        this.repository.loadReplies(0)
                .compose(this.i()).subscribe(this.j(), this.l());
    }

    @Override
    public void p() {
        super.p();
        this.repository
                .loadReplies(this.h())
                .compose(this.i())
                .subscribe(this.k(), this.l());
    }


}
