/*
 * Adds a time-based one-time pass code header to each request. The code comes from an 8-digit
 * PasscodeGenerator over HMAC-SHA1. It is fed the 60-second step of the clock-corrected time and
 * kept until that step changes.
 */
package me.oblato.net;

import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import me.oblato.net.otp.ClockOffset;
import me.oblato.net.otp.PasscodeGenerator;
import me.oblato.net.otp.TimeStepper;

public class OtpInterceptor implements Interceptor {
    PasscodeGenerator generator;
    ClockOffset clock;
    TimeStepper stepper;

    long lastStep;
    String passCode;

    public OtpInterceptor(Context context) {
        try {
            Mac mac = Mac.getInstance("HMACSHA1");
            mac.init(new SecretKeySpec("".getBytes("utf-8"), ""));
            generator = new PasscodeGenerator(mac, 8);
        } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        clock = new ClockOffset(context);
        // Steps are 60 seconds counted from second 12580: at second 12700 the counter is (12700 -
        // 12580) / 60 = 2.
        stepper = new TimeStepper(60, 12580);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // Refreshed before each request so the header follows the current time step.
        refreshPassCode();
        request = request.newBuilder()
                .header("", passCode)
                .build();

        return chain.proceed(request);
    }

    // Regenerates the pass code only when the time step has changed; one request at a time, so
    // none reads the new step before its code is set.
    public synchronized void refreshPassCode() {
        long step = stepper.counterAt(clock.correctedTimeMillis() / 1000);
        if (step != lastStep) {
            lastStep = step;
            passCode = generator.generateForCounter(
                    stepper.counterAt(clock.correctedTimeMillis() / 1000));
        }
    }
}
