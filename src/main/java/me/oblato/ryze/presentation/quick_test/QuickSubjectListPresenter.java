/*
 * Shows the service items of one subject as a list. A full-width picture of the subject sits as
 * the list header, and the presenter sets the view title to the subject's name. The subject comes
 * in as a router parameter. On create, the presenter registers with Router, sets up the list and
 * its header, and then loads the subject's entries from the local "quick" Room database off a
 * callable, appending them to the adapter.
 */
package me.oblato.ryze.presentation.quick_test;

import android.arch.persistence.room.Room;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.router.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

import me.oblato.android.AppContext;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.db.AppDatabase;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.model.ServiceItem;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.databinding.QuickSubjectListActivityBinding;
import me.oblato.ryze.home.adapter.HomeAdapter;
import me.oblato.ryze.widget.ListDividerDecoration;

public class QuickSubjectListPresenter extends FizzPresenter<QuickSubjectListActivityBinding> {
    private EasyRecyclerView recyclerView;
    private HomeAdapter adapter;

    /**
     * Package-private so QuickSubjectListPresenterInjector can fill it from the "mSubject"
     * parameter. The header, loadSubjectOrders and onViewCreated all dereference it, so it must be
     * set before they run.
     */
    ServiceItem subject;

    /**
     * Each call builds a new database handle on "quick" and queries it by the subject's item id.
     * It closes the handle before returning, so no connection is held between loads.
     */
    private void loadSubjectOrders() {
        Observable.fromCallable((Callable<List<ServiceDetail>>) () -> {
            AppDatabase db = (AppDatabase) Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, "quick").build();
            List<ServiceDetail> subjectList = db.getQuickDao()
                    .getSubjectsByWeight(subject.getItemId());
            db.close();
            return subjectList;
        }).compose(MainScheduler.get())
                .subscribe(list -> {
                    // Appends after the header. Calling this again adds the same items a second
                    // time, because the adapter is not cleared first.
                    adapter.addAll(list);
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration comes first, before anything below reads subject.
        Router.with(getContext()).register(this);

        recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new HomeAdapter(getContext()));
        recyclerView.addItemDecoration(new ListDividerDecoration(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.default_background), DensityUtil.dpToPx(1), DensityUtil.dpToPx(14), 0));

        adapter.addHeader(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                ImageView cover = new ImageView(getContext());
                // The header is a 141dp-tall, full-width image, center-cropped both by the
                // ImageView and by the loader, and requested in webp format.
                cover.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(141)));
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.with(getContext()).load(subject.getPicture()).centerCrop()
                        .transformWith(win.himike.qiniu.format.ImageFormat.webp)
                        .into(cover);
                return cover;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        // Called last because its callback writes into adapter, which exists only after the lines
        // above.
        loadSubjectOrders();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Sets the title from the subject once the view exists. This also depends on subject being
        // non-null.
        getView().updateTitle(this.subject.getName());
    }
}
