/*
 * Fills the home screen's two-column grid with a summary loaded from UserDataSource: a category
 * block followed by three labelled sections of items. onViewCreated resolves dependencies, builds
 * the grid in setupRecycler and starts the first load. Pull-to-refresh and refreshIfNeeded reload
 * through the same loadData path, and each load clears the adapter and re-adds everything. The
 * span lookup and the click handler ask items for a layout id through the shared
 * DefaultHolderFactory. onDestroy releases the adapter and drops the view references, so
 * setupRecycler builds them again on the next onViewCreated.
 */
package me.oblato.ryze.presentation.main;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.UserDataSource;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.model.CategoryItem;
import me.oblato.ryze.data.model.IndexInfo;
import me.oblato.ryze.data.model.LabelItem;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.databinding.MainFragmentBinding;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.home.adapter.DefaultHolderFactory;
import me.oblato.ryze.home.adapter.HolderFactory;
import me.oblato.ryze.home.adapter.HomeAdapter;
import me.oblato.ryze.home.adapter.ViewTypeSource;

public class HomePresenter extends FizzPresenter<MainFragmentBinding> {

    /**
     * When this is still null, loadData calls app.getAppComponent().visit(this) before reading it.
     */
    UserDataSource repository;
    AccountManager userSession;

    private EasyRecyclerView recyclerView;
    private HomeAdapter adapter;
    private DefaultHolderFactory typeFactory;
    /**
     * Elapsed-realtime at the start of the last load; refreshIfNeeded measures the 20-minute age
     * from it.
     */
    private long lastLoadTime;
    /**
     * Set by a failed load so that the next refreshIfNeeded reloads whatever the age; that method
     * clears it again.
     */
    private boolean loadFailed = false;

    /**
     * onViewCreated passes true, while the swipe listener and refreshIfNeeded pass false.
     */
    private void loadData(boolean progressive) {
        if (repository == null) {
            app.getAppComponent().visit(this);
        }
        // Taken at the start rather than on success, so a failed load also resets the age;
        // loadFailed covers that case.
        lastLoadTime = SystemClock.elapsedRealtime();
        Observable observable = repository.loadSummary();
        // With one item or none, the request is wrapped by request(""). With more items, only a
        // progressive load shows the refresh spinner.
        if (adapter.getCount() <= 1) {
            observable = observable.compose(request(""));
        } else if (progressive) {
            recyclerView.setRefreshing(true);
        }
        observable.compose(observable())
                .compose(Schedulers.applyMain())
                .subscribe((Consumer<IndexInfo>) info -> {
                    // Rebuilds the whole list in order: categories, then the BEST, TRAD and TARO
                    // sections, each placed after its label item.
                    adapter.clear();

                    adapter.add(new CategoryGroup(info.getCategories()));

                    adapter.add(new LabelItem("热门推荐", "BEST"));
                    adapter.addAll(info.getRecommended());

                    adapter.add(new LabelItem("传统命理", "TRAD"));
                    adapter.addAll(info.getTraditional());

                    adapter.add(new LabelItem("神秘塔罗", "TARO"));
                    adapter.addAll(info.getTarot());
                    // Needed because setNotifyOnChange(false) stops each add from notifying.
                    adapter.notifyDataSetChanged();

                    recyclerView.setRefreshing(false);
                }, (Consumer<Throwable>) throwable -> {
                    loadFailed = true;
                    recyclerView.setRefreshing(false);
                    // The error view appears only when the list is empty. Existing content stays
                    // visible after a failed reload.
                    if (adapter.getCount() == 0) {
                        recyclerView.showError();
                    }
                });
    }

    /**
     * Setting adapter to null is what lets setupRecycler rebuild, since it only builds while
     * adapter is null.
     */
    private void releaseAdapter() {
        if(adapter!= null){
            adapter.release();
            adapter = null;
        }
        typeFactory = null;
        recyclerView = null;
    }

