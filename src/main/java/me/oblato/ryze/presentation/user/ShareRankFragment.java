/*
 * Shows a share ranking in a list whose header holds the first three entries and whose rows hold
 * the next seven. onCreate has the app component inject rankRepository. onCreateView builds the
 * list and header, then subscribes to the records. Rows are numbered from their position, which
 * continues after the three shown in the header.
 */
package me.oblato.ryze.presentation.user;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.EasyRecyclerView;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.UserDataSource;
import me.oblato.ryze.data.model.ShareMember;
import me.oblato.ryze.data.rx.RxSchedulers;
import me.oblato.ryze.databinding.RankListHeaderBinding;
import me.oblato.ryze.databinding.ShareItemBinding;

public class ShareRankFragment extends Fragment {

    /**
     * Package-private so the app component can assign it in onCreate; it is null before that.
     */
    UserDataSource rankRepository;

    /**
     * Assigned only when the adapter builds the header view, not in initViews itself.
     */
    private RankListHeaderBinding headerBinding;
    private EasyRecyclerView recycler;

    private ShareRankAdapter adapter;

    /**
     * Injection happens here, before onCreateView, so rankRepository is set by the time loadRanks
     * subscribes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((RyzeApplication)getActivity().getApplication()).getAppComponent().visit(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_rank_fragment, container, false);
        // initViews must come first because the load callback writes to adapter, which initViews
        // creates.
        initViews(view);
        loadRanks();
        return view;
    }

    private void loadRanks() {
        // The records are put in this order: the first three go to the header and the rest are
        // added to the adapter as rows.
        rankRepository.loadRecords().compose(RxSchedulers.io()).subscribe(shareMembers -> {
            try {
                // The slots are filled in reverse: index 0 goes to the third slot, index 1 to the
                // second and index 2 to the first.
                headerBinding.setThirdItem(shareMembers.get(0));
                headerBinding.setSecondItem(shareMembers.get(1));
                headerBinding.setFirstItem(shareMembers.get(2));
                // Indexes 3 through 9 give at most seven rows, so the ranking shows ten entries in
                // all; anything beyond index 9 is ignored.
                for (int i = 3; i < 10; i++) adapter.add(shareMembers.get(i));
            } catch (RuntimeException e) {
                // the list may hold fewer entries than there are rank slots
            }
        }, throwable -> {
            // the ranks stay empty when loading fails
        });
    }

    /**
     * Sets up a vertical list with the rank adapter, one header and row dividers.
     */
    private void initViews(View view) {
        recycler = (EasyRecyclerView) view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter = new ShareRankAdapter(getActivity()));
        // The header's view is created by the adapter on demand, and that is where headerBinding
        // gets its value.
        adapter.addHeader(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                headerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.rank_list_header, parent, false);
                return headerBinding.getRoot();
            }

            // Nothing is bound here; the header fields are set directly from the load callback.
            @Override
            public void onBindView(View headerView) {

            }
        });
        // The divider uses the default background color, is 1dp thick and gets 18dp and 0 as its
        // two padding values, each converted to pixels.
        recycler.addItemDecoration(new com.jude.easyrecyclerview.decoration.DividerDecoration(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.default_background), DensityUtil.dpToPx(1.0F), DensityUtil.dpToPx(18.0F), 0));
    }

    /**
     * Array adapter of ShareMember rows; each row gets a ShareRankViewHolder.
     */
    class ShareRankAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<ShareMember> {

        public ShareRankAdapter(Context context) {
            super(context);
        }

        @Override
        public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShareRankViewHolder(parent);
        }
    }

    /**
     * Row holder that binds one ShareMember to the share_item layout through data binding.
     */
    class ShareRankViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {

        /**
         * Field initializers run after the super constructor has inflated share_item, so itemView
         * already exists when it is bound.
         */
        ShareItemBinding itemBinding = (ShareItemBinding) DataBindingUtil.bind(itemView);

        public ShareRankViewHolder(ViewGroup parent) {
            super(parent, R.layout.share_item);
        }

        /**
         * Overwrites the item's memberId with its rank before binding; for example, adapter
         * position 1 gives 4.
         */
        public void bindItem(ShareMember item) {
            // the top three are shown in the header
            item.setMemberId(getAdapterPosition() + 3);
            itemBinding.setItem(item);
        }

        @Override
        public void setData(Object data) {
            // The adapter passes each row's item as an Object, so anything other than a
            // ShareMember throws ClassCastException here.
            bindItem((ShareMember) data);
        }
    }
}
