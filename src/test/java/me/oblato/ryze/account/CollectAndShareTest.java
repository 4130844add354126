/*
 * Signs in as seeded users and checks the collected-masters list and the share page against the
 * stub server's data. Then opens the detail and income-history screens from them.
 */
package me.oblato.ryze.account;

import android.view.View;

import com.jude.router.Router;

import me.oblato.ryze.presentation.account.MoneyHistoryActivity;
import me.oblato.ryze.presentation.user.UserCollectActivity;
import me.oblato.ryze.presentation.user.UserDetailActivity;
import me.oblato.ryze.presentation.user.UserShareContentActivity;

import org.junit.Test;

/** My collected masters, and the invite page with its share income and rank. */
public class CollectAndShareTest extends AccountSupport {

    @Test
    public void listsMyCollectedMastersAndOpensOne() throws Exception {
        signIn("13800000001");
        boolean[] followed = new boolean[1];
        // Subscribing runs the call, and the test waits for it to complete; the list opened next
        // must then show 玄机子.
        accounts.cancelOrder(2).subscribe(() -> followed[0] = true);
        await(() -> followed[0]);
        Router.from(host).openUserCollect();
        UserCollectActivity collect = opened(host, UserCollectActivity.class);
        awaitText(collect, "玄机子");
        ((View) text(collect, "玄机子").getParent().getParent()).performClick();
        opened(collect, UserDetailActivity.class);
    }

    @Test
    public void showsMyShareIncomeAndTheRankAndOpensTheIncomeHistory() throws Exception {
        signIn("13800000002");
        Router.from(host).openUserShareContent();
        UserShareContentActivity share = opened(host, UserShareContentActivity.class);
        awaitText(share, "88.50");
        awaitText(share, "玄机子");
        ((android.view.ViewGroup) share.findViewById(me.oblato.ryze.R.id.tabLayout).getParent()).getChildAt(2).performClick();
        MoneyHistoryActivity history = opened(share, MoneyHistoryActivity.class);
        awaitText(history, "分享收益");
    }
}
