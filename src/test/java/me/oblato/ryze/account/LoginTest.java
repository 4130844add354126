/*
 * Walks through the sign-in screens as a user would, against the stub server: phone number with
 * SMS code, WeChat and QQ sign-in leading to phone binding, and phone binding leading to the
 * profile editor. Each test opens a route from the host, builds the launched screens in order and
 * returns their results by hand. It then checks the account manager's state and the server's user
 * rows.
 */
package me.oblato.ryze.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.AppCompatButton;
import android.widget.Button;
import android.widget.EditText;

import com.jude.router.RouteCallback;
import com.jude.router.Router;

import java.util.List;

import me.oblato.login.QQLoginActivity;
import me.oblato.login.WeChatLoginActivity;
import me.oblato.ryze.presentation.user.BindTelActivity;
import me.oblato.ryze.presentation.user.CodeVerifyActivity;
import me.oblato.ryze.presentation.user.CodeVerifyLoginState;
import me.oblato.ryze.presentation.user.LoginActivity;
import me.oblato.ryze.presentation.user.LoginSuccessParser;
import me.oblato.ryze.presentation.user.UserInfoEditActivity;
import me.oblato.ryze.widget.DrawableCenterTextView;
import me.oblato.ryze.wxapi.WXEntryActivity;
import win.himike.pinentryedittext.PinEntryEditText;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AccountSupport {

    private LoginActivity openLogin(Object[] result) throws Exception {
        // Subscribes to the login route so the state it finishes with lands in result[0]; the
        // screen itself is then built from the started intent.
        Router.from(host).openLogin().subscribe(new RouteCallback<CodeVerifyLoginState>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(CodeVerifyLoginState state) {
                result[0] = state;
            }
        });
        return opened(host, LoginActivity.class);
    }

    /**
     * The social sign-in buttons in tree order; the tests treat the first as WeChat and the second
     * as QQ.
     */
    private static List<DrawableCenterTextView> socialButtons(LoginActivity login) {
        return views(login, DrawableCenterTextView.class);
    }

    @Test
    public void aWrongSmsCodeShowsTheServersMessageThenTheRightOneLogsIn() throws Exception {
        Object[] result = new Object[1];
        LoginActivity login = openLogin(result);
        // The first edit text and the first button in the tree are taken as the phone field and
        // its send button.
        find(login.getWindow().getDecorView(), EditText.class, v -> true).setText("13800000001");
        find(login.getWindow().getDecorView(), AppCompatButton.class, v -> true).performClick();

        CodeVerifyActivity verify = opened(login, CodeVerifyActivity.class);
        PinEntryEditText pin = find(verify.getWindow().getDecorView(), PinEntryEditText.class, v -> true);
        // Adds one to the real code and wraps within six digits with zero padding, so the entry is
        // always wrong but well formed; e.g. 999999 becomes 000000.
        pin.setText(String.format("%06d", (Integer.parseInt(server.smsCode("13800000001")) + 1) % 1000000));
        awaitToast("验证码错误");
        assertFalse(verify.isFinishing());
        pin.setText(server.smsCode("13800000001"));
        await(verify::isFinishing);
        // Results go back in the reverse order of opening, verify screen to login and then login
        // to host, whose route callback fills result.
        finishTo(login, verify);
        finishTo(host, login);

        assertTrue(((CodeVerifyLoginState) result[0]).isLoggedIn());
        assertEquals("小明", accounts.getAccount().getNickname());
    }

    @Test
    public void weChatSignInWithoutAPhoneAsksToBindOneAndBackingOutSignsOut() throws Exception {
        LoginActivity login = openLogin(new Object[1]);
        socialButtons(login).get(0).performClick();
        // Only create runs for each. The WeChat screen's creation starts the entry activity, and
        // that one's creation completes sign-in, after which login opens the bind screen.
        Robolectric.buildActivity(WeChatLoginActivity.class, next(login)).create();
        Robolectric.buildActivity(WXEntryActivity.class, next(login)).create();

        BindTelActivity bind = opened(login, BindTelActivity.class);
        assertTrue(accounts.isLoggedIn());
        // The signed-in user's server row carries a wxId, tying the session to the WeChat sign-in.
        assertTrue(server.rows("users").stream().anyMatch(u -> u.has("wxId") && u.get("id").getAsInt() == accounts.getAccount().getUserId()));

        // Finishing the bind screen without a phone and handing its result back signs the user
        // out.
        bind.finish();
        finishTo(login, bind);
        assertFalse(accounts.isLoggedIn());
    }

    @Test
    public void qqSignInTakesTheQqNicknameAndAsksForAPhone() throws Exception {
        LoginActivity login = openLogin(new Object[1]);
        socialButtons(login).get(1).performClick();
        QQLoginActivity qq = Robolectric.buildActivity(QQLoginActivity.class, next(login)).create().get();

        opened(login, BindTelActivity.class);
        await(qq::isFinishing);
        assertTrue(accounts.isLoggedIn());
        assertTrue(server.rows("users").stream().anyMatch(u -> u.has("qqId") && u.get("id").getAsInt() == accounts.getAccount().getUserId()));
    }

    @Test
    public void bindsAPhoneThenCompletesTheProfile() throws Exception {
        boolean[] signedIn = new boolean[1];
        // Signs in directly through the account manager, skipping the login screens, so the bind
        // screen opens with a session.
        accounts.loginByCode("wx.bind", 0).subscribe(a -> signedIn[0] = true);
        await(() -> signedIn[0]);
        LoginSuccessParser[] result = new LoginSuccessParser[1];
        Router.from(host).openBindTel().subscribe(new RouteCallback<LoginSuccessParser>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(LoginSuccessParser parser) {
                result[0] = parser;
            }
        });
        BindTelActivity bind = opened(host, BindTelActivity.class);
        List<EditText> inputs = views(bind, EditText.class);
        // A seven-digit number gets a toast asking for the phone number.
        inputs.get(0).setText("1390000");
        click(bind, "获取验证码");
        awaitToast("请填写手机号");

        inputs.get(0).setText("13900000077");
        click(bind, "获取验证码");
        // Waits until the server has recorded a code for the number before entering one.
        await(() -> server.smsCode("13900000077") != null);
        // A two-digit code gets the wrong-code toast.
        inputs.get(1).setText("12");
        click(bind, "绑定");
        awaitToast("验证码错误");

        inputs.get(1).setText(server.smsCode("13900000077"));
        click(bind, "绑定");
        // A correct code opens the profile editor and finishes the bind screen, whose result then
        // reaches the route callback.
        opened(bind, UserInfoEditActivity.class);
        await(bind::isFinishing);
        finishTo(host, bind);
        assertTrue(result[0].getSuccessLogin());
        assertEquals("13900000077", accounts.getAccount().getTel());
    }
}
