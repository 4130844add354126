package me.oblato.ryze.presentation.quick_test;

import android.a.c.b.d_2;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.router2.b_2;
import com.jude.easyrecyclerview.EasyRecyclerView;

import io.a.i_2;

import java.util.List;
import java.util.concurrent.Callable;

import me.oblato.common.util.AppContext;
import me.oblato.common.util.DensityUtil;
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

    ServiceItem subject;

    private void loadSubjectOrders() {
        i_2.a((Callable<List<ServiceDetail>>) () -> {
            AppDatabase db = (AppDatabase) d_2.a(AppContext.get(), AppDatabase.class, "quick").a();
            List<ServiceDetail> subjectList = db.getQuickDao()
                    .findBySubject(subject.getItemId());
            db.e();
            return subjectList;
        }).a(MainScheduler.get())
                .d(list -> {
                    adapter.addAll(list);
                });
    }

    @Override
    public void i_() {
        super.i_();
        b_2.b(q()).a(this);

        recyclerView = s().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(q()));
        recyclerView.setAdapter(adapter = new HomeAdapter(q()));
        recyclerView.addItemDecoration(new ListDividerDecoration(android.support.v4.content.c_2.c(q(), R.color.default_background), DensityUtil.dp2px(1), DensityUtil.dp2px(14), 0));

        adapter.addHeader(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                ImageView cover = new ImageView(q());
                cover.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(141)));
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.with(q()).b(subject.getPicture()).f()
                        .a(win.himike.qiniu.format.ImageFormat.webp)
                        .a(cover);
                return cover;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        loadSubjectOrders();
    }

    @Override
    public void j_() {
        super.j_();
        r().a(this.subject.getName());
    }
}
