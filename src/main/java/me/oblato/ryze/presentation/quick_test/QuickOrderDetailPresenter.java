/*
 * Shows one quick-test order as a chat thread. onStart sets up the RecyclerView with a fresh
 * MessageAdapter and calls loadOrderDetail. That method fetches the order (getConsultSummary when
 * isAnswerer is true, getConsultDetail otherwise), stores it in order and turns it into
 * ChatMessage items: the order name, its details and fixed notes, then the reply once the status
 * is COMPLETE or COMMENTED. With isAnswerer true, a COMPLETE order gets a rating form below the
 * list and a COMMENTED one shows the saved rating; sending a rating reloads everything. viewType
 * picks each bubble's side (0 left, else right), and a mediaType of 1 marks a picture.
 */
package me.oblato.ryze.presentation.quick_test;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.router.Router;

import java.util.ArrayList;
import java.util.List;

import me.oblato.android.DensityUtil;
import me.oblato.ryze.R;
import me.oblato.ryze.base.ImageLoader;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ConsultRepository;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.Comment;
import me.oblato.ryze.data.model.Order2;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.data.status.AnswerStatus;
import me.oblato.ryze.databinding.QuickOrderDetailBinding;
import me.oblato.ryze.util.DateUtils;
import me.oblato.ryze.util.ToastUtils;
import me.oblato.ryze.widget.OnlyScoreView;
import me.oblato.ryze.widget.RoundedCornersTransformation;
import me.oblato.ryze.widget.ScoreView;
import me.oblato.ryze.data.remote.ServerSettings;

public class QuickOrderDetailPresenter extends FizzPresenter<QuickOrderDetailBinding> {
  /**
   * Chooses the fetch call, the side each party's messages appear on and whether a bottom panel
   * can appear.
   */
  boolean isAnswerer;
  int orderId;
  ConsultRepository orderRepository;
  /**
   * Only getAccount is used here, to get the current account's avatar.
   */
  AccountManager answerRepository;

  private MessageAdapter adapter;
  private RecyclerView recyclerView;
  /**
   * The last loaded order; the reward and profile buttons read it when tapped.
   */
  private OrderInfo order;
  /**
   * The last score picked in the rating form. It stays 0 if nothing is picked, and it is sent
   * doubled.
   */
  private int selectedScore;

  /**
   * One bubble in the thread: content is text, or an image URL when mediaType is 1.
   */
  class ChatMessage {
    String avatarUrl;
    String content;
    int viewType;
    int mediaType;

    /**
     * mediaType stays 0 here, so the message is shown as text.
     */
    public ChatMessage(String avatarUrl, String content, int viewType) {
      this.avatarUrl = avatarUrl;
      this.content = content;
      this.viewType = viewType;
    }

    public ChatMessage(String avatarUrl, String content, int viewType, int mediaType) {
      this.avatarUrl = avatarUrl;
      this.content = content;
      this.viewType = viewType;
      this.mediaType = mediaType;
    }

    public String getAvatarUrl() {
      return avatarUrl;
    }

    public String getContent() {
      return content;
    }

    public int getViewType() {
      return viewType;
    }

    public int getMediaType() {
      return mediaType;
    }
  }

  private void addCommentItems(List<ChatMessage> items, String avatarUrl, int viewType) {
    // Nothing is added unless the status is COMPLETE or COMMENTED.
    if (order.getStatus() == AnswerStatus.COMPLETE.getCode()
        || order.getStatus() == AnswerStatus.COMMENTED.getCode()) {
      if (order.getPictures() != null && order.getPictures().size() > 0) {
        // Pictures come first, one image bubble each, followed by the reply text in one bubble;
        // two pictures therefore give three items.
        for (String picture : order.getPictures()) {
          items.add(new ChatMessage(avatarUrl, picture, viewType, 1));
        }
      }
      items.add(new ChatMessage(avatarUrl, order.getReply(), viewType));
    }
  }

