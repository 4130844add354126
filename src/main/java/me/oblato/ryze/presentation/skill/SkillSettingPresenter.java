/*
 * Lets the user switch each of their skills on or off, pick a price and labels, and reorder skills
 * by dragging, then save. loadSettings fills the adapter with two index-aligned lists: items holds
 * one SkillDetail per skill plus a trailing hint string, and prices holds the matching SkillData
 * objects that the rows edit. Drags swap both lists together so positions stay matched.
 * saveSettings first saves the order of the SkillData ids, then runs one createService request per
 * skill, and closes the page once those succeed.
 */
package me.oblato.ryze.presentation.skill;

import android.app.AlertDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.orhanobut.logger.Logger;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import io.reactivex.Observable;
import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.db.SkillDbHelper;
import me.oblato.ryze.data.model.SkillData;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.SkillItemSettingBinding;
import me.oblato.ryze.databinding.SkillSettingActivityBinding;
import me.oblato.ryze.ui.adapter.SelectableAdapter;
import me.oblato.ryze.ui.adapter.SelectableHolder;
import me.oblato.ryze.widget.DragSwipeCallback;
import me.oblato.ryze.widget.ItemTouchAdapter;

public class SkillSettingPresenter extends FizzPresenter<SkillSettingActivityBinding> {

    ServiceRepository dataManager;

    AccountManager userProfile;

    SkillDbHelper labelStore;

    /**
     * The account's price level, used by the price picker as an index into each skill's price
     * list; set when the categories load.
     */
    private int defaultPriceIndex;
    private SettingAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Called from onCreate after the adapter exists, since the callback writes into it.
     */
    void loadSettings() {
        dataManager.loadServiceCategories()
            .compose(Schedulers.asyncMain())
            .subscribe((list) -> {
                defaultPriceIndex = userProfile.getAccount().getPriceLevel();
                // bind reads prices at the same position as items, so these SkillDetail rows must
                // line up index for index with the loaded list.
                List<SkillDetail> skills = labelStore.loadSkillsInOrder(list);
                // Prices are set before setItems because setItems triggers rebinding, and bind
                // reads prices.
                adapter.setPrices(list);

                List<Object> models = new ArrayList<>();
                for (SkillDetail skill : skills) {
                    models.add((Object) skill);
                }
                // A trailing instruction string about long-press drag sorting and the save button;
                // getItemViewType renders it as the hint row.
                models.add("*长按拖动排序可以更好的展示你想展示的技能,排序将反应到首页的推荐与个人主页的技能排序之中.排序或修改之后请点击<保存>按钮保存");
                adapter.setItems(models);
            });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app.getAppComponent().visit(this);

        recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is assigned here, before loadSettings, which fills it.
        recyclerView.setAdapter(adapter = new SettingAdapter());
        recyclerView.addItemDecoration(
            new DividerDecoration(ContextCompat.getColor(getContext(), R.color.default_background), DensityUtil.dpToPx(12.0F), 0, 0));

        // DragSwipeCallback is given the adapter, which implements ItemTouchAdapter to move items
        // and to say which rows may be dragged.
        ItemTouchHelper.Callback callback = new DragSwipeCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        loadSettings();
    }

