/*
 * Drives the code-verification screen through the router from the main screen. setUp has the stub
 * server send an SMS code for the test number before each test. One test types that code and
 * expects one logged-in state delivered to the route callback. The other leaves with back and
 * expects the callback list to stay empty.
 */
package me.oblato.ryze.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.jude.router.RouteCallback;

import java.util.ArrayList;
import java.util.List;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.BindTelLoginState;
import me.oblato.ryze.presentation.user.CodeVerifyActivity;
import win.himike.pinentryedittext.PinEntryEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The router opens a screen with its parameters as extras, the screen's injector fills its presenter from them,
 * and the result the screen sets reaches the caller's callback, parsed; a screen left without a result hands
 * nothing back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RouterTest {
    static final String TEL = "13800000001";
    private StubServer server;
    private FragmentActivity main;
    /**
     * Collects what the route callback receives; the tests assert on its size to tell whether a
     * result came back at all.
     */
    private final List<BindTelLoginState> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = RoutingSupport.startServer();
        main = RoutingSupport.host();
        RoutingSupport.accounts().submitCode(TEL).subscribe();
        // Waits until the stub server holds a code for the number, because the first test types
        // exactly that code.
        RoutingSupport.await(() -> server.smsCode(TEL) != null);
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    private CodeVerifyActivity openCodeVerify() throws Exception {
        // The callback only records successes; returnResult is what later feeds the screen's
        // result back to it.
        CodeVerifyActivity verify = RoutingSupport.open(main, CodeVerifyActivity.class,
                n -> n.openCodeVerify(TEL).subscribe(new RouteCallback<BindTelLoginState>() {
                    @Override public void onStart() {
                    }

                    @Override public void onSuccess(BindTelLoginState state) {
                        results.add(state);
                    }
                }));
        // The number shows on screen only if it travelled as an extra and the injector handed it
        // to the presenter.
        assertTrue("the phone reached the presenter", RoutingSupport.shows(verify.getWindow().getDecorView(), TEL));
        return verify;
    }

    @Test
    public void openedScreenGetsItsParametersAndHandsItsResultBack() throws Exception {
        CodeVerifyActivity verify = openCodeVerify();
        ((PinEntryEditText) verify.findViewById(R.id.pin_code)).setText(server.smsCode(TEL));
        RoutingSupport.await(verify::isFinishing);
        // Without this hand-back the host never receives the result, so results would stay empty
        // even on success.
        RoutingSupport.returnResult(main, verify);

        assertEquals(1, results.size());
        assertTrue(results.get(0).isLoggedIn());
        assertTrue(RoutingSupport.accounts().isLoggedIn());
    }

    @Test
    public void screenLeftWithoutResultHandsNothingBack() throws Exception {
        CodeVerifyActivity verify = openCodeVerify();
        // Back finishes the screen without setting a result, so the callback's onSuccess must not
        // run.
        verify.onBackPressed();
        RoutingSupport.returnResult(main, verify);
        assertEquals(0, results.size());
    }
}
