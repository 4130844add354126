/*
 * Calls the account manager's Rx methods directly against the local server and blocks on each
 * result. Each test signs in, or logs in by code, then checks what the server and the manager
 * report afterwards. The areas covered are session persistence, phone binding, profile edits,
 * wallet moves, follow and blacklist state, a master application and a reward. Steps below are
 * described by the effect the assertions observe.
 */
package me.oblato.ryze.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.MasterApply;
import me.oblato.ryze.data.model.MoneyLogItem;
import me.oblato.ryze.data.model.UserDetail;
import me.oblato.ryze.data.model.UserProfile;
import me.oblato.ryze.data.remote.UserSession;

import org.junit.Test;

public class AccountManagerTest extends LocalServerTest {

    @Test
    public void signsInKeepsTheAccountAndSignsOut() {
        AccountInfo account = signIn("13900000001");
        assertTrue(accounts.isLoggedIn());
        // The token the account holds is the same one placed in UserSession.token.
        assertEquals(account.getToken(), UserSession.token);
        assertFalse("a new account has no birthday yet", accounts.hasBalance());
        // A fresh manager still sees the login, so it is persisted; after logout a fresh manager
        // no longer does.
        assertTrue("kept across starts", newAccountManager().isLoggedIn());

        accounts.logout();
        assertFalse(accounts.isLoggedIn());
        assertFalse(newAccountManager().isLoggedIn());
    }

    @Test
    public void weChatSignInThenBindsAPhone() {
        // Order matters: submitCode must send the code before server.smsCode can return it, and
        // loginByPassword with that code then gives the account opened by code this phone.
        accounts.loginByCode("wx.openid.1", 0).blockingFirst();
        accounts.submitCode("13900000002").blockingAwait();
        AccountInfo bound = accounts.loginByPassword("13900000002", server.smsCode("13900000002")).blockingFirst();
        assertEquals("13900000002", bound.getTel());
        assertEquals("13900000002", accounts.getAccount().getTel());
    }

    @Test
    public void editsProfileAndDetail() {
        AccountInfo account = signIn("13900000003");
        UserProfile profile = new UserProfile();
        profile.setNickname("新名字");
        profile.setBirthday(631152000);
        accounts.submitOrder(profile).blockingAwait();
        // The account subject updates asynchronously after submitOrder, so the test blocks until
        // it emits the new birthday before checking hasBalance.
        accounts.getAccountSubject().filter(a -> a.getBirthday() == 631152000).blockingFirst();
        assertTrue("the refreshed account has its birthday", accounts.hasBalance());

        UserDetail detail = accounts.loadUserDetail(account.getUserId()).blockingFirst();
        detail.setIntro("简介");
        detail.setAlbum(Arrays.asList("a.png", "b.png"));
        // The nickname set through submitOrder survives the later submitTransaction of the detail,
        // as the asserts below show.
        accounts.submitTransaction(detail).blockingAwait();
        UserDetail saved = accounts.loadUserDetail(account.getUserId()).blockingFirst();
        assertEquals("新名字", saved.getNickname());
        assertEquals("简介", saved.getIntro());
        assertEquals(Arrays.asList("a.png", "b.png"), saved.getAlbum());
    }

    @Test
    public void walletRechargesAndWithdraws() {
        signIn("13800000001");
        assertEquals(500f, accounts.fetchAccount().blockingFirst().getMoney(), 0.01);
        // loadRecord(100, 1) yields order info without crediting anything, since the later
        // withdrawal of 100 leaves 400.
        assertNotNull(accounts.loadRecord(100, 1).blockingFirst().getOrderInfo());

        // submitAccountInfo withdraws: 500 − 100 = 400, and the newest log entry is −100.
        accounts.submitAccountInfo(100, 1, "alipay@example", "小明").blockingAwait();
        assertEquals(400f, accounts.fetchAccount().blockingFirst().getMoney(), 0.01);
        List<MoneyLogItem> log = accounts.loadLogs(0, false).blockingFirst();
        assertEquals(-100f, log.get(0).getAmount(), 0.01);
        // Completable.blockingGet returns the error rather than null, so withdrawing 1000 against
        // the remaining 400 must fail.
        assertTrue(accounts.submitAccountInfo(1000, 1, "alipay@example", "小明").blockingGet() != null);
    }

    @Test
    public void followsBlocksAndReadsAUser() {
        signIn("13800000001");
        // After cancelOrder(2), loadOrders(0) lists user 2 first and the detail reports isFollow;
        // confirmOrder(2) empties the list again.
        accounts.cancelOrder(2).blockingAwait();
        assertEquals(2, accounts.loadOrders(0).blockingFirst().get(0).getId());
        assertTrue(accounts.loadUserDetail(2).blockingFirst().isFollow());
        accounts.confirmOrder(2).blockingAwait();
        assertTrue(accounts.loadOrders(0).blockingFirst().isEmpty());

        // payOrder(2) puts user 2 on the blacklist, and refundOrder(2) takes it off.
        accounts.payOrder(2).blockingAwait();
        assertTrue(accounts.loadUserDetail(2).blockingFirst().isBlacklisted());
        accounts.refundOrder(2).blockingAwait();
        assertFalse(accounts.loadUserDetail(2).blockingFirst().isBlacklisted());

        // loadTransactions(2, 0) returns comments on user 2; the first one is the comment the
        // profile screen test also waits for.
        assertEquals("大师分析得很准确，很耐心", accounts.loadTransactions(2, 0).blockingFirst().get(0).getContent());
    }

    @Test
    public void appliesToBeAMaster() {
        signIn("13800000006");
        MasterApply apply = new MasterApply();
        apply.name = "阿月";
        apply.phone = "13800000006";
        apply.idCard = "110101199001010000";
        // submitRequest sends the form and the image names; fetchSummary then returns the stored
        // application.
        accounts.submitRequest(apply, "front.png", "back.png", "", "", "", "").blockingAwait();
        assertEquals("阿月", accounts.fetchSummary().blockingFirst().name);
    }

    @Test
    public void rewardsAMaster() {
        signIn("13800000001");
        // submitAmount(2, 10) takes 500 − 10 = 490 from the balance; afterwards
        // loadProfile(2).getNum() is 1 and loadRecordByAmount yields a prepay id.
        accounts.submitAmount(2, 10f).blockingAwait();
        assertEquals(490f, accounts.fetchAccount().blockingFirst().getMoney(), 0.01);
        assertEquals(1, accounts.loadProfile(2).blockingFirst().getNum());
        assertNotNull(accounts.loadRecordByAmount(2, 2, 10f).blockingFirst().getPrepayId());
    }
}
