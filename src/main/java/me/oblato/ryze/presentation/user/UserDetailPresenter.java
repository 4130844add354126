/*
 * Drives a user profile page by building a list of a header, teacher services, post images and
 * paged comments. onCreate injects services, registers with the router, builds the list and starts
 * a load chain that runs strictly in order: user detail (header and teacher services), then up to
 * four images from the first page of posts, then the first page of comments. After that, the
 * list's load-more footer pages in further comments. ExpandEvent messages from the EventBus,
 * joined in onAttach and left in onDestroy, expand and collapse the teacher section. The contact,
 * chat, collect, share and menu actions refuse to act until dataField holds a user, and most send
 * logged-out users to login.
 */
package me.oblato.ryze.presentation.user;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.presenter.FizzDataPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.DataSource;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.UserDataSource;
import me.oblato.ryze.data.event.ExpandEvent;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.model.PlaceholderVisitable;
import me.oblato.ryze.data.model.SkillSummary;
import me.oblato.ryze.data.model.TagGroup;
import me.oblato.ryze.data.model.TextItem;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.UserDetailActivityBinding;
import me.oblato.ryze.databinding.UserDetailHeaderBinding;
import me.oblato.ryze.share.BottomShareSheet;
import me.oblato.ryze.share.ShareDialog;
import me.oblato.ryze.share.ShareManager;
import me.oblato.ryze.home.adapter.DefaultHolderFactory;
import me.oblato.ryze.home.adapter.HomeAdapter;
import me.oblato.ryze.home.adapter.ViewTypeSource;
import me.oblato.ryze.util.ToastUtils;
import me.oblato.ryze.widget.DrawableCenterTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDetailPresenter extends FizzDataPresenter<UserDetailActivityBinding, UserDetail> {

    /**
     * Id of the profile shown; the detail, post and comment loads all use it.
     */
    int userId;
    @Inject
    AccountManager userService;
    @Inject
    ImManager chatLauncher;
    @Inject
    UserDataSource relationRepo;
    @Inject
    DataSource postRepo;

    /**
     * Used by the divider decoration to look up each item's layout type.
     */
    private DefaultHolderFactory viewTypes;
    private ColorDrawable divider;
    private HomeAdapter adapter;
    private DrawableCenterTextView collectButton;
    /**
     * Teacher entries beyond the first three, which onSkillFoldEvent inserts and removes; an empty
     * list when there are three or fewer.
     */
    private List<SkillSummary> otherTeachers;
    /**
     * Entries that stay in the teacher section at all times.
     */
    private List<SkillSummary> topTeachers;
    /**
     * Next comment page to request; set to 1 once page 0 has arrived.
     */
    private int pageIndex;
    /**
     * False until the first ExpandEvent; true while the entries of otherTeachers are in the list.
     */
    boolean skillsFolded;
    private EasyRecyclerView recyclerView;

    /**
     * Adds the heading and the comments only when there is at least one comment, so an empty first
     * page leaves no heading.
     */
    private void addCommentSection(List<CommentItem> comments) {
        if (comments != null && comments.size() > 0) {
            adapter.add(new TextItem("全部评论"));
            adapter.addAll(comments);
        }
    }

    /**
     * With more than three entries, the first three are removed from the passed list itself, which
     * then becomes otherTeachers, and a placeholder item follows them. For example, five entries
     * leave three shown and two held back, with the heading at item 0, the top three at items 1–3
     * and the placeholder at item 4.
     */
    private void showTeachers(List<SkillSummary> skillSummaries) {
        if (skillSummaries != null && skillSummaries.size() > 0) {
            adapter.add(new TextItem("老师服务"));
            otherTeachers = new ArrayList<>();
            if (skillSummaries.size() <= 3) {
                topTeachers = skillSummaries;
                adapter.addAll(topTeachers);
            } else {
                // only the first three are shown until the list is unfolded
                topTeachers = new ArrayList<>();
                topTeachers.add(skillSummaries.remove(0));
                topTeachers.add(skillSummaries.remove(0));
                topTeachers.add(skillSummaries.remove(0));
                otherTeachers = skillSummaries;
                adapter.addAll(topTeachers);
                adapter.add(new PlaceholderVisitable());
            }
        }
    }

    /**
     * Called from onDestroy: it empties the teacher lists, detaches the divider's drawable
     * callback, releases the adapter and drops the view references and dataField.
     */
    private void releaseViews() {
        if (null != topTeachers) {
            topTeachers.clear();
            topTeachers = null;
        }
        if (null != otherTeachers) {
            otherTeachers.clear();
            otherTeachers = null;
        }
        if (null != divider) {
            divider.setCallback(null);
            divider = null;
        }
        if (null != adapter) {
            adapter.release();
            adapter = null;
        }
        dataField = null;
        viewTypes = null;
        collectButton = null;
        recyclerView = null;
    }

    private void setupRecycler() {
        recyclerView = getBinding().list;
        viewTypes = new DefaultHolderFactory();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        divider = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.default_background));

        // No space is reserved for the divider; it is drawn over the list after the items,
        // starting at the bottom edge of matching children.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                c.save();
                // Adapter positions include header views, so the header count is subtracted to get
                // the item index; a negative result is a header and is skipped.
                int header = adapter.getHeaderCount();
                int left = DensityUtil.dpToPx(12.0F);
                int right = parent.getWidth();
                int childCount = parent.getChildCount();
                int dividerHeight = DensityUtil.dpToPx(1.0F);
                // The loop stops before the last visible child, so the bottom-most visible row
                // gets no divider.
                for (int i = 0; i < childCount - 1; i++) {
                    View view = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(view) - header;
                    if (position < 0) {
                        continue;
                    }
                    ViewTypeSource visitable = (ViewTypeSource) adapter.getItem(position);
                    int type = visitable.accept(viewTypes);

                    // Only teacher-service and comment rows get a divider, a 1dp strip from 12dp
                    // in to the right edge.
                    if (type == R.layout.user_skill_list_item
                            || type == R.layout.skill_comment_item) {
                        int top = view.getBottom();
                        int bottom = top + dividerHeight;
                        divider.setBounds(left, top, right, bottom);
                        divider.draw(c);
                    }
                }

                c.restore();
            }
        });

        // The decoration reads the adapter field at draw time, so creating the adapter after
        // adding the decoration works.
        recyclerView.setAdapter(adapter = new HomeAdapter(getContext()));
        // Tapping the error footer retries the next comment page.
        adapter.setError(R.layout.view_list_error, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                loadMoreComments();
            }
        });
        adapter.setNoMore(R.layout.view_list_nomore);
    }

    /**
     * Starts the load chain; the next step is called only from this success callback, so a failed
     * detail load stops everything after it.
     */
    private void loadUserDetail() {
        userService.loadUserDetail(userId)
                .compose(bindUntilDestroy())
                .compose(request(""))
                .compose(Schedulers.applySchedulers())
                .subscribe(ds -> {
                    handleData(ds);
                    adapter.addHeader(new UserHeaderFactory(ds));
                    showTeachers(ds.getServers());
                    // collectButton is assigned only here, so the collect handlers rely on this
                    // load having succeeded.
                    collectButton = getBinding().secondButton;
                    collectButton.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            ds.isFollow() ? R.drawable.ic_user_collected : R.drawable.ic_user_uncollected,
                            0,
                            0
                    );
                    loadMasterDynamics();
                });
    }

    /**
     * Takes page 0 of the user's posts and collects image URLs in post order, stopping once at
     * least four are gathered. Whole posts are added, so the total can pass four and is cut with
     * subList: posts with 3 and 2 images give 5 URLs, and the first 4 are shown. Posts without
     * images are skipped, and no section appears if none have images.
     */
    private void loadMasterDynamics() {
        postRepo.loadPage(userId, 0)
                .compose(bindUntilDestroy())
                .subscribe(list -> {
                    if (list != null && list.size() > 0) {
                        List<String> imageUrls = new ArrayList<>();
                        for (CircleDetailInfo detailInfo : list) {
                            if (detailInfo.getImages() != null && detailInfo.getImages().size() > 0) {
                                imageUrls.addAll(detailInfo.getImages());
                                if (imageUrls.size() >= 4) {
                                    break;
                                }
                            }
                        }
                        if (imageUrls.size() > 0) {
                            adapter.add(new TextItem("大师动态"));
                            adapter.add(new TagGroup(userId, imageUrls.subList(0, Math.min(4, imageUrls.size()))));
                        }
                    }
                    // Comments load whether the posts succeed or fail.
                    loadComments();
                }, (e) -> {
                    loadComments();
                });
    }

    private void loadComments() {
        userService.loadTransactions(userId, 0)
                .compose(bindUntilDestroy())
                .compose(Schedulers.applySchedulers())
                .subscribe(list -> {
                    // The load-more footer is installed only after page 0 arrives; showing it
                    // loads the next page.
                    adapter.setMore(R.layout.view_list_more, new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnMoreListener() {
                        @Override
                        public void onMoreShow() {
                            loadMoreComments();
                        }

                        @Override
                        public void onMoreClick() {
                        }
                    });
                    // Page 0 has been loaded, so the next request asks for page 1.
                    pageIndex = 1;
                    addCommentSection(list);
                });
    }

    /**
     * pageIndex advances only on success, so after a failure the same page is requested again, and
     * the failure pauses load-more.
     */
    private void loadMoreComments() {
        userService.loadTransactions(userId, pageIndex)
                .compose(bindUntilDestroy())
                .compose(Schedulers.applySchedulers())
                .subscribe(list -> {
                    pageIndex++;
                    adapter.addAll(list);
                }, e -> adapter.pauseMore());
    }

    @Override
    public void onAttach(Context context) {
        // Joins the EventBus to receive ExpandEvent; the matching unregister is in onDestroy.
        super.onAttach(context);
        EventBus.getDefault()
                .register(this);
    }

    /**
     * Checks in order that data is loaded, that the user is logged in and isVerified. Only when
     * isVerified is false does it open order creation with the loaded user; when true it shows a
     * frozen-account toast.
     */
    public void onContactClick(View view) {
        if (dataField.get() == null) {
            ToastUtils.showToast(getContext().getString(R.string.data_not_load));
            return;
        }
        if (userService.isLoggedIn()) {
            if (userService.isVerified()) {
                ToastUtils.showToast("账户已被冻结,请联系客服");
            } else {
                com.jude.router.Router.from(getContext())
                        .openOrderCreate(dataField.get(), null);
            }
        } else {
            com.jude.router.Router.from(getContext())
                    .openLogin();
        }
    }

    /**
     * Same checks as onContactClick; the chat target is the user's id as a string, plus the
     * nickname.
     */
    public void onChatClick(View view) {
        if (dataField.get() == null) {
            ToastUtils.showToast(getContext().getString(R.string.data_not_load));
            return;
        }
        if (userService.isLoggedIn()) {
            if (userService.isVerified()) {
                ToastUtils.showToast("账户已被冻结,请联系客服");
            } else {
                chatLauncher.startChat(getContext(), dataField.get().getId() + "", dataField.get().getNickname());
            }
        } else {
            com.jude.router.Router.from(getContext())
                    .openLogin();
        }
    }

    /**
     * Flips the follow state: a followed user goes through confirmOrder and becomes unfollowed,
     * otherwise cancelOrder runs and the user becomes followed. The flag, button label and icon
     * change only in the success callback, so the UI stays as it is until the request completes.
     */
    public void onCollectClick(View view) {
        if (dataField.get() == null) {
            ToastUtils.showToast(getContext().getString(R.string.data_not_load));
            return;
        }
        if (userService.isLoggedIn()) {
            io.reactivex.Completable subject;
            if (dataField.get().isFollow()) {
                subject = userService.confirmOrder(dataField.get().getId())
                        .compose(bindUntilDestroy())
                        .compose(Schedulers.applySchedulers());
                subject.subscribe(() -> {
                    dataField.get().setFollow(false);
                    collectButton.setText("收藏");
                    collectButton.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.ic_user_uncollected,
                            0,
                            0
                    );
                    ToastUtils.showToast("取消收藏成功");
                });
            } else {
                subject = userService.cancelOrder(dataField.get().getId())
                        .compose(bindUntilDestroy())
                        .compose(Schedulers.applySchedulers());
                subject.subscribe(() -> {
                    dataField.get().setFollow(true);
                    collectButton.setText("已收藏");
                    collectButton.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            R.drawable.ic_user_collected,
                            0,
                            0
                    );
                    ToastUtils.showToast("收藏成功");
                });
            }
        } else {
            com.jude.router.Router.from(getContext())
                    .openLogin();
        }
    }

    /**
     * Shows a share sheet; the share content is built in buildParams when ShareManager asks for it
     * after a platform is picked. It is a web page titled with the app name and slogan, linking to
     * the profile by user id, with the app logo as thumbnail.
     */
    void shareProfile() {
        if (dataField.get() == null) {
            ToastUtils.showToast(getContext().getString(R.string.data_not_load));
            return;
        }

        ShareManager.ShareCallback shareCallback = new ShareManager.ShareCallback() {

            @Override
            public com.bilibili.socialize.share.core.shareparam.BaseShareParam buildParams(ShareManager shareManager, com.bilibili.socialize.share.core.SocializeMedia config) {
                String url = String.format(Locale.getDefault(),
                        "https://m.app.example/home?uid=%d&token=%s",
                        dataField.get().getId(),
                        "");
                ShareParamWebPage shareParam = new ShareParamWebPage(getContext().getString(R.string.app_name),
                        getContext().getString(R.string.app_slogan),
                        url
                );
                com.bilibili.socialize.share.core.shareparam.ShareImage image = new com.bilibili.socialize.share.core.shareparam.ShareImage(R.drawable.logo);
                shareParam.setThumb(image);
                return shareParam;
            }

            @Override
            public void onShareSuccess(ShareManager shareManager) {

            }

            @Override
            public void onShareFailure(ShareManager shareManager, int errCode) {

            }
        };

        ShareManager shareManager = ShareManager.create(getView().getActivity(),
                "",
                shareCallback);

        BottomShareSheet sheet = new BottomShareSheet(getView().getActivity(),
                dataField.get(),
                new ShareManager.ShareItemListener() {

                    @Override
                    public void onItemSelected(ShareDialog.ShareItem shareItem) {
                        shareManager.share(shareItem);
                    }
                });

        sheet.sharePlatformsWithOthers();
    }

    /**
     * For logged-in users, shows a bottom sheet with report and block actions; logged-out users go
     * to login.
     */
    void showMoreMenu() {
        if (dataField.get() == null) {
            ToastUtils.showToast(getContext().getString(R.string.data_not_load));
            return;
        }
        if (userService.isLoggedIn()) {
            BottomSheetDialog sheet = new BottomSheetDialog(getContext());
            View view = LayoutInflater.from(getContext())
                    .inflate(R.layout.bottom_sheet_user_detail, null);
            view.findViewById(R.id.tv_report).setOnClickListener(v -> {
                com.jude.router.Router.from(getContext())
                        .openUserReport(dataField.get().getId());
                sheet.dismiss();
            });

            TextView tvBlack = (TextView) view.findViewById(R.id.tv_black);
            // The label reflects the current block state when the sheet opens.
            tvBlack.setText(dataField.get().isBlacklisted() ? "已拉黑" : "拉黑");
            tvBlack.setOnClickListener(v -> {
                // Unblocking runs at once through refundOrder, while blocking first asks for
                // confirmation and then calls payOrder. In both cases the local flag changes only
                // on success, and errors show the message from RyzeApplication.messageOf.
                if (dataField.get().isBlacklisted()) {
                    userService.refundOrder(dataField.get().getId())
                            .compose(bindUntilDestroy())
                            .compose(Schedulers.applySchedulers())
                            .subscribe(() -> {
                                dataField.get().setBlacklisted(false);
                                ToastUtils.showToast("取消拉黑成功");
                            }, e -> ToastUtils.showToast(me.oblato.ryze.base.RyzeApplication.messageOf(e)));
                } else {
                    new MaterialDialog.Builder(getContext())
                            .title("拉黑")
                            .content("拉黑后将无法进行聊天,是否拉黑")
                            .positiveText("拉黑")
                            .negativeText("否")
                            .onPositive((dialog, which) -> {
                                userService.payOrder(dataField.get().getId())
                                        .compose(bindUntilDestroy())
                                        .compose(Schedulers.applySchedulers())
                                        .subscribe(() -> {
                                            dataField.get().setBlacklisted(true);
                                            ToastUtils.showToast("拉黑成功");
                                        }, e -> ToastUtils.showToast(me.oblato.ryze.base.RyzeApplication.messageOf(e)));
                            }).show();
                }
                // The sheet closes right after the tap, while the confirmation dialog or the
                // request goes on.
                sheet.dismiss();
            });

            sheet.setContentView(view);
            sheet.show();
        } else {
            com.jude.router.Router.from(getContext())
                    .openLogin();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: services are injected before the load, and setupRecycler creates the
        // adapter before the load's callback adds to it.
        getApp().getAppComponent().visit(this);
        com.jude.router.Router.with(getContext()).register(this);
        setupRecycler();
        loadUserDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onAttach and happens before the views are released.
        EventBus.getDefault().unregister(this);
        releaseViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkillFoldEvent(ExpandEvent event) {
        // Collapsing removes each held-back entry. Expanding inserts them right after the top
        // entries at topTeachers.size() + 1, where the +1 skips the section heading; with three
        // top entries they go in at item 4, ahead of the placeholder.
        if (skillsFolded) {
            for (SkillSummary item : otherTeachers) {
                adapter.remove(item);
            }
            skillsFolded = false;
        } else {
            adapter.insertAll(otherTeachers, topTeachers.size() + 1);
            skillsFolded = true;
        }
    }

    /**
     * List header built once from the loaded user.
     */
    class UserHeaderFactory implements com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView {

        private UserDetail user;

        public UserHeaderFactory(UserDetail user) {
            this.user = user;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            UserDetailHeaderBinding headerBinding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            R.layout.user_detail_header,
                            parent, false);
            headerBinding.setUser(user);
            // The cover is the avatar, blurred with radius 25 and sampling 5.
            ImageLoader.with(getContext()).loadDrawable(user.getAvatar())
                    .dontTransform()
                    .optionalCenterCrop()
                    .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 5)))
                    .into(headerBinding.mCoverImage);
            // Tapping the cover opens the image viewer with the avatar as the only image.
            headerBinding.mCoverBackground.setOnClickListener(v -> {
                List<String> list = new ArrayList<>();
                list.add(user.getAvatar());
                com.jude.router.Router.from(getContext())
                        .openImageView(list, 0);
            });

            String[] ranks = getContext().getResources().getStringArray(R.array.ranks);
            // getRank indexes the ranks string array directly, so it must lie within the array's
            // bounds.
            headerBinding.mTagView.setText(ranks[user.getRank()]);
            headerBinding.mIntroText.setText(user.getIntroduction());
            return headerBinding.getRoot();
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

}
