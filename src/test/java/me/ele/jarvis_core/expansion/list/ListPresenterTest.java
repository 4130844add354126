/*
 * Tests ListPresenter paging through a small activity whose presenter takes its loads from the
 * static PAGES queue. Each entry is a list of rows, or a Throwable that fails that load, and an
 * empty queue gives a load that never completes. PageBinding and RowBinding copy the shape of
 * generated bindings, and PageBinding registers RowPresenter for the rows through ListBinder
 * whenever its bindings execute. Each test fills the queue, opens the activity, lays it out at a
 * fixed size and idles the main looper, then checks rows, page number, row presenters or the texts
 * shown by the app list style.
 */
package me.ele.jarvis_core.expansion.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;

import io.reactivex.Observable;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import me.ele.jarvis_core.ComponentFactories;
import me.ele.jarvis_core.R;
import me.oblato.ryze.base.AppListStyle;
import me.oblato.ryze.base.activity.BaseActivity;
import me.oblato.ryze.data.model.OrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListPresenterTest {
  /**
   * Static so the presenter can read it, and cleared before each test. Each refresh or load-more
   * polls one entry, in insertion order.
   */
  static final Deque<Object> PAGES = new ArrayDeque<>();
  final OrderInfo first = new OrderInfo(1, 1f);
  final OrderInfo second = new OrderInfo(2, 2f);
  final OrderInfo third = new OrderInfo(3, 3f);

  @Before
  public void useAppListStyle() {
    PAGES.clear();
    // The app list style supplies the empty, error and load-more views whose texts the tests look
    // for.
    ComponentFactories.setListFactory(new AppListStyle.AppListStyleFactory());
  }

  @Test
  public void pagesIntoRowPresenters() {
    // The refresh takes the first page and the load-more set off by the layout takes the second,
    // giving 2 + 1 = 3 rows and page 2.
    PAGES.add(Arrays.asList(first, second));
    PAGES.add(Collections.singletonList(third));
    PagePresenter presenter = open();

    assertEquals(3, presenter.getListAdapter().getCount());
    assertEquals(2, presenter.getPage());
    // The RecyclerView is the first child of the EasyRecyclerView's swipe-to-refresh layout.
    RecyclerView rows = (RecyclerView) presenter.getRecyclerView().getSwipeToRefresh().getChildAt(0);
    ListItemViewHolder holder = (ListItemViewHolder) rows.findViewHolderForAdapterPosition(1);
    assertTrue(holder.presenter instanceof RowPresenter);
    // Row 1 must hold the very same OrderInfo instance as the second order.
    assertSame(second, holder.presenter.dataField.get());
  }

  @Test
  public void showsTheStyleEmptyView() {
    PAGES.add(Collections.emptyList());
    PagePresenter presenter = open();

    // The text must sit in a visible TextView somewhere under the list.
    assertTrue(shownText(presenter.getRecyclerView(), "暂无内容"));
  }

  @Test
  public void failedPagesShowTheErrorViews() {
    PAGES.add(new IllegalStateException("first page"));
    PagePresenter presenter = open();
    // A failure on the first load shows the status view's error state.
    assertTrue(presenter.getStatusView().isErrorShowing());

    // The next two entries go to the loads set off by onResume and by the layout that follows; the
    // second one fails, so the load-more error text must show.
    PAGES.add(Collections.singletonList(first));
    PAGES.add(new IllegalStateException("next page"));
    presenter.onResume();
    layOut(presenter);
    assertTrue(shownText(presenter.getRecyclerView(), "加载失败，点击重试"));
  }

  static PagePresenter open() {
    // The activity creates the presenter. The layout step then lets the list request further
    // pages.
    PagePresenter presenter = Robolectric.buildActivity(PageActivity.class).setup().get().getPresenter();
    layOut(presenter);
    return presenter;
  }

  static void layOut(PagePresenter presenter) {
    // The first idle runs posted work such as the first page. The idle after the layout runs what
    // the layout posted, such as a load-more.
    shadowOf(Looper.getMainLooper()).idle();
    View root = presenter.getBinding().getRoot();
    // An exact 480 by 800 size gives the list real bounds, since a zero-sized RecyclerView lays
    // out no rows.
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Depth-first search for a TextView with exactly this text. A view that is not VISIBLE cuts off
   * its whole subtree, so text under a GONE or INVISIBLE parent counts as not shown.
   */
  static boolean shownText(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return false;
    }
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (shownText(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  public static class PageActivity extends BaseActivity<PagePresenter> {
  }

  public static class PagePresenter extends ListPresenter<PageBinding, OrderInfo> {
    @Override public void onRefresh() {
      // Refresh feeds the first-page consumer and load-more the next-page one, and both share the
      // error consumer.
      page().subscribe(getFirstPageConsumer(), getErrorConsumer());
    }

    @Override public void onLoadMore() {
      page().subscribe(getNextPageConsumer(), getErrorConsumer());
    }

    private Observable<List<OrderInfo>> page() {
      // poll returns null on an empty queue, and that becomes an Observable that never emits, so
      // extra load requests stay pending instead of failing.
      Object next = PAGES.poll();
      return next instanceof Throwable ? Observable.<List<OrderInfo>>error((Throwable) next)
          : next == null ? Observable.<List<OrderInfo>>never() : Observable.just((List<OrderInfo>) next);
    }
  }

  /** The shape of a generated list binding: the list with id recycler, rows bound through ListBinder. */
  public static class PageBinding extends ViewDataBinding {
    final EasyRecyclerView recycler;
    /**
     * True from setPresenter until executeBindings runs; hasPendingBindings reports it so the
     * framework knows a rebind is due.
     */
    boolean pending;

    PageBinding(View root, EasyRecyclerView recycler) {
      super(null, root, 0);
      this.recycler = recycler;
    }

    public static PageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
      FrameLayout root = new FrameLayout(inflater.getContext());
      EasyRecyclerView recycler = new EasyRecyclerView(inflater.getContext());
      recycler.setId(R.id.recycler);
      root.addView(recycler);
      // Mirrors attachToRoot: the root joins parent only when attach is true.
      if (attach) {
        parent.addView(root);
      }
      return new PageBinding(root, recycler);
    }

    /**
     * The presenter argument is not kept. The call only marks bindings pending and schedules
     * executeBindings.
     */
    public void setPresenter(PagePresenter presenter) {
      pending = true;
      requestRebind();
    }

    @Override public boolean hasPendingBindings() {
      return pending;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override protected void executeBindings() {
      pending = false;
      // Each run registers RowPresenter as the item presenter for the list's rows again.
      ListBinder.bindItemPresenter(recycler, RowPresenter.class);
    }
  }

  /**
   * Adds nothing to the base item presenter, so rows run with its default behaviour over OrderInfo
   * data.
   */
  public static class RowPresenter extends ListItemPresenter<RowBinding, OrderInfo> {
  }

  public static class RowBinding extends ViewDataBinding {
    RowBinding(View root) {
      super(null, root, 0);
    }

    public static RowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
      // Each row is a bare TextView and is never added to parent, because the RecyclerView
      // attaches row views itself.
      return new RowBinding(new TextView(inflater.getContext()));
    }

    public void setPresenter(RowPresenter presenter) {
    }

    @Override public boolean hasPendingBindings() {
      return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
    }

    @Override protected void executeBindings() {
    }
  }
}
