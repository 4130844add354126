/*
 * Paged list of CommentItem rows drawn by QuickCommentItemPresenter. The page field fills the
 * first argument of loadConsultPage, the same slot QuickDetailPresenter fills with an item id. The
 * second argument is the page number: 0 on refresh, and the base class's getPage on load more. The
 * repository is injected in onCreate before any load.
 */
package me.oblato.ryze.presentation.quick_test;

import android.databinding.ObservableField;
import android.support.v4.content.ContextCompat;

import com.jude.router.Router;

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
    /**
     * Sent as loadConsultPage's first argument on every request; it defaults to 0 unless set from
     * outside this class.
     */
    int page;

    ConsultRepository repository;

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);
        Router.with(getContext()).register(this);

        getRecyclerView().addItemDecoration(new ListDividerDecoration(
                ContextCompat.getColor(getContext(), R.color.default_background),
                DensityUtil.dpToPx(1.0F),
                DensityUtil.dpToPx(14.0F),
                0
        ));
    }

    @Override
    public void onRefresh() {
        // Page 0 replaces the list through the first-page consumer.
        repository.loadConsultPage(page, 0)
                .compose(bindUntilDestroy())
                .compose(Schedulers.transformer())
                .subscribe(getFirstPageConsumer(), getErrorConsumer());
    }

    @Override
    public void onLoadMore() {
        // Appends the page the base class reports, keeping the same first argument as the refresh.
        repository.loadConsultPage(page, getPage())
                .compose(bindUntilDestroy())
                .subscribe(getNextPageConsumer(), getErrorConsumer());
    }
}
