/*
 * Home list for the quick section. loadData fetches a HomeConfig through ConsultRepository and
 * stores its three lists in the local "quick" Room database inside the stream's map step.
 * populateSections then rebuilds the list: a horizontal category strip goes in as the header, and
 * for each sale type the DAO is asked for that type's items, which are listed under a sale-type
 * row. Pull-to-refresh reruns the same path, and every rebuild clears the old rows and header
 * first.
 */
package me.oblato.ryze.presentation.quick_test;

import android.arch.persistence.room.Room;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

import me.oblato.android.AppContext;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.db.AppDatabase;
import me.oblato.ryze.data.model.HomeConfig;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.model.ServiceItem;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.QuickMainFragmentBinding;
import me.oblato.ryze.share.CategoryAdapter;
import me.oblato.ryze.home.adapter.HomeAdapter;
import me.oblato.ryze.widget.ListDividerDecoration;

public class SpeedyPresenter extends FizzPresenter<QuickMainFragmentBinding> {
    private EasyRecyclerView recyclerView;
    private HomeAdapter adapter;
    /**
     * Filled through app.getAppComponent().visit(this) in onCreate (see
     * SpeedyPresenter_MembersInjector). It must be set before loadData runs.
     */
    ConsultRepository orderRepository;

    private void populateSections(HomeConfig homeConfig) {
        // Clearing headers and items first keeps a refresh from stacking a second category strip
        // and duplicate sections.
        adapter.removeAllHeader();
        adapter.clear();

        adapter.addHeader(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.tablayout_recycler, parent, false);
                RecyclerView category = (RecyclerView) view.findViewById(R.id.tabLayout);
                category.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                // The strip shows homeConfig.categoryList from the instance captured when this
                // header was added.
                category.setAdapter(new CategoryAdapter(getContext(), homeConfig.categoryList));
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        Observable.fromCallable((Callable<List<List<ServiceDetail>>>) () -> {
            AppDatabase db = (AppDatabase) Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, "quick").build();
            // Keeps one list per sale type, in the order of saleTypeList. The subscriber below
            // relies on this index alignment.
            List<List<ServiceDetail>> sections = new java.util.ArrayList<>();

            for (ServiceItem sale : homeConfig.saleTypeList) {
                sections.add(db.getQuickDao()
                        .getSubjectsByType(sale.getItemId()));
            }

            db.close();
            return sections;
        }).compose(MainScheduler.get())
                .compose(Schedulers.forDatabase())
                .subscribe(sections -> {
                    // Change notifications are suspended while rows are added and then sent once
                    // by notifyDataSetChanged, instead of once per add.
                    adapter.setNotifyOnChange(false);
                    // i walks sections in the same order as saleTypeList. For example, with types
                    // [A, B, C] and sections [[x], [], [y, z]] the rows are A, x, C, y, z, and B
                    // is left out because its list is empty.
                    int i = 0;
                    for (ServiceItem sale : homeConfig.saleTypeList) {
                        List<ServiceDetail> subjectList = sections.get(i++);
                        if (subjectList != null && subjectList.size() > 0) {
                            adapter.add(sale);
                            adapter.addAll(subjectList);
                        }
                    }
                    adapter.setNotifyOnChange(true);
                    adapter.notifyDataSetChanged();
                });
    }

    private void loadData() {
        // The map step writes chanceList, categoryList and saleTypeList into the database before
        // the subscriber runs populateSections. That ordering means the per-type queries read the
        // data just stored.
        orderRepository.loadConsults()
                .map(homeConfig -> {
                    AppDatabase db = (AppDatabase) Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, "quick").build();
                    db.getQuickDao().insertSubjects(homeConfig.chanceList);
                    db.getQuickDao().insertQuickTests(homeConfig.categoryList);
                    db.getQuickDao().insertCategories(homeConfig.saleTypeList);
                    db.close();
                    return homeConfig;
                })
                .compose(MainScheduler.get())
                .compose(request(""))
                .compose(observable())
                .compose(Schedulers.forNetwork())
                .subscribe((io.reactivex.functions.Consumer<HomeConfig>) homeConfig -> {
                    populateSections(homeConfig);
                    // The refresh indicator is stopped on both success and error. On error, the
                    // error view is also shown.
                    recyclerView.setRefreshing(false);
                }, (io.reactivex.functions.Consumer<Throwable>) throwable -> {
                    recyclerView.setRefreshing(false);
                    recyclerView.showError();
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to come before loadData below, because loadData calls orderRepository.
        app.getAppComponent().visit(this);

        recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new HomeAdapter(getContext()));
        recyclerView.addItemDecoration(new ListDividerDecoration(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.default_background), DensityUtil.dpToPx(1), DensityUtil.dpToPx(14), 0));
        recyclerView.setErrorView(R.layout.style_error);
        recyclerView.setEmptyView(R.layout.style_empty);
        // Each pull reruns loadData, and populateSections clears and rebuilds every row.
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        loadData();
    }
}
