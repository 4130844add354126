/*
 * Shows every quick-test category as a header row followed by its subjects in one vertical list,
 * with a tab strip kept in step with the scroll position. loadTabs reads the categories and their
 * subjects from the "quick" Room database inside a fromCallable, then fills the adapter and
 * records in tabPositions the adapter index of each category header. Selecting a tab scrolls that
 * header to the top. When scrolling stops, the tab of the last header at or above the first
 * visible row is selected.
 */
package me.oblato.ryze.presentation.quick_test;

import android.arch.persistence.room.Room;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;

import com.jude.router.Router;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.oblato.android.AppContext;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.db.AppDatabase;
import me.oblato.ryze.data.model.Category;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.databinding.QuickClassifyListBinding;
import me.oblato.ryze.home.adapter.HomeAdapter;
import me.oblato.ryze.widget.ListDividerDecoration;
import me.oblato.ryze.widget.RecyclerTabLayout;

public class QuickClassifyListPresenter extends FizzPresenter<QuickClassifyListBinding> {
    /**
     * Index of the highlighted tab; its value when loadTabs finishes decides which category is
     * selected and scrolled to first.
     */
    int selectedTab;

    private RecyclerTabLayout tabLayout;
    private RecyclerView recyclerView;
    private HomeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Category id to header position. SparseIntArray keeps entries sorted by key, so valueAt(i) is
     * the i-th entry in ascending category id order.
     */
    private SparseIntArray tabPositions;
    /**
     * Adapter position of the last requested jump, kept for the follow-up alignment in onScrolled.
     */
    private int scrollTarget;
    // Set when the target lies below the visible range; the alignment is finished in onScrolled.
    private boolean pendingScroll = false;

    /**
     * Brings position to the top of the list. At or above the first visible row, scrollToPosition
     * already puts it at the top. Inside the visible range, scrolling by the child's top aligns it
     * exactly, e.g. first visible 10 and position 13 scroll by the top of child 3. Below the
     * range, scrollToPosition only makes it visible at the bottom, so the exact alignment is left
     * to onScrolled.
     */
    private void scrollToPosition(int position) {
        final int firstItem = layoutManager.findFirstVisibleItemPosition();
        final int lastItem = layoutManager.findLastVisibleItemPosition();

        if (position <= firstItem) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(position);
            pendingScroll = true;
        }
    }

    private void loadTabs() {
        // Filled in the same order as the categories, so subjects.get(i) holds the subjects of
        // categories.get(i).
        final List<List> subjects = new ArrayList<>();
        Observable.fromCallable((Callable<List<Category>>) () -> {
            // Opens its own database instance for this read and closes it before returning.
            AppDatabase database = Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, "quick").build();
            List<Category> categories = database.getQuickDao().getAllQuickTests();
            for (Category category : categories) {
                subjects.add(database.getQuickDao().getSubjectsOfType(category.getId()));
            }
            database.close();
            return categories;
        })
                .compose(MainScheduler.transformer())
                .subscribe(categories -> {
                    // Each header's position is recorded before the header is added, so it is the
                    // index the header lands at. Assuming the adapter starts empty, a first
                    // category with 4 subjects puts its header at 0 and the next header at 5.
                    tabPositions = new SparseIntArray();
                    for (int i = 0; i < categories.size(); i++) {
                        Category category = categories.get(i);
                        tabPositions.put(category.getId(), adapter.getCount());
                        adapter.add(category);

                        adapter.addAll(subjects.get(i));
                    }
                    // Needed because notify-on-change is turned off in onCreate, so the adds above
                    // do not refresh the list on their own.
                    adapter.notifyDataSetChanged();
                    tabLayout.setTab(categories);
                    tabLayout.selectTab(selectedTab, true);
                    // Skips the initial jump when selectedTab has no matching category, for
                    // example when no categories were loaded.
                    if (categories.size() > selectedTab) {
                        scrollTarget = adapter.getPosition(categories.get(selectedTab));
                        scrollToPosition(scrollTarget);
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Router.with(getContext()).register(this);

        tabLayout = getBinding().tabLayout;
        recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter = new HomeAdapter(getContext()));
        // Lets loadTabs add many rows and refresh the list once at the end.
        adapter.setNotifyOnChange(false);
        recyclerView.addItemDecoration(new ListDividerDecoration(
                ContextCompat.getColor(getContext(), R.color.default_background),
                DensityUtil.dpToPx(1.0F),
                DensityUtil.dpToPx(14.0F),
                0
        ));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int stat) {
                // Only a settled position updates the tab, so tabs do not switch while the list is
                // still moving.
                if (stat != RecyclerView.SCROLL_STATE_IDLE)
                    return;

                int firstItem = layoutManager.findFirstVisibleItemPosition();

                // Moves forward while the next header starts at or before the first visible row;
                // headers at 0, 5 and 12 with first visible row 7 give tab 1.
                int tabIndex = 0;
                while (tabIndex + 1 < tabPositions.size() && tabPositions.valueAt(tabIndex + 1) <= firstItem)
                    tabIndex++;
                if (tabIndex != selectedTab) {
                    selectedTab = tabIndex;
                    tabLayout.selectTab(selectedTab, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Only the scroll caused by a deferred jump is aligned. The flag is cleared first
                // so the scrollBy below does not start another alignment.
                if (!pendingScroll)
                    return;
                pendingScroll = false;
                int position = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                // The target is not among the laid-out children, so no alignment is attempted.
                if (position < 0 || position >= recyclerView.getChildCount())
                    return;

                int top = recyclerView.getChildAt(position).getTop();
                recyclerView.scrollBy(0, top);
            }
        });

        tabLayout.setOnItemSelectListener(new RecyclerTabLayout.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Turns the tab index into its header's adapter position through the entry at that
                // index in tabPositions.
                scrollToPosition(tabPositions.valueAt(position));
            }
        });

        // Runs last, so the adapter, layout manager and listeners already exist when the result
        // arrives.
        loadTabs();
    }
}
