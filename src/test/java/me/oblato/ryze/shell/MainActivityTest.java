/*
 * Exercises the main screen against a stub server that is started and shut down around every test.
 * Each test either starts signed out or first signs in through ShellSupport with a number whose
 * account the stub shapes, then builds the activity so it reads the kept account. Tab taps are
 * checked by which fragment is visible. Screens the app leaves for are checked through the next
 * started intent. Other tests cover the back-to-exit toast, a second client taking over the chat
 * connection, the ongoing notice for one kind of account, and the skill catalogue download.
 */
package me.oblato.ryze.shell;

import static me.oblato.ryze.shell.ShellSupport.app;
import static me.oblato.ryze.shell.ShellSupport.await;
import static me.oblato.ryze.shell.ShellSupport.nextStarted;
import static me.oblato.ryze.shell.ShellSupport.shows;
import static me.oblato.ryze.shell.ShellSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import io.rong.imlib.RongIMClient;

import me.oblato.ryze.R;
import me.oblato.ryze.data.db.SkillDbHelper;
import me.oblato.ryze.presentation.calendar.LuckyFragment;
import me.oblato.ryze.presentation.main.HomeFragment;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.main.QuickCircleFragment;
import me.oblato.ryze.presentation.message.MessageListFragment;
import me.oblato.ryze.presentation.user.LoginActivity;
import me.oblato.ryze.presentation.user.MineFragment;
import me.oblato.ryze.presentation.user.UserInfoEditActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The main screen: its tabs, the ones behind sign-in, and the duties it keeps while open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts before the activity is built so every request the screen makes at
        // startup reaches the stub.
        server = ShellSupport.startServer();
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    private static MainActivity start() {
        // An explicit intent is passed so the activity gets a real intent rather than
        // Robolectric's default one.
        return Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
    }

    private static void tap(MainActivity main, int item) {
        // performClick only queues fragment work; idling the main looper runs the pending
        // transactions before the visible fragment is read.
        main.findViewById(item).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the class of the first visible fragment in the manager's list, or null when none is
     * visible.
     */
    private static Class<?> shownTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndTheSignedInOnesAskForLogin() throws Exception {
        MainActivity main = start();
        assertEquals(HomeFragment.class, shownTab(main));
        tap(main, R.id.navigation_luck);
        assertEquals(LuckyFragment.class, shownTab(main));
        tap(main, R.id.navigation_quick);
        assertEquals(QuickCircleFragment.class, shownTab(main));

        // Signed out, the message tab opens the login screen instead of switching tabs.
        tap(main, R.id.navigation_message);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(main, R.id.navigation_mine);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Neither signed-in tab replaced the current fragment, so the last switched tab is still
        // the one shown.
        assertEquals(QuickCircleFragment.class, shownTab(main));
    }

    @Test
    public void signedInTabsShowMessagesAndMine() throws Exception {
        // Sign-in happens before start because the activity reads the stored account when it is
        // created.
        signIn(server, "13800000001");
        MainActivity main = start();
        tap(main, R.id.navigation_message);
        assertEquals(MessageListFragment.class, shownTab(main));
        tap(main, R.id.navigation_mine);
        assertEquals(MineFragment.class, shownTab(main));
        // The mine tab fills its text asynchronously, so the test polls for it rather than
        // asserting at once.
        await(() -> shows(main, "未认证"));
    }

    @Test
    public void anIncompleteProfileIsSentToItsEditor() throws Exception {
        // Signing in with this number is expected to give an account with an unfinished profile,
        // which the screen reacts to on start.
        signIn(server, "13900000011");
        MainActivity main = start();
        assertEquals(main.getString(R.string.toast_edit_user_info), ShadowToast.getTextOfLatestToast());
        assertEquals(UserInfoEditActivity.class.getName(), nextStarted().getComponent().getClassName());
        // While the profile is unfinished, the mine tab also redirects to the editor and the home
        // tab stays visible.
        tap(main, R.id.navigation_mine);
        assertEquals(UserInfoEditActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(HomeFragment.class, shownTab(main));
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = start();
        // Both halves of a key press are sent so the activity sees a complete back press however
        // it handles the key.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSecondClientOfTheUserTakesOverAndTheFirstSignsInAgain() throws Exception {
        // Logging the chat client out first clears any connection left by an earlier test, so the
        // wait below sees a fresh connect.
        RongIMClient.getInstance().logout();
        signIn(server, "13800000001");
        MainActivity main = start();
        await(() -> "1".equals(RongIMClient.getInstance().getCurrentUserId()));
        // Simulates the same user connecting from another device, which should make the app show
        // the kicked dialog.
        RongIMClient.connectFromAnotherClient("1:second-phone");
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.account_kicked_hint), dialog.getContentView().getText().toString());
        // Confirming the dialog sends the user back to the login screen.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aMasterKeepsANotice() throws Exception {
        signIn(server, "13800000002");
        MainActivity main = start();
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("为保证正常接单，请不要关闭", shadowOf(notice).getContentText().toString());
        // The notice must carry the ongoing flag, which stops the user from swiping it away.
        assertTrue((notice.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Finishing the screen at the end lets it run its teardown for the notice it posted.
        main.finish();
    }

    @Test
    public void syncsTheSkillCatalogue() throws Exception {
        start();
        // The catalogue is downloaded in the background after start, so the test waits until the
        // local database has skills.
        await(() -> new SkillDbHelper(app()).hasSkills());
        assertEquals("婚恋情感", new SkillDbHelper(app()).loadSkill(1).getName());
    }
}
