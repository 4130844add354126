package me.oblato.ryze.presentation.user;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import javax.inject.Inject;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.databinding.UserCollectActivityBinding;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.widget.ListDividerDecoration;

public class UserCollectPresenter extends ListPresenter<UserCollectActivityBinding, UserProfile> {
    @Inject
    AccountManager dataManager;
    public final ObservableField<Class<UserCollectItemPresenter>> itemPresenterClass = new ObservableField<>(UserCollectItemPresenter.class);

    @Override
    public void i_() {
        super.i_();
        ((RyzeApplication) r().h().getApplication()).getAppComponent().visit(this);

        f().addItemDecoration(new ListDividerDecoration(ContextCompat.getColor(q(),
            R.color.default_background),
            DensityUtil.dpToPx(1.0F), DensityUtil.dpToPx(13.0F), 0));
    }

    @Override
    public void o() {
        dataManager.loadOrders(0)
            .compose(Schedulers.forList())
            .compose(i())
            .subscribe(j(), l());
    }

    @Override
    public void p() {
        dataManager.loadOrders(h()).compose(i()).subscribe(k(), l());
    }
}
