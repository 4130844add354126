package me.oblato.ryze.presentation.quick_test;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import com.jude.router2.b_2;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.QuickCommentBinding;
import me.oblato.ryze.widget.ListDividerDecoration;

public class QuickCommentPresenter extends ListPresenter<QuickCommentBinding, CommentItem> {
    public final ObservableField<Class<QuickCommentItemPresenter>> itemPresenterClass =
            new ObservableField<>(QuickCommentItemPresenter.class);
    int page;

    ConsultRepository repository;

    @Override
    public void i_() {
        super.i_();
        ((RyzeApplication) r().h().getApplication()).getAppComponent().visit(this);
        b_2.b(q()).a(this);

        f().addItemDecoration(new ListDividerDecoration(
                ContextCompat.getColor(q(), R.color.default_background),
                DensityUtil.dpToPx(1.0F),
                DensityUtil.dpToPx(14.0F),
                0
        ));
    }

    @Override
    public void o() {
        repository.loadConsultPage(page, 0)
                .compose(i())
                .compose(Schedulers.transformer())
                .subscribe(j(), l());
    }

    @Override
    public void p() {
        repository.loadConsultPage(page, h())
                .compose(i())
                .subscribe(k(), l());
    }
}
