/*
 * Covers the skill screens reached through routes: category lists leading to a skill's masters,
 * the master filter, a service's detail and buy button, the signed-in master's qualifications by
 * status, and the cover example image. Each test drives the app against a fresh stub server. Some
 * tests edit the server's rows before the screen loads them, and then wait for the text or image
 * that should result.
 */
package me.oblato.ryze.skill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.LoginActivity;
import me.oblato.ryze.presentation.skill.SkillAuditingActivity;
import me.oblato.ryze.presentation.skill.SkillClassifyActivity;
import me.oblato.ryze.presentation.skill.SkillCoverExampleActivity;
import me.oblato.ryze.presentation.skill.SkillDetailActivity;
import me.oblato.ryze.presentation.skill.SkillListActivity;
import me.oblato.ryze.presentation.skill.SkillRefuseActivity;

import com.google.gson.JsonObject;
import com.jude.router.runtime.param.ParamConverter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** D: skill categories, masters for a skill, a service's detail, my qualifications. */
public class SkillJobsTest extends SkillSupport {

    @Test
    public void categoriesListSkillsByGroupAndOpenTheirMasters() throws Exception {
        SkillClassifyActivity classify = open(SkillClassifyActivity.class, r -> r.openSkillClassify(100));
        awaitText(classify, "占卜");
        click(classify, "神秘塔罗");
        SkillListActivity list = next(SkillListActivity.class);
        // The list's header counts the skills found; here one, the tarot service opened next.
        awaitText(list, "1 项技能");
        click(list, "星语");
        assertEquals("3", started(SkillDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void mastersFilterFromTheMenuAboveTheList() throws Exception {
        SkillClassifyActivity classify = open(SkillClassifyActivity.class, r -> r.openSkillClassify(100));
        click(classify, "婚恋情感");
        SkillListActivity list = next(SkillListActivity.class);
        awaitText(list, "玄机子");
        // Comparing screen y positions proves the filter button sits above the first master in the
        // list.
        assertTrue(top(find(list.getWindow().getDecorView(), "筛选")) < top(find(list.getWindow().getDecorView(), "玄机子")));
        click(list, "筛选");
        click(list, "女");
        click(list, "确定");
        // Filtering by 女 leaves no masters, so the list shows its empty placeholder.
        awaitText(list, "暂无内容");
    }

    /**
     * Returns the view's top edge in screen coordinates, index 1 of the location pair.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    @Test
    public void serviceDetailShowsTheServiceAndBuyingAsksForSignIn() throws Exception {
        SkillDetailActivity detail = open(SkillDetailActivity.class, r -> r.openSkillDetail(1));
        awaitText(detail, "为你解读感情中的缘分与时机");
        // Slot 2 is the buy button; with no one signed in it routes to the login screen.
        slot(detail, 2).performClick();
        started(LoginActivity.class);
    }

    @Test
    public void serviceDetailShowsThePriceThatIsCharged() throws Exception {
        // The row is edited in place on the stub server before the screen opens, so the detail
        // loads price 99 with discount 85 and must show 85.
        JsonObject service = server.rows("services").stream().filter(x -> x.get("id").getAsInt() == 2).findFirst().get();
        service.addProperty("price", 99);
        service.addProperty("discount", 85);
        SkillDetailActivity detail = open(SkillDetailActivity.class, r -> r.openSkillDetail(2));
        awaitText(detail, "85");
    }

    @Test
    public void qualificationsOpenByStatus() throws Exception {
        // This account's 八字合婚 qualification was refused, so tapping it opens the refusal screen
        // with its reason.
        signIn("13800000003");
        SkillClassifyActivity mine = open(SkillClassifyActivity.class, r -> r.openSkillClassify(101));
        click(mine, "八字合婚");
        SkillRefuseActivity refuse = next(SkillRefuseActivity.class);
        awaitText(refuse, "资料不完整");
    }

    @Test
    public void aSkillUnderReviewShowsItsTitle() throws Exception {
        signIn("13800000005");
        SkillClassifyActivity mine = open(SkillClassifyActivity.class, r -> r.openSkillClassify(101));
        click(mine, "流年运势");
        SkillAuditingActivity auditing = next(SkillAuditingActivity.class);
        awaitText(auditing, "流年运势资质");
    }

    @Test
    public void coverExampleShowsTheImage() throws Exception {
        // The activity is built directly with its intent; the cover URL points at the stub
        // server's file host, so the image is served locally.
        SkillCoverExampleActivity example = Robolectric.buildActivity(SkillCoverExampleActivity.class,
                new Intent(app, SkillCoverExampleActivity.class).putExtra("cover", ParamConverter.convert(String.class, server.fileUrl() + "cover.png"))).setup().get();
        ImageView cover = example.findViewById(R.id.cover);
        // Passes once the image load has put a drawable into the view.
        await(() -> cover.getDrawable() != null);
    }
}
