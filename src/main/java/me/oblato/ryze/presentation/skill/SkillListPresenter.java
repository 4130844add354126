/*
 * Presents a two-column grid of one skill's service listings, with a drop-down menu above it that
 * sorts and filters them. Every query passes the page, the skill id, the chosen sort tab, a gender
 * code and two sets of selected tags to repository.searchServices, so the menu only changes this
 * presenter's fields and then triggers a refresh. The tag sets are owned here and shared by
 * reference with the tag grids, whose clicks edit them in place. onCreate must create those sets
 * before it builds the menu, because the menu's adapters capture them.
 */
package me.oblato.ryze.presentation.skill;

import android.content.Context;
import android.databinding.ObservableField;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jude.router.Router;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import me.ele.jarvis_core.expansion.list.ListPresenter;
import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.databinding.SkillListActivityBinding;

import win.himike.dropdownmenu.DropDownMenu;

/**
 * List presenter over UserSkill rows; paging state and the page consumers come from ListPresenter,
 * and this class supplies the queries and the menu.
 */
public class SkillListPresenter extends ListPresenter<SkillListActivityBinding, UserSkill> {

    /**
     * Neither repository nor skillUser is assigned in this class; both are dereferenced without
     * null checks, so they must be set before onViewCreated, onRefresh or onLoadMore run.
     */
    ServiceRepository repository;

    /**
     * Supplies the page title and the skill id sent with every search.
     */
    SkillDetail skillUser;

    /**
     * Exposes the row presenter class to data binding, initialized to SkillListItemPresenter.
     */
    public final ObservableField<Class<SkillListItemPresenter>> itemPresenterType = new ObservableField<>(SkillListItemPresenter.class);

    private DropDownMenu dropDownMenu;
    /**
     * Position of the checked sort option (0 to 2, in FilterItem list order), sent as the sort
     * value; the next tab click also uses it to uncheck the previous item.
     */
    private int selectedTab = 0;
    /**
     * Gender filter code: -1 for all, 0 for male, 1 for any other checked radio button; only the
     * filter panel's OK button changes it.
     */
    private int gender = -1;
    /**
     * Tags picked in the two filter grids; created in onCreate and shared, not copied, with each
     * TagAdapter, so toggles reach the next search directly.
     */
    private HashSet<String> selectedNumerology;
    private HashSet<String> selectedDivination;

