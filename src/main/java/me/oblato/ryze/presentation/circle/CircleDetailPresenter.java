/*
 * Drives the detail screen of one circle post: a header with photos, like, reward and rank,
 * followed by a paged list of comments and a comment input. onCreate builds the RecyclerView and
 * adds the header, whose creation binds all header controls. It then loads page 0 and, depending
 * on entryMode, opens the keyboard or the reward dialog. Likes, comments and rewards change the
 * shared circle object only after a successful result, then post it on EventBus so list rows
 * showing the same circle can refresh. Rewards go through pay: the balance and Alipay paths finish
 * in one subscriber, while the WeChat path finishes in weChatResult.
 */
package me.oblato.ryze.presentation.circle;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.jude.router.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.exgridview.ExGridView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.DataSource;
import me.oblato.ryze.data.event.WeChatPayEvent;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.data.model.CommentItem;
import me.oblato.ryze.data.model.PayResult;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.CircleDetailActivityBinding;
import me.oblato.ryze.databinding.CircleDetailHeaderBinding;
import me.oblato.ryze.share.PhotoAdapter;
import me.oblato.ryze.share.RewardDialog;
import me.oblato.ryze.home.adapter.DefaultHolderFactory;
import me.oblato.ryze.home.adapter.HomeAdapter;
import me.oblato.ryze.home.adapter.ViewTypeSource;
import me.oblato.ryze.util.KeyboardUtils;
import me.oblato.ryze.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleDetailPresenter extends FizzPresenter<CircleDetailActivityBinding> {
    /**
     * Holds the comment text that submitComment trims, sends and resets to empty after success.
     */
    public final ObservableField<String> commentText = new ObservableField<>("");
    DataSource circleApi;

    AccountManager userSession;

    private EasyRecyclerView recyclerView;
    private HomeAdapter commentAdapter;
    /**
     * Next comment page to request. It is set to 1 after page 0 loads and advanced only when a
     * page succeeds, so a failed page is requested again on retry.
     */
    private int pageIndex;
    /**
     * Kept so a payment success, a WeChat result or onDestroy can dismiss the dialog; null until a
     * reward dialog is first shown.
     */
    private RewardDialog rewardDialog;

    private ExGridView photoGrid;

    private int likedColor;
    private int unlikedColor;
    /**
     * Null until the adapter creates the header view, so everything that touches the header
     * depends on that having happened.
     */
    private CircleDetailHeaderBinding headerBinding;
    /**
     * Read in onCreate: 1 opens the comment keyboard, 2 opens the reward dialog, and other values
     * do neither; CircleItemPresenter passes 0, 1 or 2.
     */
    int entryMode;
    /**
     * The circle shown here. The same instance is mutated by like, comment and reward and then
     * posted on EventBus.
     */
    CircleDetailInfo circle;

    private DefaultHolderFactory viewTypeHelper;

    /**
     * An empty list shows the empty view and hides the comment heading; a non-empty one sets the
     * no-more footer layout. The items are added either way, so an empty list adds nothing.
     */
    private void showComments(List<CommentItem> comments) {
        if (comments.size() == 0) {
            getBinding().tvEmpty.setVisibility(View.VISIBLE);
            headerBinding.commentHeader.setVisibility(View.GONE);
        } else {
            commentAdapter.setNoMore(R.layout.view_list_nomore);
            headerBinding.commentHeader.setVisibility(View.VISIBLE);
        }

        commentAdapter.addAll(comments);
    }

    /**
     * Icon and colour follow the liked flag. The text shows the count, or a fixed label when the
     * count is 0; for example, 3 likes shows "3". Requires likedColor and unlikedColor, which
     * bindHeader sets first.
     */
    private void updateLikeView(CircleDetailInfo circleInfo) {
        headerBinding.tvLike.setCompoundDrawablesWithIntrinsicBounds(circleInfo.isLiked() ? R.drawable.ic_liked : R.drawable.ic_like, 0, 0, 0);
        headerBinding.tvLike.setTextColor(circleInfo.isLiked() ? likedColor : unlikedColor);
        headerBinding.tvLike.setText(circleInfo.getLikeCount() == 0 ? "点赞" : "" + circleInfo.getLikeCount());
    }

    /**
     * Called once from the header's onCreateView after headerBinding is inflated and bound to
     * circle; it must resolve the colours before updateLikeView uses them.
     */
    private void bindHeader() {
        photoGrid = headerBinding.gridView;
        likedColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        unlikedColor = ContextCompat.getColor(getContext(), R.color.text_color_hint);

        // A null or empty photo list hides the grid; otherwise old cells are removed before a new
        // adapter is set.
        if (circle.getPhotos() == null || circle.getPhotos().size() == 0) {
            photoGrid.setVisibility(View.GONE);
        } else {
            photoGrid.removeAllViews();
            photoGrid.setVisibility(View.VISIBLE);
            photoGrid.setAdapter(new PhotoAdapter(LayoutInflater.from(getContext()), circle.getPhotos(), true));
        }

        updateLikeView(circle);

        headerBinding.ivCover.setOnClickListener(view -> Router.from(getContext()).openUserDetail(circle.getUserId()));

        // removeItem is called when the circle is already liked and deleteItem when it is not.
        // Local state changes only in the success action.
        headerBinding.tvLike.setOnClickListener(view -> {
            if (userSession.isLoggedIn()) {
                io.reactivex.Completable sc;
                io.reactivex.functions.Action nextAction;
                if (circle.isLiked()) {
                    sc = circleApi.removeItem(circle.getId()).compose(observable()).compose(Schedulers.completable());
                    nextAction = () -> {
                        circle.setLiked(false);
                        // Clamped so the count cannot go below 0; for example, 0 stays 0.
                        circle.setLikeCount(Math.max(0, circle.getLikeCount() - 1));
                        updateLikeView(circle);
                        ToastUtils.showToast("取消点赞成功");
                        // Broadcast so CircleItemPresenter.refresh can update the row with the
                        // same id.
                        EventBus.getDefault().post(circle);
                    };
                } else {
                    sc = circleApi.deleteItem(circle.getId()).compose(observable()).compose(Schedulers.completable());
                    nextAction = () -> {
                        circle.setLiked(true);
                        circle.setLikeCount(circle.getLikeCount() + 1);
                        updateLikeView(circle);
                        ToastUtils.showToast("点赞成功");
                        EventBus.getDefault().post(circle);
                    };
                }
                // On failure nothing local is changed; only a toast is shown.
                sc.subscribe(nextAction, (Throwable error) -> ToastUtils.showToast("操作失败，请重试"));
            } else {
                Router.from(getContext()).openLogin();
            }
        });

        headerBinding.tvReward.setOnClickListener(view -> {
            if (userSession.isLoggedIn()) {
                // Rewarding one's own circle is refused with a toast instead of opening the
                // dialog.
                if (userSession.getAccount().getUserId() != circle.getUserId()) {
                    rewardDialog = new RewardDialog(getContext(), userSession.getAccount().getMoney(), new RewardDialog.OnRewardListener() {
                        @Override
                        public void onReward(int payType, float amount) {
                            // The dialog reports the chosen payment type and amount, which pay
                            // uses together with this circle's id.
                            pay(payType, circle.getId(), amount);
                        }
                    });
                    rewardDialog.show();
                } else {
                    ToastUtils.showToast("不用给自己打赏");
                }
            } else {
                Router.from(getContext()).openLogin();
            }
        });

        String[] ranks = getContext().getResources().getStringArray(R.array.ranks);
        // getRank must be a valid index into the ranks array.
        headerBinding.tagRank.setText(ranks[circle.getRank()]);

        headerBinding.tvComment.setOnClickListener(view -> {
            // Makes the input focusable before requesting focus, then opens the keyboard on it.
            getBinding().etContent.setFocusableInTouchMode(true);
            getBinding().etContent.setFocusable(true);
            getBinding().etContent.requestFocus();
            KeyboardUtils.showKeyboard(getBinding().etContent, getContext());
        });
    }

    /**
     * Called after a successful reward from either pay or weChatResult. It rebinds the header so
     * the new count shows, then broadcasts the change.
     */
    private void increaseRewardCount() {
        circle.setRewardCount(circle.getRewardCount() + 1);
        headerBinding.setCircleInfo(circle);
        EventBus.getDefault().post(circle);
    }

    private float rewardAmount;

    // payType: 0 pays from the account balance, 2 through Alipay, 1 through WeChat
    public void pay(int payType, int itemId, float price) {
        // Stays null for the WeChat path, which returns before reaching the shared subscriber
        // below.
        Observable<Boolean> requestObs = null;
        rewardAmount = price;

        if (payType == 0) {
            // Balance payment completes without a value, so it is turned into a single true to
            // share the success handling below.
            requestObs = circleApi.submitAmount(itemId, price).andThen(Observable.just(true));
        } else if (payType == 2) {
            // Requests order info with type 1, then hands it to Alipay's payV2; only the result
            // status "9000" counts as success.
            requestObs = circleApi.loadAmountDetail(itemId, 1, price).map(orderInfo -> {
                PayTask alipay = new PayTask(getView().getActivity());
                Map<String, String> result = alipay.payV2(orderInfo.getOrderInfo(), true);
                PayResult payResult = new PayResult(result);
                com.orhanobut.logger.Logger.d((Object) payResult.toString());
                return payResult.getResultStatus().equals("9000");
            });
        } else if (payType == 1) {
            // Requests order info with type 2 and sends a WeChat pay request built from its
            // fields; true only means the request was sent.
            Observable<Boolean> ts = circleApi.loadAmountDetail(itemId, 2, price).map(orderInfo -> {
                IWXAPI api = WXAPIFactory.createWXAPI(getView().getActivity(), null);
                api.registerApp("YOUR_WECHAT_APP_ID");
                PayReq request = new PayReq();
                request.appId = "YOUR_WECHAT_APP_ID";
                request.partnerId = orderInfo.getPartnerId();
                request.prepayId = orderInfo.getPrepayId();
                request.nonceStr = orderInfo.getNonceStr();
                request.timeStamp = orderInfo.getTimeStamp();
                request.packageValue = orderInfo.getPackageValue();
                request.sign = orderInfo.getSign();
                api.sendReq(request);
                return true;
            }).compose(MainScheduler.transformer());

            // Success here does nothing; the payment outcome arrives later as a WeChatPayEvent
            // handled by weChatResult.
            ts.subscribe((ok) -> {
            }, (Throwable error) -> {
                ToastUtils.showToast("打赏失败，请重试");
            });

            return;
        }

        // A false result, such as an Alipay status other than "9000", shows nothing. Only true
        // dismisses the dialog and raises the reward count.
        requestObs.compose(MainScheduler.transformer()).compose(observable()).compose(request("")).subscribe((ok) -> {
            if (ok) {
                ToastUtils.showToast("打赏成功");
                if (rewardDialog != null) {
                    rewardDialog.dismiss();
                }

                increaseRewardCount();
            }
        }, (Throwable error) -> {
            ToastUtils.showToast("打赏失败，请重试");
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with the unregister in onDestroy, and needed for weChatResult to receive events.
        EventBus.getDefault().register(CircleDetailPresenter.this);
    }

    public void submitComment(View v) {
        // Whitespace-only text is rejected; for example, "  " trims to empty and only shows a
        // toast.
        String trimmed = commentText.get().trim();

        if (TextUtils.isEmpty(trimmed)) {
            ToastUtils.showToast("请填写评论内容");
            return;
        }

        // The trimmed text is sent, and the count and the local list change only after the server
        // accepts it.
        circleApi.submitText(circle.getId(), commentText.get().trim())
                .compose(observable()).compose(request(""))
                .compose(Schedulers.completable()).subscribe(() -> {

            circle.setCommentCount(circle.getCommentCount() + 1);
            EventBus.getDefault().post(circle);
            headerBinding.setCircleInfo(circle);

            AccountInfo info = userSession.getAccount();
            // Appends a local comment by the current account instead of reloading the list. It has
            // id -1 and a time in seconds set one second before now.
            commentAdapter.add(new CommentItem(-1, trimmed, System.currentTimeMillis() / 1000 - 1, info));
            commentText.set("");
            KeyboardUtils.hideKeyboard(getBinding().etContent, getContext());
            ToastUtils.showToast("评论成功");
        }, (Throwable error) -> {
            ToastUtils.showToast("评论失败，请重试");
        });
    }

    public void loadFirstPage() {
        // Always requests page 0 and sets pageIndex to 1 on success, so the next load asks for
        // page 1.
        circleApi.loadPagedItems(circle.getId(), 0).compose(observable())
                .compose(Schedulers.completable()).subscribe(new io.reactivex.functions.Consumer<List<CommentItem>>() {
            @Override
            public void accept(List<CommentItem> commentItems) {
                pageIndex = 1;
                showComments(commentItems);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                ToastUtils.showToast("加载失败，请重试");
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((RyzeApplication) getView().getActivity().getApplication()).getAppComponent().visit(this);

        Router.with(getContext()).register(this);

        recyclerView = getBinding().recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is stored in commentAdapter as it is set, since the decoration, header and
        // paging callbacks all use it.
        recyclerView.setAdapter((this.commentAdapter = new HomeAdapter(getContext())));

        viewTypeHelper = new DefaultHolderFactory();

        int background = ContextCompat.getColor(getContext(), R.color.default_background);
        final ColorDrawable divider = new ColorDrawable(background);

        // draws a divider below every comment item
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Reserves no space, so each divider is drawn from an item's bottom edge over whatever
            // lies below it.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                c.save();
                // Adapter positions include the header, so items are looked up at position minus
                // headerCount; for example, with one header, position 3 is item 2.
                int headerCount = commentAdapter.getHeaderCount();
                // Dividers start 12 dp from the left, span to the parent's right edge and are 1 dp
                // high.
                final int left = DensityUtil.dpToPx(12.0F);
                final int right = parent.getWidth();
                final int childCount = parent.getChildCount();
                final int dividerHeight = DensityUtil.dpToPx(1.0F);

                // Stops before the last visible child, so that child never gets a divider.
                for (int i = 0; i < childCount - 1; ++i) {
                    final View child = parent.getChildAt(i);

                    int position = parent.getChildAdapterPosition(child);
                    // Header rows are skipped, and so is a child with no adapter position (-1).
                    if (position < headerCount) {
                        continue;
                    }
                    ViewTypeSource item = (ViewTypeSource) commentAdapter.getItem(position - headerCount);

                    // Only items whose view type resolves to the comment item layout get a
                    // divider.
                    if (item.accept(viewTypeHelper) == R.layout.skill_comment_item) {
                        final int top = child.getBottom();
                        divider.setBounds(left, top, right, top + dividerHeight);
                        divider.draw(c);
                    }
                }

                c.restore();
            }
        });

        commentAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The header binding is created here rather than in onCreate, so headerBinding and
                // the header listeners exist only once the list has built this view.
                headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.circle_detail_header, parent, false);
                headerBinding.setCircleInfo(circle);
                bindHeader();
                return headerBinding.getRoot();
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        commentAdapter.setMore(R.layout.view_list_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Fires when the load-more footer shows, fetching page pageIndex.
                loadNextPage();
            }

            @Override
            public void onMoreClick() {
            }
        });

        commentAdapter.setError(R.layout.view_list_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Clicking the error footer retries the same page, since a failure leaves
                // pageIndex unchanged.
                loadNextPage();
            }
        });

        // Loads page 0 after the adapter, header and footers are set up.
        loadFirstPage();

        if (entryMode == 1) {
            // Focus and keyboard are requested 300 ms after creation rather than at once.
            getBinding().etContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getBinding().etContent.setFocusableInTouchMode(true);
                    getBinding().etContent.setFocusable(true);
                    getBinding().etContent.requestFocus();
                    KeyboardUtils.showKeyboard(getBinding().etContent, getContext());
                }
            }, 300);
        } else if (entryMode == 2) {
            // The dialog opens only for a logged-in user who does not own the circle; otherwise
            // nothing happens.
            if (userSession.isLoggedIn() && userSession.getAccount().getUserId() != circle.getUserId()) {
                rewardDialog = new RewardDialog(getContext(), userSession.getAccount().getMoney(), new RewardDialog.OnRewardListener() {
                    @Override
                    public void onReward(int payType, float amount) {
                        pay(payType, circle.getId(), amount);
                    }
                });
                rewardDialog.show();
            }
        }
    }

    void loadNextPage() {
        // On success it advances pageIndex and appends the comments. On failure it pauses the
        // footer, whose error view can retry.
        circleApi.loadPagedItems(circle.getId(), pageIndex).compose(observable())
                .compose(Schedulers.completable()).subscribe(new io.reactivex.functions.Consumer<List<CommentItem>>() {
            @Override
            public void accept(List<CommentItem> comments) {
                pageIndex++;
                commentAdapter.addAll(comments);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                commentAdapter.pauseMore();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onAttach.
        EventBus.getDefault().unregister(this);

        // Dismisses any reward dialog left open.
        if (rewardDialog != null) {
            rewardDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weChatResult(WeChatPayEvent result) {
        // Code 0 is handled as success and -2 as cancelled; any other code is ignored without a
        // message.
        if (result.errCode == 0) {
            ToastUtils.showToast("打赏成功");
            if (rewardDialog != null) {
                rewardDialog.dismiss();
            }

            increaseRewardCount();
        } else if (result.errCode == -2) {
            ToastUtils.showToast("已取消");
        }
    }
}
