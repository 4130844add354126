/*
 * Checks the time-step counter and the passcode generator against the standard TOTP test vectors
 * for HMAC-SHA1. Also checks that the clock offset adds the minutes stored in default preferences.
 */
package me.oblato.net.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtpTest {

    @Test
    public void passcodeForTimeStepMatchesTotp() throws Exception {
        Mac mac = Mac.getInstance("HMACSHA1");
        mac.init(new SecretKeySpec("12345678901234567890".getBytes("utf-8"), "RAW"));
        TimeStepper stepper = new TimeStepper(30, 0);
        PasscodeGenerator generator = new PasscodeGenerator(mac, 8);
        // With a 30-second step from 0, time 59 gives counter 1 and 1111111109 gives 37037036 (the
        // division drops the fraction); each is turned into an eight-digit, zero-padded code.
        assertEquals("94287082", generator.generateForCounter(stepper.counterAt(59)));
        assertEquals("07081804", generator.generateForCounter(stepper.counterAt(1111111109)));
        // Time 12579 against a start of 12580 gives counter -1, not 0, so the step division rounds
        // down for times before the start.
        assertEquals(-1, new TimeStepper(60, 12580).counterAt(12579));
    }

    @Test
    public void clockOffsetCorrectsByMinutes() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("timeCorrectionMinutes", 2).commit();
        long offset = new ClockOffset(RuntimeEnvironment.getApplication()).correctedTimeMillis() - System.currentTimeMillis();
        // Two minutes is 120000 ms. The corrected time is read before the current time, so the
        // difference can only shrink, and the test allows up to a second for that.
        assertTrue(offset > 119000 && offset <= 120000);
    }
}
