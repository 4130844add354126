/*
 * Collects an order evaluation and submits it: a star score, a free-text comment bound through
 * commentLiveData, up to three labels picked from a grid, and a checkbox value. onCreate injects
 * dependencies, registers with the router, wires the score listener and the grid, then loads the
 * label strings for labelType from SkillDbHelper and creates the adapter only after they arrive.
 * onSubmitClick sends everything to OrderRepository.comment and closes the page on success. The
 * selected-label set is created with the adapter and shared between the view holders and the
 * submit call.
 */
package me.oblato.ryze.presentation.order;

import android.databinding.ObservableField;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.router.Router;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.OrderRepository;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.db.SkillDbHelper;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.databinding.OrderEvaluateBinding;
import me.oblato.ryze.util.ToastUtils;

public class OrderEvaluatePresenter extends FizzPresenter<OrderEvaluateBinding> {

    public final ObservableField<UserProfile> shopLiveData = new ObservableField<>();
    /**
     * Starts empty rather than null, so a comment the user never touches is submitted as an empty
     * string.
     */
    public final ObservableField<String> commentLiveData = new ObservableField<>("");

    ImManager contactHelper;
    OrderRepository repository;
    SkillDbHelper labelDao;

    UserProfile shop;
    int orderId;
    /**
     * Key used to load the label strings from the database.
     */
    int labelType;

    /**
     * Null until the label query delivers, which onSubmitClick allows for.
     */
    private LabelAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * Score used when the user never touches the score view; each selection replaces it.
     */
    private int score = 5;

    @Override
    public void onCreate() {
        super.onCreate();
        //inject
        app.getAppComponent().visit(this);
        // Router registration comes before shop is copied into shopLiveData, so anything it sets
        // is visible to the steps below.
        Router.with(getContext()).register(this);

        //init views
        shopLiveData.set(shop);
        ((OrderEvaluateBinding) getBinding()).scoreView.setOnScoreSelectedListener (score -> this.score = score);

        recyclerView = ((OrderEvaluateBinding) getBinding()).recycler;
        // Three labels per row, and each item gets 6dp of space on its right and bottom edges.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, DensityUtil.dpToPx(6.0F), DensityUtil.dpToPx(6.0F));
            }
        });

        // The adapter is created only when the label list arrives, with a fresh empty selection
        // set.
        Observable.fromCallable((Callable<List<String>>) () -> labelDao.loadEvaluate(labelType))
                .compose(MainScheduler.apply())
                .subscribe(labels -> {
                    recyclerView.setAdapter(adapter = new LabelAdapter(labels, new HashSet<>()));
                });
    }

    public void onCallClick(View view) {
        contactHelper.startChat(getContext(), shop.getUserId()+"", shop.getNickname());
    }

    public void onSubmitClick(View view) {
        // The score is doubled before sending, so 4 selected stars go out as 8; if the labels
        // never loaded, an empty set is sent.
        repository.comment(orderId, score * 2, commentLiveData.get(),
                adapter == null ? new HashSet<String>() : adapter.getSelectedLabels(),
                ((OrderEvaluateBinding) getBinding()).cbSelect.isChecked())
                .compose(Schedulers.applyDefault())
                .subscribe(new io.reactivex.functions.Action() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getContext().getString(R.string.toast_evaluate_success));
                        getView().finishPage();
                    }
                }, throwable -> ToastUtils.showToast(RyzeApplication.messageOf(throwable)));
    }

    /**
     * Grid adapter that shows each label and toggles its membership in the selection set on tap.
     */
    class LabelAdapter extends RecyclerView.Adapter{

        private List<String> labels;
        private HashSet<String> selectedLabels;

        private int selectedColor;
        private int normalColor;

        public LabelAdapter(List<String> labels, HashSet<String> selectedLabels) {
            // A null list is replaced by an empty one, so getItemCount returns 0 instead of
            // failing.
            this.labels = labels == null ? Collections.emptyList() : labels;
            this.selectedLabels = selectedLabels;
            // Colours are resolved once here, from the presenter's context, rather than on every
            // bind.
            this.selectedColor = ContextCompat.getColor(OrderEvaluatePresenter.this.getContext(), R.color.color_btn_text);
            this.normalColor = ContextCompat.getColor(OrderEvaluatePresenter.this.getContext(), R.color.text_color_normal);
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createLabelHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindLabel((LabelViewHolder) holder, position);
        }

        public void bindLabel(LabelViewHolder holder, int position) {
            holder.bind(labels.get(position));
        }

        public LabelAdapter.LabelViewHolder createLabelHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_holder_single_string, parent, false);

            return new LabelViewHolder(v);
        }

        public HashSet<String> getSelectedLabels() {
            // Returns the live set itself, which the click listeners keep modifying.
            return selectedLabels;
        }

        class LabelViewHolder extends RecyclerView.ViewHolder {

            private TextView labelView;

            public LabelViewHolder(View itemView) {
                super(itemView);

                labelView = (TextView) itemView.findViewById(R.id.tv_name);
            }

            public void bind(String label) {
                labelView.setText(label);

                // Appearance is derived from set membership on every bind, so recycled holders
                // show the right state.
                if (selectedLabels.contains(label)) {
                    labelView.setTextColor(selectedColor);
                    labelView.setBackgroundResource(R.drawable.bg_text_checked);
                } else {
                    labelView.setTextColor(normalColor);
                    labelView.setBackgroundResource(R.drawable.bg_money_select_normal);
                }

                // The listener is replaced on each bind, so it toggles the label this holder
                // currently shows.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedLabels.contains(label)) {
                            selectedLabels.remove(label);
                        } else {
                            selectedLabels.add(label);
                        }

                        // at most three labels may be selected
                        if(selectedLabels.size() == 4) {
                            selectedLabels.remove(label);
                            ToastUtils.showToast(OrderEvaluatePresenter.this.getContext().getString(R.string.toast_label_limit));
                        } else {
                            // getAdapterPosition gives the holder's current position, and only
                            // that item is rebound to show its new state.
                            LabelAdapter.this.notifyItemChanged(LabelViewHolder.this.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }
}
