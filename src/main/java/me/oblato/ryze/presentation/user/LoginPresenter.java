/*
 * Runs three login paths and reports a loggedIn flag to the page that opened it. requestCode sends
 * an SMS code and opens code verification, then copies that page's logged-in state.
 * requestWechatAuth and requestQqAuth start third-party authorization. The results come back
 * through the single SocialLogin callback installed in onCreate and cleared in onDestroy. Both
 * social paths first ask ParentFetcher for a count, using 0 on failure. If the returned account
 * has no phone number, they open the bind-phone page, and success there finishes this page.
 */
package me.oblato.ryze.presentation.user;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jude.router.Router;
import com.jude.router.RouteCallback;
import com.umeng.analytics.MobclickAgent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import me.oblato.parent.ParentCallback;
import me.oblato.parent.ParentFetcher;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.UserLoginActivityBinding;
import me.oblato.ryze.util.ReportApi;
import me.oblato.ryze.data.remote.ServerSettings;
import me.oblato.tin.SocialLogin;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends FizzPresenter<UserLoginActivityBinding> {
  public final ObservableField<String> phone = new ObservableField<>();

  AccountManager userStore;
  boolean loggedIn;

  private void loginQq(String openid, String token, String pf, int count, JSONObject body,
                       SocialLogin.PendingLogin future) {
    // The QQ path uses the login scheduler set instead of applySchedulers, unlike the other
    // requests here.
    this.userStore.resetPassword(openid, token, pf, count)
        .compose(request("登录验证中"))
        .compose(observable())
        .compose(Schedulers.applyLoginSchedulers())
        .subscribe((io.reactivex.functions.Consumer<AccountInfo>) account -> {
          MobclickAgent.onProfileSignIn("QQ", this.userStore.getAccount().getUserId() + "");
          ReportApi.reportUserMark(com.umeng.commonsdk.utils.UMUtils.getChannel(this.getContext()), account.getUserId());
          // An empty phone number sends the user to bind one first; the pending login is completed
          // with true in that case.
          if (TextUtils.isEmpty(account.getTel())) {
            Router.from(getContext()).openBindTel()
                .subscribe(new RouteCallback<LoginSuccessParser>() {
                  @Override
                  public void onStart() {
                    // The account is logged out as the bind route starts, so only a successful
                    // bind counts as logged in.
                    LoginPresenter.this.userStore.logout();
                  }

                  @Override
                  public void onSuccess(LoginSuccessParser src) {
                    // A bind page that returns without success leaves this page open and loggedIn
                    // unchanged.
                    if (src.getSuccessLogin()) {
                      loggedIn = true;
                      Router.bind(LoginPresenter.this).bindToActivity(getContext());
                      getView().finishPage();
                    }
                  }
                });
            // Completed right after the route opens, without waiting for the bind result.
            future.complete(body, true);
          } else {
            // With a phone already present, the pending login is completed with false and this
            // page finishes at once.
            future.complete(body, false);
            loggedIn = true;
            Router.bind(this).bindToActivity(getContext());
            getView().finishPage();
          }
        }, (io.reactivex.functions.Consumer<Throwable>) throwable -> future.complete(body, false));
  }

  private void loginWechat(SendAuth.Resp resp, int count) {
    // The WeChat response code is exchanged for an account together with the fetched count.
    userStore.loginByCode(resp.code, count)
        .compose(request("登录验证中"))
        .compose(observable())
        .compose(Schedulers.applySchedulers())
        .subscribe(account -> {
          MobclickAgent.onProfileSignIn("WX", userStore.getAccount().getUserId() + "");
          ReportApi.reportUserMark(com.umeng.commonsdk.utils.UMUtils.getChannel(getContext()), account.getUserId());
          if (TextUtils.isEmpty(account.getTel())) {
            Router.from(getContext()).openBindTel()
                .subscribe(new RouteCallback<LoginSuccessParser>() {
                  @Override
                  public void onStart() {
                    LoginPresenter.this.userStore.logout();
                  }

                  @Override
                  public void onSuccess(LoginSuccessParser src) {
                    if (src.getSuccessLogin()) {
                      loggedIn = true;
                      Router.bind(LoginPresenter.this).bindToActivity(getContext());
                      // Only an exact birthday of -1 opens the profile editor after a successful
                      // bind; other values skip it.
                      if (account.getBirthday() == -1) {
                        Router.from(getContext()).openUserInfoEdit();
                      }
                      getView().finishPage();
                    }
                  }
                });
          } else {
            // When the account already has a phone, the page closes without changing loggedIn or
            // binding a result.
            getView().finishPage();
          }
        });
  }

  private void hideKeyboard(View view) {
    InputMethodManager service = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    service.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * The phone is sent as typed, with no local length check here.
   */
  public void requestCode(View view) {
    hideKeyboard(view);
    userStore.submitCode(phone.get())
        .compose(request("发送中..."))
        .compose(observable())
        .compose(Schedulers.applySchedulers())
        .subscribe(() -> {
          getView().hideLoading();
          Router.from(getContext()).openCodeVerify(phone.get())
              .subscribe(new RouteCallback<BindTelLoginState>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(BindTelLoginState src) {
                  // The state returned by code verification decides loggedIn, so a false result
                  // still binds and closes.
                  loggedIn = src.isLoggedIn();
                  Router.bind(LoginPresenter.this).bindToActivity(getContext());
                  getView().finishPage();
                }
              });
        });
  }

  /**
   * Request code 101 marks WeChat authorization; QQ uses 100.
   */
  public void requestWechatAuth() {
    SocialLogin.getInstance()
        .wechat("YOUR_WECHAT_APP_ID")
        .authorize(getView().getActivity(), 101);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    getComponent().presenterComponent().visit(this);

    // The fetch URL must be set before any ParentFetcher.start call below.
    ParentFetcher.setParentUrl(ServerSettings.parent);
    // SocialLogin holds one static callback, so opening a second login page replaces this one.
    // onDestroy clears it so the static field does not keep this presenter.
    SocialLogin.setCallback(new SocialLogin.Callback() {
      @Override
      public void onCancel() {
        com.orhanobut.logger.Logger.d((Object) "cancel");
      }

      @Override
      public void onError(int errCode, String errStr) {
        com.orhanobut.logger.Logger.d((Object) (errCode + " " + errStr));
      }

      @Override
      public void onWechatAuth(final SendAuth.Resp resp) {
        ParentFetcher.start(new ParentCallback() {
          @Override
          public void onFetchFailed() {
            loginWechat(resp, 0);
          }

          @Override
          public void onParentFetched(String parent, String count) {
            loginWechat(resp, Integer.parseInt(count));
          }
        });
      }

      @Override
      public void onQqUserInfo(final JSONObject body) {
        AccountInfo profile;
        // When logged in, the stored account object is edited in place; otherwise a fresh
        // AccountInfo is filled.
        if (userStore.isLoggedIn()) {
          profile = userStore.getAccount();
        } else {
          profile = new AccountInfo();
        }
        try {
          profile.setNickname(body.getString("nickname"));
          // Only a gender value equal to that literal maps to 0; any other string maps to 1.
          profile.setGender(body.getString("gender")
              .equals("男") ? 0 : 1);
          profile.setAvatar(body.getString("figureurl_qq_2"));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onQqLogin(final JSONObject body, final SocialLogin.PendingLogin future) {
        try {
          // All three keys must be present; if any is missing, the exception is printed and no
          // login request is made.
          final String openid = body.getString("openid");
          final String token = body.getString("access_token");
          final String pf = body.getString("pf");
          ParentFetcher.start(new ParentCallback() {
            @Override
            public void onFetchFailed() {
              loginQq(openid, token, pf, 0, body, future);
            }

            @Override
            public void onParentFetched(String parent, String count) {
              loginQq(openid, token, pf, Integer.parseInt(count), body, future);
            }
          });
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Starts QQ authorization from the host activity with request code 100.
   */
  public void requestQqAuth() {
    SocialLogin.getInstance().qq("YOUR_QQ_APP_ID")
        .authorize(this.getView().getActivity(), 100);
  }

  /**
   * Opens the user agreement in the in-app web page under the given title.
   */
  public void showUserAgreement() {
    Router.from(getContext())
        .openWeb("用户协议", "https://web.example/service/index.html");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the static callback set in onCreate.
    SocialLogin.setCallback(null);
  }

}