  private void addOrderItems(List<ChatMessage> items, String avatarUrl, OrderInfo info,
      int viewType) {
    // Items are added in this order: the order name, a details block, a fixed note on the left,
    // and a second note only when a nickname is set.
    items.add(new ChatMessage(avatarUrl, info.getName(), viewType));
    // 110 is only the starting capacity; longer text makes the builder grow.
    StringBuilder builder = new StringBuilder(110);
    Order2 order2 = info.getOrderData();
    builder.append("姓名: ").append(order2.getName()).append("\n")
        .append("性别: ").append(order2.getGender() == 0 ? "男" : "女").append("\n")
        .append("出生时间: ").append(order2.getBirthTime()).append("\n")
        .append("出生地: ").append(order2.getBirthPlace()).append("\n")
        .append("选择数字: ").append(order2.getNumber()).append("\n")
        .append("用户备注: ").append(TextUtils.isEmpty(info.getNote()) ? "无" : info.getNote());
    items.add(new ChatMessage(avatarUrl, builder.toString(), viewType));
    items.add(new ChatMessage(ServerSettings.staticFiles + "quick_avatar.png",
        "您的问题已成功发出，大师将在2小时内为您回复，系统会以站内消息提醒您",
        0));
    // The fixed avatar and viewType 0 put both notes on the left; the text of the second note
    // depends on isAnswerer.
    if (!TextUtils.isEmpty(info.getNickname())) {
      items.add(isAnswerer
          ? new ChatMessage(ServerSettings.staticFiles + "quick_avatar.png",
          info.getNickname() + "老师已接收您的问题，将会在2小时内为您解答，请耐心等待老师回复哦～", 0)
          : new ChatMessage(ServerSettings.staticFiles + "quick_avatar.png",
              "你已接收问题,请在30分钟内解答,否则问题将自动解除回到闪测大厅", 0));
    }
  }