    /**
     * Builds the single-choice sort list; a click moves the check mark, renames the tab, closes
     * the menu and asks for a refresh.
     */
    private View buildTabView(final List<FilterItem> items) {
        RecyclerView view = new RecyclerView(getContext());
        view.setLayoutManager(new LinearLayoutManager(getContext()));
        view.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayout.VERTICAL));
        final FilterAdapter adapter = new FilterAdapter(getContext(), items);
        view.setAdapter(adapter);

        adapter.setOnItemClickListener((position) -> {
            // Unchecks the old item before selectedTab is overwritten; list positions equal
            // selectedTab because the items were added as 0, 1, 2 and item 0 starts checked with
            // selectedTab 0.
            items.get(selectedTab).checked = false;
            selectedTab = position;
            items.get(position).checked = true;
            dropDownMenu.setTabText(items.get(position).label);
            // Redraws the whole list because two rows changed: the old check mark goes and the new
            // one appears.
            adapter.notifyDataSetChanged();

            dropDownMenu.closeMenu();
            // Asks the list view to refresh so the query reruns with the new selectedTab.
            getRecyclerView().setRefreshing(true, true);
        });

        return view;
    }

    /**
     * Titles and views are parallel lists: the first pair is the sort tab and its list, the second
     * the filter tab and its panel.
     */
    private void setupMenu() {
        List<String> titles = new ArrayList<>();
        titles.add("热门推荐");
        titles.add("筛选");

        List<FilterItem> list = new ArrayList<>();
        // Starts checked to match the initial selectedTab of 0.
        list.add(new FilterItem("热门推荐", 0, true));
        list.add(new FilterItem("平台新人", 1, false));
        list.add(new FilterItem("最低价格", 2, false));
        List<View> views = new ArrayList<>();
        views.add(buildTabView(list));
        views.add(buildFilterView());

        // dropDownMenu is assigned only here, after both views are built; their click handlers
        // read it later, when they run.
        dropDownMenu = getBinding().dropDownMenu;
        dropDownMenu.setDropDownMenu(titles, views);
    }

    /**
     * Builds the filter panel: two four-column tag grids filled from string-array resources, a
     * gender radio group, and OK and cancel buttons.
     */
    private View buildFilterView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.menu_skill_recommend, null);

        RecyclerView numerologyView = (RecyclerView) view.findViewById(R.id.recycler_numerology);
        numerologyView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        numerologyView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each tag cell gets 3dp on the left, top and right and 8dp below.
                int margin = DensityUtil.dpToPx(3.0F);
                outRect.set(margin, margin, margin, DensityUtil.dpToPx(8.0F));
            }
        });
        List<String> numerologyList = Arrays.asList(getContext().getResources().getStringArray(R.array.numerology));
        // Passes selectedNumerology itself, so it must already exist; onCreate creates it before
        // setupMenu.
        final TagAdapter numerologyAdapter = new TagAdapter(numerologyList, selectedNumerology);
        numerologyView.setAdapter(numerologyAdapter);

        RecyclerView divinationView = (RecyclerView) view.findViewById(R.id.recycler_divination);
        divinationView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        divinationView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int margin = DensityUtil.dpToPx(3.0F);
                outRect.set(margin, margin, margin, DensityUtil.dpToPx(8.0F));
            }
        });
        List<String> divinationList = Arrays.asList(getContext().getResources().getStringArray(R.array.divination));
        final TagAdapter divinationAdapter = new TagAdapter(divinationList, selectedDivination);
        divinationView.setAdapter(divinationAdapter);

        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg);
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every checked id other than rb_all and rb_male, including none checked, gives
                // gender 1.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_all:
                        gender = -1;
                        break;
                    case R.id.rb_male:
                        gender = 0;
                        break;
                    default:
                        gender = 1;
                        break;
                }

                // Queries at once with the new gender and the tags already in the shared sets,
                // then closes the menu.
                onRefresh();

                dropDownMenu.closeMenu();
            }
        });

        // Cancel clears both tag sets and redraws the grids but keeps gender and the list as they
        // are; the cleared sets take effect on the next refresh.
        view.findViewById(R.id.btn_cancel).setOnClickListener((v) -> {
            selectedNumerology.clear();
            selectedDivination.clear();
            numerologyAdapter.notifyDataSetChanged();
            divinationAdapter.notifyDataSetChanged();
        });

        return view;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);

        Router.with(getContext()).register(this);
        // The sets must be created before setupMenu, whose TagAdapters keep references to them;
        // built in the other order, the adapters would hold null.
        selectedNumerology = new HashSet<>();
        selectedDivination = new HashSet<>();
        setupMenu();

        // Listings show two per row with 6dp spacing.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        getRecyclerView().setLayoutManager(manager);
        getRecyclerView().addItemDecoration(new SpaceDecoration(DensityUtil.dpToPx(6.0F)));
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // skillUser must be set by now; its name becomes the title.
        getView().updateTitle(skillUser.getName());
    }

    @Override
    public void onRefresh() {
        // Always requests page 0 and hands the result to the first-page consumer; bindUntilDestroy
        // from the base class ties the stream to this presenter's lifetime.
        repository.searchServices(0, skillUser.getSkillId(), selectedTab, gender, selectedNumerology, selectedDivination)
            .compose(bindUntilDestroy())
            .subscribe(getFirstPageConsumer(), getErrorConsumer());
    }

    @Override
    public void onLoadMore() {
        // Same query with the base class's current page number; results go to the next-page
        // consumer.
        repository.searchServices(getPage(), skillUser.getSkillId(), selectedTab, gender, selectedNumerology, selectedDivination)
            .compose(bindUntilDestroy())
            .subscribe(getNextPageConsumer(), getErrorConsumer());
    }

    /**
     * One sort option: label is shown in its row and copied to the tab title, and checked controls
     * the row's check mark.
     */
    class FilterItem {
        public String label;
        public int index;
        public boolean checked;

        public FilterItem(String label, int index, boolean checked) {
            this.label = label;
            this.index = index;
            this.checked = checked;
        }
    }

    class FilterAdapter extends RecyclerArrayAdapter<FilterItem> {

        public FilterAdapter(Context c, List<FilterItem> list) {
            super(c, list);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterViewHolder(parent);
        }
    }

    /**
     * Row for one FilterItem, inflated from skill_filter_item.
     */
    class FilterViewHolder extends BaseViewHolder {

        private TextView nameView;

        public FilterViewHolder(ViewGroup parent) {
            super(parent, R.layout.skill_filter_item);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }

        @Override
        public void setData(Object data) {
            bindItem((FilterItem) data);
        }

        public void bindItem(FilterItem item) {
            nameView.setText(item.label);
            // Both branches set the end drawable and the text color, so a recycled row never keeps
            // another item's check mark.
            if(item.checked) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_filter_check, 0);
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            }
            else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_hint));
            }
        }
    }

    /**
     * Grid of toggleable tag strings; the selection is the shared set keyed by tag text, so equal
     * strings toggle together.
     */
    class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

        private List<String> tags;
        private HashSet<String> selected;
        private int selectedColor;
        private int normalColor;

        public TagAdapter(List<String> list, HashSet<String> selectedTag) {
            // A null list becomes an empty one, so getItemCount returns 0.
            tags = list == null ? Collections.<String> emptyList() : list;
            selected = selectedTag;
            // Colors are resolved once per adapter rather than on every bind.
            selectedColor = ContextCompat.getColor(getContext(), R.color.color_btn_text);
            normalColor = ContextCompat.getColor(getContext(), R.color.text_color_normal);
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {
            bindTag(holder, position);
        }

        public TagViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_single_string, parent, false);
            return new TagViewHolder(view);
        }

        public void bindTag(TagViewHolder holder, int position) {
            holder.bindText(tags.get(position));
        }

        class TagViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;

            public TagViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
            }

            public void bindText(final String text) {
                nameView.setText(text);
                if(selected.contains(text)) {
                    nameView.setTextColor(selectedColor);
                    nameView.setBackgroundResource(R.drawable.bg_text_checked);
                }
                else {
                    nameView.setTextColor(normalColor);
                    nameView.setBackgroundResource(R.drawable.bg_money_select_normal);
                }

                // The listener is replaced on every bind, so it always toggles the text this row
                // now shows.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selected.contains(text)) {
                            selected.remove(text);
                        }
                        else {
                            selected.add(text);
                        }

                        // Rebinds only this row so its colors follow the new set membership; the
                        // list is not queried again until OK is pressed.
                        notifyItemChanged(getAdapterPosition());
                    }
                });
            }
        }
    }
}
