/*
 * Drives the two profile editors through Robolectric and checks the birthday that the local server
 * stores. Both tests sign in, open an editor through the router and open its date picker. They
 * hand the chosen date to pickDate, which returns the epoch seconds expected in the users table.
 * After the editor finishes, birthday reads the stored value back by phone number. The new-user
 * test must also supply an avatar through a full crop round trip, and a nickname, before the form
 * can be submitted.
 */
package me.oblato.ryze.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jude.router.Router;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCropActivity;

import java.time.LocalDate;
import java.time.ZoneId;

import me.oblato.ryze.R;
import me.oblato.ryze.presentation.user.UserDetailEditActivity;
import me.oblato.ryze.presentation.user.UserInfoEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The birthday on the basic profile a new user completes and on the detailed profile. */
public class ProfileEditTest extends AccountSupport {

    /** in the date picker the screen shows, taps the day and then OK; answers the day's time as the app keeps it */
    private static long pickDate(Activity screen, int year, int month, int day) throws Exception {
        // A one-element array lets the await lambda, which needs an effectively final variable,
        // hand back the fragment it found.
        DatePickerDialog[] picker = new DatePickerDialog[1];
        await(() -> (picker[0] = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("DatePicker")) != null);
        // The picker takes a zero-based month, so May, passed in as 5, goes in as 4; the expected
        // text 1995-05-20 confirms this mapping.
        picker[0].onDayOfMonthSelected(year, month - 1, day);
        picker[0].getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // Waits for the dialog to leave, so the activity has handled the chosen date before the
        // caller looks for it.
        await(() -> !picker[0].isAdded());
        // These are seconds at local midnight of the picked day in the JVM's default zone, which
        // is the form the stored birthday is compared in.
        return LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private long birthday(String tel) {
        // Skips rows without a tel; get() throws NoSuchElementException when no row matches, which
        // fails the test.
        return server.rows("users").stream().filter(u -> u.has("tel") && tel.equals(u.get("tel").getAsString())).findFirst().get()
                .get("birthday").getAsLong();
    }

    @Test
    public void aNewUserCompletesTheBasicProfileWithABirthday() throws Exception {
        signIn("13900000012");
        picture();
        Router.from(host).openUserInfoEdit();
        UserInfoEditActivity edit = opened(host, UserInfoEditActivity.class);
        // The grandparent of the male option holds the form rows, addressed by index below: 1
        // picks the avatar, 3 is the nickname field, 5 opens the date picker and 6 submits.
        ViewGroup form = (ViewGroup) edit.findViewById(R.id.male).getParent().getParent();
        form.getChildAt(1).performClick();
        ShadowActivity.IntentForResult[] crop = new ShadowActivity.IntentForResult[1];
        // Tapping the avatar row starts the crop screen for a result; that screen is then built
        // from the same intent, and its result code and intent are delivered back to the editor.
        await(() -> (crop[0] = shadowOf(edit).getNextStartedActivityForResult()) != null);
        Activity cropped = Robolectric.buildActivity(UCropActivity.class, crop[0].intent).setup().get();
        shadowOf(edit).receiveResult(crop[0].intent, shadowOf(cropped).getResultCode(), shadowOf(cropped).getResultIntent());
        ((EditText) form.getChildAt(3)).setText("阿月");

        form.getChildAt(5).performClick();
        long picked = pickDate(edit, 1995, 5, 20);
        awaitText(edit, "1995-05-20");
        form.getChildAt(6).performClick();
        await(edit::isFinishing);
        assertEquals(picked, birthday("13900000012"));
        // hasBalance reads true once this profile with a birthday has been saved.
        assertTrue(accounts.hasBalance());
    }

    @Test
    public void theDetailedProfileSavesAPickedBirthday() throws Exception {
        signIn("13800000001");
        Router.from(host).openUserDetailEdit();
        UserDetailEditActivity edit = opened(host, UserDetailEditActivity.class);
        awaitText(edit, "1990-01-01");
        ((View) text(edit, "1990-01-01").getParent()).performClick();
        long picked = pickDate(edit, 1988, 8, 8);
        awaitText(edit, "1988-08-08");
        // Menu item 1 saves the detailed profile; the test then waits for the activity to finish
        // before it reads the users table.
        shadowOf(edit).clickMenuItem(1);
        await(edit::isFinishing);
        assertEquals(picked, birthday("13800000001"));
    }
}
