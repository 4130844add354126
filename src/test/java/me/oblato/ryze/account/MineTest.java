/*
 * Tests the main screen's mine tab against seeded accounts: what it shows, which pages its rows
 * open, logging out and switching to a linked account. Each test signs in, builds the main screen
 * and selects the tab. It then taps the tab's views by child position inside the container around
 * the anchor view, so reordering that layout changes which row each test taps.
 */
package me.oblato.ryze.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import me.oblato.net.HttpClients;
import me.oblato.ryze.R;
import me.oblato.ryze.presentation.account.WalletActivity;
import me.oblato.ryze.presentation.main.HomeFragment;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.user.MasterApplyActivity;
import me.oblato.ryze.presentation.user.MasterRefuseActivity;
import me.oblato.ryze.presentation.user.MineFragment;
import me.oblato.ryze.presentation.user.UserMasterManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The mine tab of the main screen: its hub, logging out and switching linked accounts. */
public class MineTest extends AccountSupport {
    private MainActivity main;

    private boolean showing(Class<? extends Fragment> type) {
        // A fragment counts only when it is visible, so a fragment the manager still holds but
        // hides is ignored.
        return main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isVisible());
    }

    /** signs in, opens the main screen and taps the mine tab; answers the tab's views in binding order */
    private ViewGroup openMine(String tel) throws Exception {
        signIn(tel);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationViewEx) main.findViewById(R.id.navigation)).setCurrentItem(4);
        await(() -> showing(MineFragment.class));
        // The parent of the anchor is the container whose children the tests index by position.
        return (ViewGroup) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView().findViewById(R.id.view_anchor).getParent();
    }

    @Test
    public void theMineTabShowsTheAccountAndOpensItsPages() throws Exception {
        ViewGroup mine = openMine("13800000001");
        awaitText(main, "500.00");
        awaitText(main, "未认证");
        mine.getChildAt(4).performClick();
        opened(main, WalletActivity.class);
        mine.findViewById(R.id.masterApply).performClick();
        opened(main, MasterApplyActivity.class);
    }

    @Test
    public void aRefusedCertificationLeadsToItsReason() throws Exception {
        ViewGroup mine = openMine("13800000006");
        awaitText(main, "审核失败");
        mine.findViewById(R.id.masterApply).performClick();
        awaitText(opened(main, MasterRefuseActivity.class), "证件照片不清晰");
    }

    @Test
    public void logsOutBackToTheHomeTab() throws Exception {
        ViewGroup mine = openMine("13800000001");
        // the profile refreshes that signing in and the main screen's resume started have come back (else one signs in again)
        await(() -> HttpClients.getClient().dispatcher().runningCallsCount() == 0);
        // Child 17 of the container is the log-out row.
        mine.getChildAt(17).performClick();
        // Logging out switches the main screen back to the home tab.
        await(() -> showing(HomeFragment.class));
        assertFalse(accounts.isLoggedIn());
        assertFalse(showing(MineFragment.class));
    }

    @Test
    public void switchesToALinkedAccount() throws Exception {
        ViewGroup mine = openMine("13800000002");
        // Child 5 is the linked-accounts row, which this seeded account must show.
        View linked = mine.getChildAt(5);
        assertEquals(View.VISIBLE, linked.getVisibility());
        linked.performClick();
        UserMasterManagerActivity manager = opened(main, UserMasterManagerActivity.class);
        awaitText(manager, "清风");
        ((View) text(manager, "清风").getParent()).performClick();
        await(manager::isFinishing);
        await(() -> accounts.getAccount().getUserId() == 7);
        assertTrue(accounts.isLoggedIn());
        awaitText(main, "20.00");
    }
}