    /**
     * Does nothing while an adapter exists, so repeated calls keep the current grid and listeners.
     */
    private void setupRecycler() {
        if (adapter == null) {
            recyclerView = getBinding().recyclerView;
            recyclerView.setErrorView(R.layout.style_error);
            typeFactory = new DefaultHolderFactory();

            // Two columns: ordinary items take one span and full-width rows take both.
            final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter = new HomeAdapter(getContext()));
            adapter.setNotifyOnChange(false);

            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override public int getSpanSize(int position) {
                    int spanCount = 1;

                    int type;
                    try {
                        // A ClassCastException or a bad position is caught here. The item is then
                        // sized as a one-column user card, and a full refresh is posted to run
                        // later.
                        type = ((ViewTypeSource) adapter.getItem(position)).accept(typeFactory);
                    } catch (RuntimeException e) {
                        recyclerView.post(adapter::notifyDataSetChanged);
                        Logger.d(e);
                        type = R.layout.view_holder_home_user;
                    }

                    //category 占用两列
                    if (type == R.layout.home_item_category
                            || type == R.layout.layout_home_header) {
                        spanCount = 2;
                    }
                    return spanCount;
                }
            });

            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    int spanSize = layoutParams.getSpanSize();
                    int spanIndex = layoutParams.getSpanIndex();
                    // Only one-column items get offsets. The left column gets 10dp outside and 4dp
                    // inside, and the right column the mirror image, which gives 8dp between the
                    // columns and 8dp below each item. Full-width items get none.
                    if (spanSize == 1) {
                        int left, right;
                        if (spanIndex == 0) {
                            left = DensityUtil.dpToPx(10.0F);
                            right = DensityUtil.dpToPx(4.0F);
                        } else {
                            left = DensityUtil.dpToPx(4.0F);
                            right = DensityUtil.dpToPx(10.0F);
                        }
                        outRect.set(left, 0, right, DensityUtil.dpToPx(8.0F));
                    }
                }
            });

            // Only items whose layout id is view_holder_home_user respond to taps, and they are
            // then cast to UserSkill.
            adapter.setOnItemClickListener((RecyclerArrayAdapter.OnItemClickListener) position -> {
                int layoutId = ((ViewTypeSource) adapter.getItem(position)).accept(typeFactory);
                if (layoutId == R.layout.view_holder_home_user) {
                    UserSkill userSkill = (UserSkill) adapter.getItem(position);
                    // A card whose user id matches the current account opens the user's own page
                    // instead of a detail page.
                    if (userSession.getAccount().getUserId() == userSkill.getUserId()) {
                        //点击自己
                        com.jude.router.Router.from(getContext()).openUserMine();
                        return;
                    }

                    // Skill type 19 opens skill detail by item id; any other type opens the
                    // owner's profile by user id.
                    if (userSkill.getSkillType() == 19) {
                        com.jude.router.Router.from(getContext()).openSkillDetail(userSkill.getId());
                    } else {
                        com.jude.router.Router.from(getContext()).openUserDetail(userSkill.getUserId());
                    }
                }
            });

            recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadData(false);
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void refreshIfNeeded() {
        // Reloads only when a binding exists and either the last load failed or more than
        // 1,200,000 ms (20 minutes) have passed since it started.
        if (getBinding() != null && (loadFailed || SystemClock.elapsedRealtime() - lastLoadTime > 1200000L)) {
            loadFailed = false;
            loadData(false);
        }
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Dependencies are resolved before setupRecycler and loadData, which read them.
        app.getAppComponent().visit(this);
        setupRecycler();
        loadData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAdapter();
    }

    /**
     * Wraps the whole category list as a single adapter item, which the span lookup can size as
     * one row.
     */
    public class CategoryGroup implements ViewTypeSource {

        private List<CategoryItem> items;

        public CategoryGroup(List<CategoryItem> items) {
            this.items = items;
        }

        @Override
        public int accept(HolderFactory typeFactory) {
            return typeFactory.layoutIdFor(this);
        }

        public List<CategoryItem> getItems() {
            return items;
        }
    }
}
