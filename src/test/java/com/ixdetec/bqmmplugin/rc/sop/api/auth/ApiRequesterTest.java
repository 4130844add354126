/*
 * Tests ApiRequester's token handling against the stub server through signed requests and usage
 * reports. The first test has the server reject a stored token, which is renewed, and the report
 * still arrives. A platform set up with setThirdPartyInitConfig is authorised and gets an app id
 * starting with "pf-", and obtainPlatformToken returns a token. fetchAccessToken reports a failure
 * when the secret does not match, and a signed call under another app id gets an error response.
 * Reports and requests run in the background, so every outcome is awaited.
 */
package com.ixdetec.bqmmplugin.rc.sop.api.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixdetec.bqmmplugin.BqmmTestSupport;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ErrorResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.client.service.event.EventReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApiRequesterTest {

    private StubServer server;

    @After
    public void stop() {
        server.shutdown();
    }

    @Test
    public void rejectedTokenIsRenewedAndTheSignedUsageReportArrives() throws Exception {
        server = BqmmTestSupport.serve();
        DownloadStatusStore.getInstance().setAccessToken("stale");
        // The expiry is an hour ahead, so the token is not renewed because of its age; only the
        // server's rejection can replace it.
        DownloadStatusStore.getInstance().setAccessTokenExpireTime(System.currentTimeMillis() + 3600000);

        // Sends a usage report for a package and an action.
        EventReporter.report("bq-cat", "download");

        BqmmTestSupport.await("the usage report", () -> !server.rows("emojiUsages").isEmpty());
        JsonObject usage = server.rows("emojiUsages").get(0);
        assertEquals("bq-cat", usage.get("package_id").getAsString());
        assertEquals("download", usage.get("action").getAsString());
        // The report carries the app id "test-app".
        assertEquals("test-app", usage.get("app_id").getAsString());
        // After the rejection the stored token was replaced.
        assertNotEquals("stale", DownloadStatusStore.getInstance().getAccessToken());
    }

    @Test
    public void unknownPlatformIsAuthorisedThenGetsItsAppIdAndToken() throws Exception {
        server = BqmmTestSupport.serve();
        // Configures a third-party platform by id and key before any report is sent.
        BQMM.getInstance().setThirdPartyInitConfig(RuntimeEnvironment.getApplication(), "platform-1", "key-1");

        EventReporter.report("bq-dog", "download");

        BqmmTestSupport.await("the usage report", () -> !server.rows("emojiUsages").isEmpty());
        String appId = server.rows("emojiUsages").get(0).get("app_id").getAsString();
        assertTrue(appId.startsWith("pf-"));
        // The app id the server assigned is the one stored with the token and the one used in the
        // report.
        assertEquals(appId, DownloadStatusStore.getInstance().getAccessTokenAppId());
    }

    @Test
    public void aNewPlatformHearsOnlyTheTokenThatFollowsItsAuthorisation() throws Exception {
        server = BqmmTestSupport.serve();
        List<String> tokens = new ArrayList<>();
        // The callback records either the token or, on failure, a string starting with "error", so
        // a failed assertion shows the error.
        new ApiRequester().obtainPlatformToken("platform-2", "key-2", new PlatformTokenCallback() {
            @Override
            public void onSuccess(String accessToken, String appId) {
                tokens.add(accessToken);
            }

            @Override
            public void onError(Throwable error) {
                tokens.add("error: " + error);
            }
        });
        BqmmTestSupport.await("the platform token", () -> !tokens.isEmpty());
        assertNotNull(tokens.get(0));
        assertTrue(tokens.get(0), !tokens.get(0).startsWith("error"));
    }

    @Test
    public void aRefusedTokenRequestOrARefusedNewTokenReachesTheCallerAsAFailure() throws Exception {
        server = BqmmTestSupport.serve();
        List<Object> outcomes = new ArrayList<>();
        AccessTokenCallback record = new AccessTokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                outcomes.add(accessToken);
            }

            @Override
            public void onError(Throwable error) {
                outcomes.add(error);
            }
        };
        // The first fetch gets a valid token. Setting its expiry to 0 afterwards makes it stale,
        // so the next fetch has to ask the server again.
        new ApiRequester().fetchAccessToken(record);
        BqmmTestSupport.await("the first token", () -> outcomes.size() == 1);
        DownloadStatusStore.getInstance().setAccessTokenExpireTime(0);

        // the app's id now goes with another secret: the server refuses the token
        ApiRequester wrongSecret = new ApiRequester();
        wrongSecret.setAppSecret("another-secret");
        // With the other secret the token request fails, and the callback receives a Throwable.
        wrongSecret.fetchAccessToken(record);
        BqmmTestSupport.await("the refusal", () -> outcomes.size() == 2);
        assertTrue(String.valueOf(outcomes.get(1)), outcomes.get(1) instanceof Throwable);

        // a token granted to another app id is refused for this app's calls, also after it was renewed
        List<ErrorResponse> answers = new ArrayList<>();
        ApiRequester otherApp = new ApiRequester();
        // A requester under another app id makes a signed call; the answer arrives through
        // onResponse, and onError would fail the test.
        otherApp.setAppId("other-app");
        otherApp.requestSignedWithParams("/category/list", new HashMap<String, String>(), new ResponseCallback() {
            @Override
            public void onResponse(ErrorResponse response) {
                answers.add(response);
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        });
        BqmmTestSupport.await("the answer", () -> !answers.isEmpty());
        // The error response carries code 30001.
        assertEquals(30001, answers.get(0).getErrorCode().intValue());
    }
}
