/*
 * Binds a phone number to the account with an SMS code. It shares a process-wide CountdownTimer
 * that gates resends and drives the button label. The code button sends a code only for an
 * 11-character phone and only when the timer agrees to start. submitCode checks the code length,
 * logs in with phone and code, then marks the page verified, binds the result and closes. The
 * presenter joins the timer's listeners in onCreate and leaves in onDestroy.
 */
package me.oblato.ryze.presentation.user;

import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.jude.router.Router;

import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.BindTelActivityBinding;
import me.oblato.ryze.share.CountdownTimer;
import me.oblato.ryze.util.ToastUtils;

public class BindTelPresenter extends FizzPresenter<BindTelActivityBinding>
    implements CountdownTimer.Listener {
  AccountManager userStore;

  public final ObservableField<String> phone = new ObservableField<>("");
  public final ObservableField<String> code = new ObservableField<>("");

  Button sendCodeButton;
  boolean verifyStarted;

  private void sendCode() {
    // The phone must be exactly 11 characters; an empty, shorter or longer value gets a toast and
    // no request.
    if (TextUtils.isEmpty(phone.get()) || phone.get().length() != 11) {
      ToastUtils.showToast("请填写手机号");
      return;
    }

    // The request is only sent when start() returns true, so a click while the timer refuses does
    // nothing.
    if (CountdownTimer.getInstance().start()) {
      userStore.submitCode(phone.get())
          .compose(request("发送中..."))
          .compose(Schedulers.applySchedulers())
          .compose(observable())
          .subscribe();
    }
  }

  @Override
  public void onTick(int remaining) {
    // For example, remaining 42 shows the resend label with (42), and 0 restores the initial
    // label.
    if (remaining > 0) {
      sendCodeButton.setText("重新获取(" + remaining + ")");
    } else {
      sendCodeButton.setText("获取验证码");
    }
  }

  public void submitCode(View view) {
    // Codes shorter than 4 characters are rejected locally; "123" fails and "1234" goes to the
    // server.
    if (code.get().length() < 4) {
      ToastUtils.showToast("验证码错误");
      return;
    }
    userStore.loginByPassword(phone.get(), code.get())
        .compose(observable())
        .compose(request(""))
        .compose(Schedulers.applySchedulers())
        .subscribe(result -> {
          // An account without balance is sent to the profile editor on top of this page, which
          // closes right after.
          if (!userStore.hasBalance()) {
            Router.from(getContext()).openUserInfoEdit();
          }
          // The flag is set before Router.bind, so whatever bind reads from this presenter sees
          // the verified state.
          verifyStarted = true;
          Router.bind(this).bindToActivity(getContext());
          getView().finishPage();
        });
  }

  @Override
  public void onFinished(boolean reset) {
    // The button is re-enabled only when the timer reports reset as true.
    sendCodeButton.setEnabled(reset);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Injection must run first, because sendCode and submitCode use userStore.
    getComponent().presenterComponent().visit(this);
    sendCodeButton = getBinding().codeButton;
    sendCodeButton.setOnClickListener(view -> sendCode());
    // The timer is a singleton, so this listener must be removed in onDestroy. Otherwise the timer
    // keeps this presenter and keeps updating a dead button.
    CountdownTimer.getInstance().addListener(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    CountdownTimer.getInstance().removeListener(this);
  }
}
