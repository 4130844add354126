/*
 * Signs in as a master, opens their own skill list, picks a skill they don't yet have and fills in
 * its application. A label is chosen in a dialog opened from the form, then the form is submitted.
 * The test polls the stub server until a services row for user 7 and skill 1 exists and checks its
 * type and labels.
 */
package me.oblato.ryze.skill;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.google.gson.JsonObject;

import me.oblato.ryze.presentation.skill.SkillApplyActivity;
import me.oblato.ryze.presentation.skill.SkillClassifyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Applying for a skill the master hasn't got. */
public class SkillApplyTest extends SkillSupport {

    @Test
    public void applyingForANewSkillPutsItUnderReview() throws Exception {
        signIn("13800000005");
        // Route type 101 lists the signed-in master's own skills; type 100, used elsewhere, lists
        // every category.
        SkillClassifyActivity mine = open(SkillClassifyActivity.class, r -> r.openSkillClassify(101));
        click(mine, "婚恋情感");
        SkillApplyActivity apply = next(SkillApplyActivity.class);
        awaitText(apply, "100元");
        ((EditText) slot(apply, 6)).setText("十年婚恋咨询经验，擅长从八字看感情走势，帮你找到合适的缘分与时机");
        // Slot 1 opens the label picker; getLatestDialog picks up that dialog so its buttons can
        // be clicked.
        slot(apply, 1).performClick();
        Dialog labels = ShadowDialog.getLatestDialog();
        click(labels, "合婚");
        click(labels, "确定");
        click(apply, "提交");

        // The submit is asynchronous, so the row is polled for rather than read at once.
        await(() -> server.rows("services").stream().anyMatch(x -> x.get("uid").getAsInt() == 7 && x.get("skill").getAsInt() == 1));
        JsonObject service = server.rows("services").stream().filter(x -> x.get("skill").getAsInt() == 1
                && x.get("uid").getAsInt() == 7).findFirst().get();
        assertEquals(0, service.get("type").getAsInt());
        // Labels are compared as JSON text, so the field must be a one-element array and not a
        // plain string.
        assertEquals("[\"合婚\"]", service.get("label").toString());
    }
}
