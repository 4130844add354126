package com.ixdetec.bqmmplugin.rc.sop.api.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ixdetec.bqmmplugin.BqmmTestSupport;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.client.service.event.EventReporter;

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
        DownloadStatusStore.getInstance().setAccessTokenExpireTime(System.currentTimeMillis() + 3600000);

        EventReporter.report("bq-cat", "download");

        BqmmTestSupport.await("the usage report", () -> !server.rows("emojiUsages").isEmpty());
        JsonObject usage = server.rows("emojiUsages").get(0);
        assertEquals("bq-cat", usage.get("package_id").getAsString());
        assertEquals("download", usage.get("action").getAsString());
        assertEquals("test-app", usage.get("app_id").getAsString());
        assertNotEquals("stale", DownloadStatusStore.getInstance().getAccessToken());
    }

    @Test
    public void unknownPlatformIsAuthorisedThenGetsItsAppIdAndToken() throws Exception {
        server = BqmmTestSupport.serve();
        BQMM.getInstance().setThirdPartyInitConfig(RuntimeEnvironment.getApplication(), "platform-1", "key-1");

        EventReporter.report("bq-dog", "download");

        BqmmTestSupport.await("the usage report", () -> !server.rows("emojiUsages").isEmpty());
        String appId = server.rows("emojiUsages").get(0).get("app_id").getAsString();
        assertTrue(appId.startsWith("pf-"));
        assertEquals(appId, DownloadStatusStore.getInstance().getAccessTokenAppId());
    }
}