  private void addEvaluatedBottom(Comment comment, String nickname, String avatarUrl) {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    View evaluatedView = inflater.inflate(R.layout.quick_order_evaluated_bottom, null);
    ImageView avatar = (ImageView) evaluatedView.findViewById(R.id.avatar);
    TextView nameText = (TextView) evaluatedView.findViewById(R.id.name);
    OnlyScoreView onlyScoreView = (OnlyScoreView) evaluatedView.findViewById(R.id.score_view);
    TextView content = (TextView) evaluatedView.findViewById(R.id.content);
    TextView time = (TextView) evaluatedView.findViewById(R.id.time);
    // The reward and profile buttons read order at tap time, so they use whatever the latest load
    // stored.
    evaluatedView.findViewById(R.id.reward).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Router.from(getContext()).openQuickReward(
            order.getServiceUserId(), order.getNickname(), order.getAvatar()
            );
      }
    });
    evaluatedView.findViewById(R.id.btn_test).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Router.from(getContext()).openUserDetail(order.getServiceUserId());
      }
    });
    ImageLoader.with(getContext())
        .load(avatarUrl)
        .circleCrop().centerCrop()
        .transformWith(win.himike.qiniu.format.ImageFormat.webp)
        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
        .into(avatar);
    nameText.setText(nickname);
    // Scores are stored doubled (showEvaluateBottom sends selectedScore * 2), so halving restores
    // the picked value. Integer division drops any half: 8 shows 4 and 7 shows 3.
    onlyScoreView.setScore(comment.getScore() / 2);
    content.setText(comment.getContent());
    time.setText(DateUtils.formatRelativeTime(comment.getTime()));
    getBinding().evaluateContainer.addView(evaluatedView);
  }

  private void loadOrderDetail() {
    // Clears the list and the bottom panel first, so a reload after rating does not add items or
    // panels twice.
    adapter.clear();
    getBinding().evaluateContainer.removeAllViews();
    // Read once before the request; both branches use it for the account's avatar.
    AccountInfo accountInfo = answerRepository.getAccount();
    if (isAnswerer) {
      orderRepository.getConsultSummary(orderId)
          .compose(observable())
          .compose(Schedulers.applySchedulers())
          .subscribe(
              order -> {
                this.order = order;
                List<ChatMessage> items = new ArrayList<>();
                // Here the account's avatar and viewType 1 put the order on the right, and the
                // reply goes on the left with the order's avatar.
                addOrderItems(items, accountInfo.getAvatar(), order, 1);
                addCommentItems(items, order.getAvatar(), 0);
                adapter.addAll(items);
                // Only this branch adds a bottom panel: a rating form for COMPLETE and the saved
                // rating for COMMENTED.
                if (order.getStatus() == AnswerStatus.COMPLETE.getCode()) {
                  showEvaluateBottom();
                } else if (order.getStatus() == AnswerStatus.COMMENTED.getCode()) {
                  addEvaluatedBottom(order.getEvaluation(), order.getNickname(),
                      accountInfo.getAvatar());
                }
              });
    } else {
      orderRepository.getConsultDetail(orderId)
          .compose(observable())
          .compose(Schedulers.applySchedulers())
          .subscribe(
              order -> {
                this.order = order;
                List<ChatMessage> items = new ArrayList<>();
                // The reverse layout: the order sits on the left with its avatar, and the reply on
                // the right with the account's avatar.
                addOrderItems(items, order.getAvatar(), order, 0);
                addCommentItems(items, accountInfo.getAvatar(), 1);
                adapter.addAll(items);
              });
    }
  }

  private void showEvaluateBottom() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    View evaluateView = inflater.inflate(R.layout.quick_order_evaluate_bottom, null);
    ScoreView scoreView = (ScoreView) evaluateView.findViewById(R.id.score_view);
    EditText content = (EditText) evaluateView.findViewById(R.id.et_evaluate);
    Button evaluate = (Button) evaluateView.findViewById(R.id.btn_evaluate);
    Button reward = (Button) evaluateView.findViewById(R.id.btn_reward);
    // The listener only records the pick; nothing is sent until the button is tapped.
    scoreView.setOnScoreSelectedListener(new ScoreView.OnScoreSelectedListener() {
      @Override public void onScoreSelected(int score) {
        selectedScore = score;
      }
    });
    evaluate.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Blank or whitespace-only text is refused with a toast; the score gets no such check.
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
          ToastUtils.showToast("请填写评价");
          return;
        }
        // The picked score is doubled before sending, so a pick of 4 goes out as 8;
        // addEvaluatedBottom halves it back.
        orderRepository.comment(orderId, selectedScore * 2,
            content.getText().toString().trim(), false)
            .compose(observable())
            .compose(request(""))
            .compose(Schedulers.applySchedulers())
            .subscribe(new io.reactivex.functions.Action() {
              @Override public void run() {
                ToastUtils.showToast("评价成功");
                // The form is removed and the order reloaded, so the bottom panel is rebuilt from
                // the new status.
                getBinding().evaluateContainer.removeAllViews();
                loadOrderDetail();
              }
            });
      }
    });
    reward.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Router.from(getContext()).openQuickReward(
            order.getServiceUserId(), order.getNickname(), order.getAvatar()
            );
      }
    });
    getBinding().evaluateContainer.addView(evaluateView);
  }

  @Override public void onStart() {
    super.onStart();
    getComponent().presenterComponent().visit(this);
    Router.with(getContext()).register(this);
    // onStart can run again with the same binding. Comparing with the previous view means the
    // divider is added only when the RecyclerView instance has changed, so dividers do not pile
    // up.
    RecyclerView previous = recyclerView;
    recyclerView = getBinding().recyclerView;
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    if (recyclerView != previous) {
      recyclerView.addItemDecoration(
          new com.jude.easyrecyclerview.decoration.DividerDecoration(0, DensityUtil.dpToPx(4.0F)));
    }
    // A new adapter is made each time and filled by the load that follows.
    recyclerView.setAdapter(adapter = new MessageAdapter(getContext()));
    loadOrderDetail();
  }

  class MessageAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<ChatMessage> {

    public MessageAdapter(Context context) {
      super(context);
    }

    /**
     * The item's own viewType decides which holder is built below.
     */
    @Override public int getViewType(int position) {
      return getItem(position).getViewType();
    }

    @Override public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
      // 0 gives the left layout; every other value gives the right one.
      if (viewType == 0) {
        return new LeftViewHolder(parent);
      } else {
        return new RightViewHolder(parent);
      }
    }

    /**
     * Binds a bubble on the left: the avatar, then either an image or text.
     */
    class LeftViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
      private ImageView leftAvatar;
      private TextView contentText;
      private ImageView photoView;

      public LeftViewHolder(ViewGroup parent) {
        super(parent, R.layout.quick_msg_item_left);
        leftAvatar = (ImageView) itemView.findViewById(R.id.iv_left);
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
        photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
      }

      public void bind(ChatMessage message) {
        ImageLoader.with(getContext())
            .load(message.getAvatarUrl())
            .centerCrop()
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .transform(new RoundedCornersTransformation(DensityUtil.dpToPx(4.0F)))
            .transformWith(win.himike.qiniu.format.ImageFormat.webp)
            .into(leftAvatar);
        // Both views' visibility is set on every bind because holders are reused between text and
        // picture items.
        if (message.getMediaType() == 1) {
          photoView.setVisibility(View.VISIBLE);
          contentText.setVisibility(View.GONE);
          photoView.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
          ImageLoader.with(getContext())
              .load(message.getContent())
              .centerCrop()
              .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
              .transform(new RoundedCornersTransformation(DensityUtil.dpToPx(2.0F)))
              .transformWith(win.himike.qiniu.format.ImageFormat.webp)
              .into(photoView);
          // Opens the viewer on a one-item list at index 0, so only this picture is shown.
          photoView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              List<String> urls = new ArrayList<String>();
              urls.add(message.getContent());
              Router.from(getContext()).openImageView(urls, 0);
            }
          });
        } else {
          photoView.setVisibility(View.GONE);
          contentText.setVisibility(View.VISIBLE);
          contentText.setText(message.getContent());
          contentText.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
      }

      /**
       * The adapter holds only ChatMessage items, so the cast matches.
       */
      @Override public void setData(Object data) {
        bind((ChatMessage) data);
      }
    }

    /**
     * Works like LeftViewHolder but uses the right-side layout and bubbles.
     */
    class RightViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {
      private ImageView rightAvatar;
      private TextView contentText;
      private ImageView photoView;

      public RightViewHolder(ViewGroup parent) {
        super(parent, R.layout.quick_msg_item_right);
        rightAvatar = (ImageView) itemView.findViewById(R.id.iv_right);
        contentText = (TextView) itemView.findViewById(R.id.tv_content);
        photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
      }

      public void bind(ChatMessage message) {
        ImageLoader.with(getContext())
            .load(message.getAvatarUrl())
            .fitCenter()
            .centerCrop()
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
            .transform(new RoundedCornersTransformation(DensityUtil.dpToPx(4.0F)))
            .transformWith(win.himike.qiniu.format.ImageFormat.webp)
            .into(rightAvatar);
        // Visibility is set both ways on each bind, as on the left, because holders are recycled.
        if (message.getMediaType() == 1) {
          photoView.setVisibility(View.VISIBLE);
          contentText.setVisibility(View.GONE);
          photoView.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
          ImageLoader.with(getContext())
              .load(message.getContent())
              .centerCrop()
              .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
              .transform(new RoundedCornersTransformation(DensityUtil.dpToPx(2.0F)))
              .transformWith(win.himike.qiniu.format.ImageFormat.webp)
              .into(photoView);
          photoView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              List<String> urls = new ArrayList<String>();
              urls.add(message.getContent());
              Router.from(getContext()).openImageView(urls, 0);
            }
          });
        } else {
          photoView.setVisibility(View.GONE);
          contentText.setVisibility(View.VISIBLE);
          contentText.setText(message.getContent());
          contentText.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        }
      }

      @Override public void setData(Object data) {
        bind((ChatMessage) data);
      }
    }
  }
}
