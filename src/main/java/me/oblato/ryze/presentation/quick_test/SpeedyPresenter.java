package me.oblato.ryze.presentation.quick_test;

import android.a.c.b.d_2;
import android.support.v4.widget.q;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;

import io.a.i_2;

import java.util.List;
import java.util.concurrent.Callable;

import me.oblato.common.util.AppContext;
import me.oblato.common.util.DensityUtil;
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
    ConsultRepository orderRepository;

    private void populateSections(HomeConfig homeConfig) {
        adapter.removeAllHeader();
        adapter.clear();

        recyclerView.addItemDecoration(new ListDividerDecoration(android.support.v4.content.c_2.c(q(), R.color.default_background), DensityUtil.dp2px(1), DensityUtil.dp2px(14), 0));
        adapter.addHeader(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(q()).inflate(R.layout.tablayout_recycler, parent, false);
                RecyclerView category = (RecyclerView) view.findViewById(R.id.tabLayout);
                category.setLayoutManager(new LinearLayoutManager(q(), LinearLayoutManager.HORIZONTAL, false));
                category.setAdapter(new CategoryAdapter(q(), homeConfig.categoryList));
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        i_2.a((Callable<Boolean>) () -> {
            adapter.setNotifyOnChange(false);
            AppDatabase db = (AppDatabase) d_2.a(AppContext.get(), AppDatabase.class, "quick").a();

            for (ServiceItem sale : homeConfig.saleTypeList) {
                List<ServiceDetail> subjectList = db.getQuickDao()
                        .findBySaleType(sale.getItemId());
                if (subjectList != null && subjectList.size() > 0) {
                    adapter.add(sale);
                    adapter.addAll(subjectList);
                }
            }

            db.e();
            return true;
        }).a(MainScheduler.get())
                .a(Schedulers.forDatabase())
                .d(result -> {
                    adapter.setNotifyOnChange(true);
                    adapter.notifyDataSetChanged();
                });
    }

    private void loadData() {
        orderRepository.loadConsults()
                .c(homeConfig -> {
                    AppDatabase db = (AppDatabase) d_2.a(AppContext.get(), AppDatabase.class, "quick").a();
                    db.getQuickDao().insertChances(homeConfig.chanceList);
                    db.getQuickDao().insertCategories(homeConfig.categoryList);
                    db.getQuickDao().insertSaleTypes(homeConfig.saleTypeList);
                    db.e();
                    return homeConfig;
                })
                .a(MainScheduler.get())
                .a(request(""))
                .a(observable())
                .a(Schedulers.forNetwork())
                .a((io.a.d.d_2<HomeConfig>) homeConfig -> {
                    populateSections(homeConfig);
                    recyclerView.setRefreshing(false);
                }, (io.a.d.d_2<Throwable>) throwable -> {
                    recyclerView.setRefreshing(false);
                    recyclerView.showError();
                });
    }

    @Override
    public void i_() {
        super.i_();
        app.component().inject(this);

        recyclerView = s().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(q()));
        recyclerView.setAdapter(adapter = new HomeAdapter(q()));
        recyclerView.setErrorView(R.layout.style_error);
        recyclerView.setEmptyView(R.layout.style_empty);
        recyclerView.setRefreshListener(new q.b_2() {
            @Override
            public void a() {
                loadData();
            }
        });

        loadData();
    }
}
