/*
 * Verifies a six-digit code for the phone and registers the account. When the pin input fills up,
 * the presenter hides the keyboard and asks ParentFetcher for a count. verifyCode then sends
 * phone, code and count, using 0 if the fetch fails. On success it records the sign-in, opens
 * profile editing when no birthday is set, marks the page verified, binds the result and closes.
 */
package me.oblato.ryze.presentation.user;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jude.router.Router;
import com.umeng.analytics.MobclickAgent;

import me.oblato.parent.ParentCallback;
import me.oblato.parent.ParentFetcher;
import me.oblato.ryze.base.presenter.FizzPresenter;
import me.oblato.ryze.data.AccountManager;
import me.oblato.ryze.data.remote.Schedulers;
import me.oblato.ryze.databinding.UserCodeVerifyActivityBinding;
import me.oblato.ryze.util.ReportApi;

public class CodeVerifyPresenter extends FizzPresenter<UserCodeVerifyActivityBinding> {
  public final ObservableField<String> code = new ObservableField<>();

  AccountManager userStore;

  String phone;
  boolean verified;

  private void hideKeyboard(View view) {
    // Closes the soft keyboard using the window token of the given view.
    InputMethodManager service = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    service.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  private void verifyCode(String phone, String code, int count) {
    this.userStore.registerAccount(phone, code, count)
        .compose(request("验证中..."))
        .compose(observable())
        .compose(Schedulers.applySchedulers())
        .subscribe(info -> {
          this.getView().hideLoading();
          // The analytics sign-in uses the id from the stored account, while the channel report
          // uses the id in the response.
          MobclickAgent.onProfileSignIn("DEFAULT", this.userStore.getAccount().getUserId() + "");
          ReportApi.reportUserMark(com.umeng.commonsdk.utils.UMUtils.getChannel(this.getContext()), info.getUserId());
          // A birthday of 0 or below (e.g. -1) counts as unset and opens the profile editor before
          // this page finishes.
          if (info.getBirthday() <= 0) {
            Router.from(this.getContext()).openUserInfoEdit();
          }
          // verified must be true before Router.bind runs so the result handed back reflects it.
          verified = true;
          Router.bind(this).bindToActivity(this.getContext());
          getView().finishPage();
        });
  }

  @Override
  public void onCreate() {
    super.onCreate();
    getComponent().presenterComponent().visit(this);
    // Registers with the router; nothing else in this class assigns phone.
    Router.with(getContext()).register(this);
    code.set(phone);
    getBinding().pinCodeInput.setOnPinEnteredListener(text -> {
      // Shorter inputs are ignored, so verification starts only once all six digits are in.
      if (text.length() == 6) {
        hideKeyboard(getBinding().pinCodeInput);
        ParentFetcher.start(new ParentCallback() {
          @Override
          public void onFetchFailed() {
            // A failed fetch still verifies, with count 0.
            CodeVerifyPresenter.this.verifyCode(CodeVerifyPresenter.this.phone, text.toString(), 0);
          }

          @Override
          public void onParentFetched(String parent, String count) {
            // The fetched count arrives as a String and is parsed to an int before the request.
            CodeVerifyPresenter.this.verifyCode(CodeVerifyPresenter.this.phone, text.toString(), Integer.parseInt(count));
          }
        });
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Focus is posted to the view's queue 300 ms later instead of being requested inside onResume.
    getBinding().pinCodeInput.postDelayed(new Runnable() {
      @Override
      public void run() {
        getBinding().pinCodeInput.focus();
      }
    }, 300);
  }
}
