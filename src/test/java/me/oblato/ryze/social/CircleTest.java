/*
 * Tests the circle feed under the quick tab against the stub server, whose tables the helper row()
 * reads back after each action. Covers liking and its sign-in check, publishing with a photo or
 * nothing, commenting, rewarding with the default or a typed amount, refusing a reward on one's
 * own post, retrying a failed list, and the per-user post list. Most actions are confirmed three
 * ways: the toast, the server row, and the text the screen shows afterwards.
 */
package me.oblato.ryze.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jude.router.Router;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;
import me.oblato.ryze.R;
import me.oblato.ryze.data.model.StringList;
import me.oblato.ryze.presentation.circle.CircleDetailActivity;
import me.oblato.ryze.presentation.circle.CirclePublishActivity;
import me.oblato.ryze.presentation.circle.CircleUserListActivity;
import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CircleTest extends SocialSupport {
    private static final String MASTERS_POST = "今日宜静心，凡事三思而后行。";
    private static final String TAROT_POST = "本周塔罗：愚者正位，适合开始新的计划。";

    /**
     * Switches to the quick tab, then to the circle via its label's parent, and waits until the
     * master's post has loaded.
     */
    private MainActivity circleTab() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.navigation_quick).performClick();
        ((View) text(main, "卜圈").getParent()).performClick();
        text(main, MASTERS_POST);
        return main;
    }

    private JsonObject row(String table, String field, String value) {
        // Rows without the field are skipped so get() never returns null; the first match wins,
        // and null means no row matched.
        return server.rows(table).stream().filter(r -> r.has(field) && value.equals(r.get(field).getAsString()))
                .findFirst().orElse(null);
    }

    @Test
    public void browsesTheFeedAndLikesAPost() throws Exception {
        signIn("13800000001");
        MainActivity main = circleTab();
        text(main, TAROT_POST);
        text(main, "点赞").performClick();
        toast("点赞成功");
        // The likes array is checked as JSON text for the liking user's id.
        assertTrue(row("seeds", "content", TAROT_POST).getAsJsonArray("likes").toString().contains("1"));
        text(main, "1");
    }

    @Test
    public void likingNeedsSignIn() throws Exception {
        MainActivity main = circleTab();
        text(main, "点赞").performClick();
        opened(LoginActivity.class);
        // The seeded post starts with no likes, and a like while signed out must not add one.
        assertEquals(0, row("seeds", "content", TAROT_POST).getAsJsonArray("likes").size());
    }

    @Test
    public void masterPublishesAPostWithAPhoto() throws Exception {
        // An 8 by 8 PNG in the public pictures folder gives the photo picker an image to return.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "moon.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signIn("13800000003");
        MainActivity main = circleTab();
        main.findViewById(R.id.iv_publish).performClick();
        ((View) dialogText("从相册选择").getParent()).performClick();
        // The album choice starts the picker for a result; the test runs that picker with the same
        // intent and hands its result intent back to the main screen.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        CirclePublishActivity publish = opened(CirclePublishActivity.class);
        input(publish.getWindow().getDecorView()).setText("月圆之夜宜许愿");
        text(publish, "发布").performClick();
        toast("发布成功");
        JsonObject post = notNull(row("seeds", "content", "月圆之夜宜许愿"));
        // The row's JSON is the failure message, so a mismatch shows what was stored.
        assertTrue(post.toString(), post.getAsJsonArray("pic").size() == 1);
        // A successful publish closes the screen, and the feed then shows the new post.
        assertTrue(publish.isFinishing());
        text(main, "月圆之夜宜许愿");
    }

    @Test
    public void publishingNeedsTextOrPhotos() throws Exception {
        signIn("13800000003");
        Router.from(app).openCirclePublish(new StringList(new ArrayList<>()));
        CirclePublishActivity publish = opened(CirclePublishActivity.class);
        text(publish, "发布").performClick();
        toast("请完善内容");
        // Still the two seeded posts, so an empty publish sent nothing.
        assertEquals(2, server.rows("seeds").size());
    }

    @Test
    public void readsAPostAndCommentsOnIt() throws Exception {
        signIn("13800000001");
        ((View) text(circleTab(), MASTERS_POST).getParent()).performClick();
        CircleDetailActivity detail = opened(CircleDetailActivity.class);
        text(detail, "说得好");
        text(detail, "发送").performClick();
        // An empty comment is refused before anything is sent.
        toast("请填写评论内容");
        input(detail.getWindow().getDecorView()).setText("受教了");
        text(detail, "发送").performClick();
        toast("评论成功");
        notNull(row("comments", "content", "受教了"));
        text(detail, "受教了");
        // The post's comment count goes from one to two.
        text(detail, "2");
    }

    @Test
    public void rewardsAPostFromTheBalance() throws Exception {
        signIn("13800000001");
        text(circleTab(), "打赏").performClick();
        opened(CircleDetailActivity.class);
        // Opened from the feed's 打赏 button, the detail screen shows the reward dialog by itself;
        // its default amount is 6.66.
        dialogText("打赏").performClick();
        toast("打赏成功");
        // 500 − 6.66 = 493.34, compared within 0.001.
        assertEquals(500 - 6.66, row("users", "tel", "13800000001").get("money").getAsDouble(), 0.001);
        assertEquals(1, row("seeds", "content", TAROT_POST).get("rewardCount").getAsInt());
    }

    @Test
    public void aDigitTypedBeforeTheRewardAmountKeepsTheCap() throws Exception {
        signIn("13800000001");
        text(circleTab(), "打赏").performClick();
        opened(CircleDetailActivity.class);
        dialogText("打赏");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_input).performClick();
        EditText money = (EditText) dialog.findViewById(R.id.et_money);
        money.getText().append("10");
        // Inserting 5 in front of 10 would give 510; the field keeps 10, so the amount cap rejects
        // that edit and 10 is what gets charged.
        money.getText().insert(0, "5");
        assertEquals("10", money.getText().toString());
        dialogText("打赏").performClick();
        toast("打赏成功");
        assertEquals(500 - 10, row("users", "tel", "13800000001").get("money").getAsDouble(), 0.001);
    }

    @Test
    public void noRewardForOnesOwnPost() throws Exception {
        signIn("13800000003");
        text(circleTab(), "打赏").performClick();
        CircleDetailActivity detail = opened(CircleDetailActivity.class);
        // On one's own post no reward dialog opens by itself; the button only shows a toast.
        assertNull(ShadowDialog.getLatestDialog());
        text(detail, "打赏").performClick();
        toast("不用给自己打赏");
    }

    @Test
    public void aListThatFailedToLoadReloadsOnATap() throws Exception {
        // With the server down the list fails to load and shows its retry row.
        server.shutdown();
        Router.from(app).openCircleUserList(2);
        CircleUserListActivity list = opened(CircleUserListActivity.class);
        text(list, "加载失败，点击重试").performClick();
        // The tap on the retry row is expected to end with this screen destroyed.
        await(list::isDestroyed);
    }

    @Test
    public void showsOneUsersPostsAndTheirRowsEndWithTheList() throws Exception {
        // The list for user 2 shows the master's post but not the tarot post.
        Router.from(app).openCircleUserList(2);
        CircleUserListActivity list = opened(CircleUserListActivity.class);
        text(list, MASTERS_POST);
        assertFalse(shows(list, TAROT_POST));
        closeScreens();
        // a comment in the circle refreshes the post's rows: the closed list's rows must not bind again
        signIn("13800000001");
        ((View) text(circleTab(), MASTERS_POST).getParent()).performClick();
        CircleDetailActivity detail = opened(CircleDetailActivity.class);
        input(detail.getWindow().getDecorView()).setText("受教了");
        text(detail, "发送").performClick();
        toast("评论成功");
        text(detail, "受教了");
    }
}
