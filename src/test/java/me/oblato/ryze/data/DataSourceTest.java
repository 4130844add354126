/*
 * Tests the circle data source against the local server: liking, publishing a post, and commenting
 * on and rewarding a post. circle builds a new DataSource on each call from the shared app, api,
 * context and gson. The tests rely on the post they touch staying first in the lists they reload.
 */
package me.oblato.ryze.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import me.oblato.ryze.data.model.AccountInfo;
import me.oblato.ryze.data.model.CircleDetailInfo;
import me.oblato.ryze.data.module.RemoteDataModule;

import org.junit.Test;

public class DataSourceTest extends LocalServerTest {

    private DataSource circle() {
        return RemoteDataModule.create(app, api, context, gson).get();
    }

    @Test
    public void likesAndUnlikesAPost() {
        signIn("13800000006");
        DataSource circle = circle();
        CircleDetailInfo post = circle.loadItems(0).blockingFirst().get(0);
        // deleteItem likes the post: the same first item then reports liked with one more like,
        // and removeItem clears the like again.
        circle.deleteItem(post.getId()).blockingAwait();
        CircleDetailInfo liked = circle.loadItems(0).blockingFirst().get(0);
        assertTrue(liked.isLiked());
        assertEquals(post.getLikeCount() + 1, liked.getLikeCount());
        circle.removeItem(post.getId()).blockingAwait();
        assertFalse(circle.loadItems(0).blockingFirst().get(0).isLiked());
    }

    @Test
    public void masterPublishesAPost() {
        AccountInfo master = signIn("13800000003");
        circle().submitList("今日宜出行", Collections.singletonList("a.png")).blockingAwait();
        // The new post comes first on the author's own page, with its text and photo list.
        CircleDetailInfo mine = circle().loadPage(master.getUserId(), 0).blockingFirst().get(0);
        assertEquals("今日宜出行", mine.getContent());
        assertEquals(Collections.singletonList("a.png"), mine.getPhotos());
    }

    @Test
    public void commentsAndRewardsAPost() {
        signIn("13800000001");
        DataSource circle = circle();
        // submitText adds a comment to post 1; submitAmount then rewards it, taking 500 − 5 = 495
        // from the balance, and loadAmountDetail returns order info.
        circle.submitText(1, "受教了").blockingAwait();
        assertTrue(circle.loadPagedItems(1, 0).blockingFirst().stream().anyMatch(c -> "受教了".equals(c.getContent())));
        circle.submitAmount(1, 5f).blockingAwait();
        assertEquals(495f, accounts.fetchAccount().blockingFirst().getMoney(), 0.01);
        assertNotNull(circle.loadAmountDetail(1, 1, 5f).blockingFirst().getOrderInfo());
    }
}
