/*
 * Shows one chat screen opened from a conversation URI. onCreate reads targetId, title and the
 * conversation type from that URI. It reconnects the IM client when the link came from a push or
 * the client is disconnected, then hands the same URI to the embedded CustomConversationFragment.
 * For non-system chats it also fetches the service matching targetId and pins a tappable order
 * card above the messages. Back and toolbar-home both pass through openMainIfFromPush, so a
 * push-launched chat starts MainActivity before closing.
 */
package me.oblato.ryze.presentation.message;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.imkit.CustomConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

import me.oblato.ryze.R;
import me.oblato.ryze.base.RyzeApplication;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.ImManager;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.model.SkillSummary;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.OrderItemInChatBinding;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.user.LoginActivity;
import me.oblato.ryze.share.TopAnswerDialog;
import me.oblato.ryze.util.StatusBarUtils;
import me.oblato.ryze.util.ToastUtils;

public class ChatActivity extends AppCompatActivity {
  ServiceRepository orderRepository;
  ImManager messageSender;
  AccountManager accountRepository;
  /**
   * Conversation partner id taken from the URI's targetId parameter. It is also the lookup key for
   * the order card and, parsed as an int, the user id of an order.
   */
  String targetId;
  String title;
  TextView titleView;
  /**
   * Parsed from the URI's last path segment, uppercased with the default locale, so "private" maps
   * to PRIVATE; valueOf throws IllegalArgumentException for a segment that matches no type.
   */
  private Conversation.ConversationType conversationType;
  /**
   * Set to true when onCreate had to reconnect, and cleared in openMainIfFromPush.
   */
  private boolean fromPush;
  private CustomConversationFragment conversationFragment;
  private Disposable orderCardDisposable;

  private void connectRong(String token) {
    messageSender.connect(token);
  }

  private void checkPushIntent(Intent intent) {
    boolean isDisconnect;
    // a push link carries its own flag; otherwise reconnect only when disconnected
    if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null) {
      isDisconnect = intent.getData().getQueryParameter("isFromPush").equals("true");
    } else {
      isDisconnect = RongIMClient.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }
    // A true result goes through connectOrLogin, which may start LoginActivity and finish this
    // activity while onCreate keeps running.
    if (isDisconnect) {
      fromPush = true;
      connectOrLogin();
    }
  }

  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  /**
   * Only the presence of the isFromPush parameter matters here, whatever its value; MainActivity
   * is started before the caller finishes this activity.
   */
  private void openMainIfFromPush() {
    if (getIntent().getData() != null && getIntent().getData().getQueryParameter("isFromPush") != null) {
      fromPush = false;
      Intent intent = new Intent(ChatActivity.this, MainActivity.class);
      startActivity(intent);
    }
  }

  private void connectOrLogin() {
    // Does nothing if injection has not run. Otherwise a non-empty token connects the IM client,
    // and an empty one sends the user to login and closes the chat.
    if (accountRepository == null) {
      return;
    }
    String token = accountRepository.getAccount().getToken();
    if (token.equals("")) {
      //未登录，到登录页
      Intent intent = new Intent(ChatActivity.this, LoginActivity.class);
      startActivity(intent);
      finish();
    } else {
      connectRong(token);
    }
  }

  /**
   * Needs setContentView to have run, since both views come from the chat layout; titleView is
   * filled later in onPostCreate. Without the conversation fragment there is nothing to show, so
   * the activity finishes.
   */
  private void initConversation() {
    titleView = (TextView) findViewById(R.id.title);
    conversationFragment = (CustomConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
    if (conversationFragment != null) {
      // System conversations get no input extension and no order card; every other type loads the
      // card asynchronously.
      if (conversationType.getName().equals(Conversation.ConversationType.SYSTEM.getName()))
        conversationFragment.disableExtension();
      else
        loadOrderCard();
      // The fragment receives the same URI the activity was launched with, so it sees the same
      // targetId and type.
      conversationFragment.setUri(getIntent().getData());
    } else {
      finish();
    }
  }

  /**
   * Looks up a service by targetId. A result with no skill, or with a skill id of 0 or below,
   * leaves the chat without a header.
   */
  private void loadOrderCard() {
    orderCardDisposable = orderRepository.getServiceByName(targetId)
        .compose(Schedulers.serviceTransformer())
        .subscribe(new Consumer<SkillSummary>() {
          @Override
          public void accept(final SkillSummary skill) {
            if (skill == null || skill.getSkillId() <= 0)
              return;
            OrderItemInChatBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ChatActivity.this),
                R.layout.order_item_in_chat, null, false);
            binding.setOrder(skill);
            // The strike-through marks tvPrice as the pre-discount price shown beside tvRealPrice.
            binding.tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The request reuses the chat title as the display name with an empty avatar, and
                // takes price, discount, unit and name from the loaded skill.
                UserSkill orderRequest = new UserSkill(skill.getSkillId(), title, "",
                    skill.getPrice(), skill.getDiscount(), skill.getUnit(), skill.getSkillName());
                try {
                  // targetId is parsed only at tap time; a non-numeric id shows an error toast and
                  // nothing else happens.
                  orderRequest.setUserId(Integer.parseInt(targetId));
                  com.jude.router.Router.from((Context) ChatActivity.this)
                      .openOrderCreate(null, orderRequest);
                } catch (NumberFormatException e) {
                  ToastUtils.showToast("系统出错");
                  return;
                }
              }
            });
            // Discount is a percentage where 100 means full price. Otherwise the price is price ×
            // discount / 100, rounded to nearest: price 99 with discount 85 gives 84.15, shown as
            // 84.
            if (skill.getDiscount() == 100)
              binding.tvRealPrice.setText(skill.getPrice() + "");
            else binding.tvRealPrice.setText(Math.round(skill.getPrice() * skill.getDiscount() / 100f) + "");
            conversationFragment.setHeaderView(binding.getRoot());
          }

        }, Throwable::printStackTrace);
  }

  @Override
  public void onBackPressed() {
    // The conversation fragment gets the first chance at back. Only when it does not consume the
    // press does the push check run and the activity close.
    if (conversationFragment == null || !conversationFragment.onBackPressed()) {
      openMainIfFromPush();
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setDarkStatusBar(this);
    ((RyzeApplication) getApplication()).getAppComponent().visit(this);
    // These reads assume the launch intent carries a URI. Injection above must already have run,
    // because checkPushIntent reaches accountRepository through connectOrLogin.
    targetId = getIntent().getData().getQueryParameter("targetId");
    title = getIntent().getData().getQueryParameter("title");
    conversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
    checkPushIntent(getIntent());
    // The layout is set before initConversation, whose findViewById calls need it.
    setContentView(R.layout.message_chat_activity);
    initConversation();
    initToolbar();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The answer menu is inflated only for targetId "4", so menu_answer can be selected only in
    // that conversation.
    if (targetId.equals("4"))
      getMenuInflater().inflate(R.menu.menu_chat, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Toolbar home mirrors back: it starts MainActivity for push launches, then finishes,
    // bypassing the fragment's own back handling.
    if (item.getItemId() == android.R.id.home) {
      openMainIfFromPush();
      finish();
    } else if (item.getItemId() == R.id.menu_answer) {
      new TopAnswerDialog(this).show();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onDestroy() {
    if (orderCardDisposable != null) {
      orderCardDisposable.dispose();
    }
    super.onDestroy();
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Runs after onCreate, so titleView has already been found by initConversation; the text is
    // the URI's title parameter.
    titleView.setText(title);
  }
}
