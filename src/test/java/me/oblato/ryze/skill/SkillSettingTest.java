/*
 * Signs in as a master, waits for the home feed, then opens the service settings, selects one
 * service and fires the menu action with id 1. It polls the stub server until service 4's online
 * flag turns false.
 */
package me.oblato.ryze.skill;

import me.oblato.ryze.presentation.main.MainActivity;
import me.oblato.ryze.presentation.skill.SkillSettingActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/** A master's service settings. */
public class SkillSettingTest extends SkillSupport {

    @Test
    public void takingAServiceOfflineIsSaved() throws Exception {
        signIn("13800000005");
        awaitText(open(MainActivity.class, r -> r.openMain()), "婚恋情感");
        SkillSettingActivity settings = open(SkillSettingActivity.class, r -> r.openSkillSetting());
        click(settings, "事业财运");
        // The menu item is built by hand and passed straight to the handler, skipping menu
        // inflation, so id 1 must be the id the activity handles.
        settings.onOptionsItemSelected(new RoboMenuItem(1));
        // get() throws if service 4 is missing, failing the poll with an exception rather than a
        // timeout.
        await(() -> !server.rows("services").stream().filter(x -> x.get("id").getAsInt() == 4).findFirst().get()
                .get("online").getAsBoolean());
    }
}