    public void saveSettings() {
        List<Completable> requests = new ArrayList<>();
        // The callable runs when the stream is subscribed; it captures the current, possibly
        // dragged, order of SkillData ids and adds one createService Completable per skill to
        // requests.
        Observable.fromCallable(new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                List<SkillData> prices = adapter.getPrices();
                List<Integer> ids = new ArrayList<>();
                for (SkillData skill : prices) {
                    requests.add(dataManager.createService(skill));
                    ids.add(skill.getSkillId());
                }

                return ids;
            }
        }).compose(MainScheduler.transformer())
            .compose(request(getContext().getString(R.string.hint_submit)))
            .compose(observable())
            .flatMapCompletable((list) -> {
                // The id list is saved as the skill order before any createService request is
                // subscribed.
                return dataManager.saveServiceOrder(list);
            })
            .doOnComplete(() -> {
                // Only after the order save completes are the collected createService Completables
                // merged and subscribed; toSingleDefault turns the finished merge into a Single
                // for the singleMain transformer. The page closes on success, while a failure is
                // only logged and the page stays open.
                Completable.merge(requests)
                    .toSingleDefault(requests)
                    .compose(Schedulers.singleMain())
                    .subscribe((list) -> {
                        getView().finishPage();
                    }, (e) -> {
                        Logger.d(e);
                    });
            }).compose(Schedulers.asyncMain())
            .subscribe();
    }

    /**
     * Holds both row kinds in items and the editable SkillData list in prices; each position in
     * prices belongs to the skill row at the same position in items.
     */
    class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {

        List<Object> items = new ArrayList<>();
        List<SkillData> prices;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 for skill rows, 1 for anything else, which here is the hint string.
            if(items.get(position) instanceof SkillDetail) {
                return 0;
            }
            else {
                return 1;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if(viewType == 0) {
                return new SettingItemHolder(
                    LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.skill_item_setting, parent, false));
            }
            else {
                return new HintViewHolder(
                    LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.skill_item_setting_hint, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches by holder type, which onCreateViewHolder chose from the same view type,
            // so the casts match the item at that position.
            if(holder instanceof SettingItemHolder) {
                ((SettingItemHolder) holder).bind((SkillDetail) items.get(position));
            }
            else {
                ((HintViewHolder) holder).setHint((String) items.get(position));
            }
        }

        public void setItems(List<Object> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void setPrices(List<SkillData> prices) {
            this.prices = prices;
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Moves one item by adjacent swaps so the others keep their order; from 0 to 2 on [a,
            // b, c] swaps (0,1) then (1,2), giving [b, c, a]. prices gets the same swaps to stay
            // aligned.
            if(fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(items, i, i + 1);
                    Collections.swap(prices, i, i + 1);
                }
            }
            else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(items, i, i - 1);
                    Collections.swap(prices, i, i - 1);
                }
            }
            // A single move notification covers the whole shift.
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemDismiss(int position) {

        }

        /**
         * Returns the live list in its current, dragged order, which saveSettings reads.
         */
        public List<SkillData> getPrices() {
            return prices;
        }

        @Override
        public boolean canDrag(RecyclerView.ViewHolder holder) {
            // Only skill rows can be dragged; the hint row stays put.
            return holder instanceof SettingItemHolder;
        }

        /**
         * Row editing one SkillData (skillItem) against the option lists of its SkillDetail
         * (skill); pickedPrice holds the wheel's choice until OK is pressed.
         */
        class SettingItemHolder extends RecyclerView.ViewHolder {

            SkillItemSettingBinding binding;
            private SkillData skillItem;
            private SkillDetail skill;
            int pickedPrice;

            public SettingItemHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(this.itemView);
            }

            private void updateVisibility() {
                // The label row shows only while the skill is on and its SkillDetail offers at
                // least one label.
                binding.labelLayout.setVisibility(skillItem.isOpen() && skill.getLabels() != null && skill.getLabels().size() != 0 ? View.VISIBLE : View.GONE);
            }

            public void toggleSelected(View v) {
                skillItem.setOpen(!skillItem.isOpen());
                if(skillItem.isOpen()) {
                    // Switching on a skill with no price yet gives it the first entry of the
                    // skill's price list.
                    if(skillItem.getPrice() == 0) {
                        skillItem.setPrice(skill.getPrices().get(0));
                    }
                }

                updateVisibility();
            }

            public void bind(SkillDetail data) {
                // Takes the SkillData at this row's adapter position, which relies on prices
                // matching items.
                skillItem = prices.get(getAdapterPosition());
                pickedPrice = skillItem.getPrice();
                skill = data;
                binding.setSkill(skillItem);
                binding.setSetting(data);
                binding.setIndex(pickedPrice);
                binding.priceView.setText(skillItem.getPrice() + "元");
                // Listeners are reattached on each bind, so they act on the skillItem this row now
                // shows.
                binding.switchView.setOnClickListener(this::toggleSelected);
                binding.settingLayout.setOnClickListener(this::showPricePicker);
                binding.labelLayout.setOnClickListener(this::showLabelDialog);
                updateVisibility();
            }

            /**
             * Builds a wheel of allowed prices capped at a maximum chosen by the account's price
             * level, preselects the current price, and writes the choice back only on OK.
             */
            public void showPricePicker(View v) {
                pickedPrice = skillItem.getPrice();
                BottomSheetDialog sheet = new BottomSheetDialog(getContext());
                View sheetRoot = LayoutInflater.from(getContext())
                    .inflate(R.layout.bottom_sheet_wheel_price, null);
                sheet.setContentView(sheetRoot);
                WheelPicker priceView;

                List<Integer> prices = new ArrayList<>();
                List<String> priceStrings = new ArrayList<>();

                int maxPrice;
                try {
                    // The price level indexes the skill's price list; if that throws, for instance
                    // when the index is out of range, the first price becomes the cap.
                    maxPrice = skill.getPrices().get(defaultPriceIndex);
                }
                catch (RuntimeException ex) {
                    maxPrice = skill.getPrices().get(0);
                }
                // 最高价不超过 20 时从价格表中选取, 否则从最高价起每次减 10
                if(maxPrice <= 20) {
                    // Example: prices [5, 10, 10, 20, 30] with a cap of 20 give 5, 10, 20, since
                    // duplicates and values above the cap are skipped and list order is kept.
                    for (int p : skill.getPrices()) {
                        if(prices.contains(p) || p > maxPrice) {
                            continue;
                        }

                        prices.add(p);
                        priceStrings.add(p + "元");
                    }
                }
                else {
                    // Example: a cap of 45 gives 45, 35, 25, 15, 5; the loop stops before reaching
                    // 0.
                    for (int p = maxPrice; p > 0; p -= 10) {
                        prices.add(p);
                        priceStrings.add(p + "元");
                    }
                }

                priceView = (WheelPicker) sheetRoot.findViewById(R.id.price);
                priceView.setData(priceStrings);
                priceView.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        // Maps the wheel position back through this method's local prices list,
                        // which shadows the adapter's field of the same name.
                        pickedPrice = prices.get(position);
                    }
                });
                // Preselects the current price, or the first entry if it isn't offered;
                // pickedPrice is reset to that entry so OK without scrolling saves the value
                // shown.
                int pos = Math.max(prices.indexOf(pickedPrice), 0);
                priceView.setSelectedItemPosition(pos);
                pickedPrice = prices.get(pos);

                TextView okView = (TextView) sheetRoot.findViewById(R.id.tv_ok);
                okView.setOnClickListener((btn) -> {
                    // Only OK changes the price; dismissing the sheet any other way leaves it
                    // unchanged.
                    skillItem.setPrice(pickedPrice);
                    binding.priceView.setText(pickedPrice + "元");
                    sheet.dismiss();
                });

                sheet.show();
            }

            public void showLabelDialog(View v) {
                // The labels are copied into initList so the dialog edits a separate list;
                // skillItem changes only when OK is pressed.
                final List<String> labelsList = skillItem.getLabels();
                List<String> initList = new ArrayList<>();
                initList.addAll(labelsList);

                View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_skill_label, null);
                RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler);

                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int margin = DensityUtil.dpToPx(4.0F);
                        outRect.set(margin, margin, margin, DensityUtil.dpToPx(8.0F));
                    }
                });
                // Offered labels come from the SkillDetail and the preselected ones from the copy;
                // the adapter is then given a selection limit of 3.
                final LabelAdapter adapter = new LabelAdapter(skill.getLabels(), initList);
                recyclerView.setAdapter(adapter);
                adapter.setSelectionLimit(3, true);

                final AlertDialog dialog = new AlertDialog.Builder(getContext())
                    .setView(root)
                    .create();
                root.findViewById(R.id.ok).setOnClickListener((btn) -> {
                    // Replaces the skill's labels with the dialog's selection.
                    skillItem.setLabels(adapter.getSelectedItems());
                    dialog.dismiss();
                });
                // The close icon dismisses without saving.
                root.findViewById(R.id.iv_close).setOnClickListener((btn) -> dialog.dismiss());
                dialog.show();
            }
        }

        /**
         * Row that shows the trailing instruction string.
         */
        class HintViewHolder extends RecyclerView.ViewHolder {

            private TextView hintView;

            public HintViewHolder(View itemView) {
                super(itemView);
                hintView = (TextView) itemView.findViewById(R.id.tv_hint);
            }

            void setHint(String hint) {
                hintView.setText(hint);
            }
        }
    }

    /**
     * Selectable grid of label strings; the selected flag passed to bind chooses the styling,
     * which matches the tag grids of the list screen.
     */
    class LabelAdapter extends SelectableAdapter<String> {

        private int selectedColor;
        private int normalColor;

        public LabelAdapter(List<String> list, List<String> selectedList) {
            super(list, selectedList);

            // Colors are resolved once per adapter rather than on every bind.
            selectedColor = ContextCompat.getColor(getContext(), R.color.color_btn_text);
            normalColor = ContextCompat.getColor(getContext(), R.color.text_color_normal);
        }

        @Override
        protected SelectableHolder newHolder(ViewGroup parent, int viewType) {
            return new LabelViewHolder(parent);
        }

        class LabelViewHolder extends SelectableHolder<String> {

            private TextView nameView;

            public LabelViewHolder(ViewGroup parent) {
                super(parent, R.layout.view_holder_single_string);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
            }

            @Override
            protected void bind(String data, boolean selected) {
                nameView.setText(data);

                if(selected) {
                    nameView.setTextColor(selectedColor);
                    nameView.setBackgroundResource(R.drawable.bg_text_checked);
                }
                else {
                    nameView.setTextColor(normalColor);
                    nameView.setBackgroundResource(R.drawable.bg_money_select_normal);
                }
            }
        }
    }

}
