/*
 * Builds and refreshes the home screen header: an auto-playing banner pager, a fixed grid of eight
 * skill categories and a rotating strip of purchase notices. The constructor injects the
 * repository through the application component and wires the grid once. The banner and the notices
 * are left for bind. On the first bind, or after fifteen minutes tracked in lastRefreshTime, bind
 * rebuilds the banner from the CategoryGroup's items and reloads the notices. Notices are fetched
 * on an IO scheduler and applied on the main thread, and the strip is hidden when the list is
 * empty or the request fails.
 */
package me.oblato.ryze.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.model.BuyLogItem;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.UserDataSource;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.presentation.main.BannerPagerAdapter;
import me.oblato.ryze.presentation.main.HomePresenter;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.widget.AutoPauseRollPagerView;
import me.oblato.ryze.widget.HintView;
import me.oblato.ryze.widget.NoticeView;
import me.oblato.ryze.widget.SquareImageView;
import me.oblato.ryze.data.remote.ServerSettings;

public class HomeBannerHolder extends BaseViewHolder {

    /**
     * Package-private so that HomeBannerHolderInjector can assign it. loadNotices reads it, so it
     * has to be set before the first bind.
     */
    UserDataSource repository;

    private AutoPauseRollPagerView rollPagerView;
    private NoticeView noticeView;
    /**
     * Elapsed-realtime milliseconds of the last banner and notice refresh, so changes to the wall
     * clock do not affect it. Zero means this holder has never refreshed.
     */
    private long lastRefreshTime;

    public HomeBannerHolder(ViewGroup viewGroup, int i) {
        // After super has built itemView, the application component injects this holder, which
        // fills repository before any bind can reach loadNotices.
        super(viewGroup, i);
        ((RyzeApplication) getContext().getApplicationContext())
                .getAppComponent().visit(this);

        rollPagerView = (AutoPauseRollPagerView) itemView.findViewById(R.id.roll_pager_view);
        GridView gridView = (GridView) itemView.findViewById(R.id.grid);
        noticeView = (NoticeView) itemView.findViewById(R.id.home_notice);

        // The grid content is a fixed list built in code, and each entry carries a skill id, a
        // label and an icon URL under the CDN base. The last entry, with id -1, is a sentinel for
        // the "more" cell rather than a real skill.
        final List<SkillDetail> categories = new ArrayList<>();
        categories.add(new SkillDetail(1, "婚恋情感", ServerSettings.cdn + "yc1.png"));
        categories.add(new SkillDetail(2, "事业财运", ServerSettings.cdn + "yc2.png"));
        categories.add(new SkillDetail(4, "流年运势", ServerSettings.cdn + "yc4.png"));
        categories.add(new SkillDetail(5, "命运详批", ServerSettings.cdn + "yc5.png"));
        categories.add(new SkillDetail(19, "神秘塔罗", ServerSettings.cdn + "tl1.png"));
        categories.add(new SkillDetail(7, "健康孕育", ServerSettings.cdn + "yc7.png"));
        categories.add(new SkillDetail(6, "八字合婚", ServerSettings.cdn + "yc6.png"));
        categories.add(new SkillDetail(-1, "更多", ServerSettings.cdn + "classify_more.png"));

        setupCategoryGrid(viewGroup.getContext(), gridView, categories, (parent1, view, position, id) -> {
            SkillDetail category = categories.get(position);

            // The -1 sentinel opens the full classification screen with the argument 100. Any
            // other id opens the skill list for that category object.
            if (category.getSkillId() == -1) {
                com.jude.router.Router.from(getContext()).openSkillClassify(100);
            } else {
                com.jude.router.Router.from(getContext()).openSkillList(category);
            }
        });
    }

    /**
     * Fills the grid with one cell per item. With 4 columns, the 8 entries built in the
     * constructor form two rows.
     */
    private void setupCategoryGrid(Context context, GridView gridView, final List<SkillDetail> items, final AdapterView.OnItemClickListener listener) {

        ArrayAdapter<SkillDetail> skillDetailArrayAdapter = new ArrayAdapter<SkillDetail>(context, 0, items) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_skill_grid, parent, false);

