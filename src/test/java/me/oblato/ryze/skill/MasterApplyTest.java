/*
 * Walks the master certification screens against the stub server. A refused applicant sees the
 * refusal reason and can reopen the application form. A full application goes through both steps,
 * starts the review screen, and leaves a row in the server's serverAuth table whose fields the
 * test checks one by one.
 */
package me.oblato.ryze.skill;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;

import me.oblato.ryze.presentation.skill.SkillAuditingActivity;
import me.oblato.ryze.presentation.user.MasterApplyActivity;
import me.oblato.ryze.presentation.user.MasterApplyNextActivity;
import me.oblato.ryze.presentation.user.MasterRefuseActivity;

import org.junit.Test;

/** E: master certification, its two steps and a refusal. */
public class MasterApplyTest extends SkillSupport {

    @Test
    public void refusalShowsTheReasonAndOpensTheApplication() throws Exception {
        signIn("13800000006");
        MasterRefuseActivity refuse = open(MasterRefuseActivity.class, r -> r.openMasterRefuse());
        awaitText(refuse, "证件照片不清晰");
        click(refuse, "重新申请");
        // 杭州市 appears once the form has loaded the applicant's saved data.
        awaitText(next(MasterApplyActivity.class), "杭州市");
    }

    @Test
    public void bothStepsReachTheServerAndPutTheCertificationUnderReview() throws Exception {
        signIn("13800000006");
        MasterApplyActivity apply = open(MasterApplyActivity.class, r -> r.openMasterApply());
        awaitText(apply, "杭州市");
        ((EditText) slot(apply, 5)).setText("文三路2号");
        click(apply, "下一步");
        MasterApplyNextActivity details = next(MasterApplyNextActivity.class);
        // The second step shows the ID number loaded for this account before it is submitted.
        awaitText(details, "330100199501010000");
        click(details, "提交");
        started(SkillAuditingActivity.class);

        // The first row of serverAuth is taken as the one this submit created.
        JsonObject auth = server.rows("serverAuth").get(0);
        // A status of 0, together with SkillAuditingActivity starting, is what this test treats as
        // under review.
        assertEquals(0, auth.get("status").getAsInt());
        assertEquals("13800000006", auth.get("tel").getAsString());
        assertEquals("擅长塔罗", auth.get("qq").getAsString());
        assertEquals("文三路2号", auth.get("idcard").getAsString());
        assertEquals(330100, auth.get("city").getAsInt());
        assertEquals("330100199501010000", auth.get("goodAt").getAsString());
    }
}