                SquareImageView iconView = (SquareImageView) view.findViewById(R.id.icon);
                TextView titleView = (TextView) view.findViewById(R.id.title);

                // Each cell shows the item's avatar as its icon and its name as its title, looked
                // up by position in the same list the click handler reads.
                SkillDetail category = items.get(position);

                ImageLoader.with(context).load(category.getAvatar()).into(iconView);
                titleView.setText(category.getName());

                return view;
            }
        };

        gridView.setNumColumns(4);
        // The 60dp column width is converted to pixels for the current screen density.
        gridView.setColumnWidth(DensityUtil.dpToPx(60.0F));

        gridView.setAdapter(skillDetailArrayAdapter);
        gridView.setOnItemClickListener(listener);
    }

    private void loadNotices() {
        // The list that loadCategories emits is used here as BuyLogItem purchase notices.
        repository.loadCategories()
                .compose(Schedulers.ioToMain())
                .subscribe((notices) -> {
                    // An empty list hides the strip entirely instead of showing an empty rotator.
                    if (notices.size() == 0) {
                        noticeView.setVisibility(View.GONE);
                    } else {
                        noticeView.setVisibility(View.VISIBLE);
                        noticeView.setAdapter(new NoticeView.Adapter() {
                            @Override
                            public int getCount() {
                                return notices.size();
                            }

                            @Override
                            public View makeItemView(ViewGroup parent) {
                                // Each slot is a centred, single-line, ellipsized 13sp TextView
                                // that fills its frame. Content is supplied separately, per
                                // position, by updateItemView.
                                TextView textView = new TextView(parent.getContext());
                                textView.setGravity(Gravity.CENTER);
                                textView.setSingleLine(true);
                                textView.setEllipsize(TextUtils.TruncateAt.END);
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                                textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                return textView;
                            }

                            public BuyLogItem getItem(int position) {
                                return notices.get(position);
                            }

                            @Override
                            public void updateItemView(int position, View view) {
                                BuyLogItem item = getItem(position);
                                // Fills the home_broadcast string with the relative time, buyer
                                // name, quantity and skill name, then renders it as HTML so that
                                // markup in that resource shows as styling.
                                String noticeHtml = HomeBannerHolder.this.getContext().getString(R.string.home_broadcast, DateUtils.formatRelativeTime(item.getCreateTime()), item.getBuyerName(), item.getQuantity(), item.getSkillName());
                                ((TextView) view).setText(Html.fromHtml(noticeHtml));
                            }
                        });
                        noticeView.refresh();
                    }
                }, throwable -> noticeView.setVisibility(View.GONE))
                ;
    }

    public void bind(final HomePresenter.CategoryGroup categoryGroup) {
        // Refreshes only when the holder has never refreshed, or when more than 15 * 60 * 1000 =
        // 900000 ms have passed. For example, a rebind 5 minutes after the last refresh keeps the
        // current banner and notices.
        if (lastRefreshTime == 0 || SystemClock.elapsedRealtime() - lastRefreshTime > 15 * 60 * 1000) {

            // Each refresh makes a new BannerPagerAdapter that replaces the old one, and pages
            // advance every 5000 ms.
            BannerPagerAdapter adapter = new BannerPagerAdapter(rollPagerView, getContext());
            rollPagerView.setAdapter(adapter);
            rollPagerView.setHintView(new HintView(getContext(), ContextCompat.getColor(getContext(), R.color.colorPrimary), Color.BLACK));
            rollPagerView.setPlayDelay(5 * 1000);
            adapter.setItems(categoryGroup.getItems());

            loadNotices();

            // The time is stamped right after the load starts, so a failed notice request still
            // counts as a refresh and is not repeated until the window has passed.
            lastRefreshTime = SystemClock.elapsedRealtime();
        }


    }

    @Override
    public void setData(Object o) {
        bind((HomePresenter.CategoryGroup) o);
    }
}
