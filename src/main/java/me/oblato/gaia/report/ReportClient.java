/*
 * Reports install events to a server as a VersionListener. Both callbacks POST a JSON
 * ReportPayload with the package name, a type code (0 for a new install, 1 for an upgrade) and the
 * current version code to serverUrl + "update/install". They use a blocking execute(), so Android
 * requires them to be called off the main thread. Failures are logged and never thrown.
 */
package me.oblato.gaia.report;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

import me.oblato.android.AppContext;
import me.oblato.net.HttpClients;
import me.oblato.gaia.util.AppLogger;
import me.oblato.gaia.version.VersionListener;

public class ReportClient implements VersionListener {
    /**
     * Static, so setServerUrl changes the base for every instance. The base needs a trailing slash
     * because the path is appended directly.
     */
    private static String serverUrl = "https://update-server.example/index.php/";
    Context context;
    private OkHttpClient httpClient = HttpClients.getClient();

    public ReportClient(Context context) {
        this.context = context;
    }

    private static RequestBody buildPayload(String appId, int type, int versionCode) {
        String payload = new Gson().toJson(new ReportPayload(appId, type, versionCode));
        // Body is the Gson JSON of ReportPayload, sent with a UTF-8 JSON media type.
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), payload);
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    @Override
    public void onNewInstall() {
        AppLogger.getLogger().info("start report onNewInstall");
        Request request = new Request.Builder().url(serverUrl + "update/install").post(buildPayload(context.getPackageName(), 0, AppContext.getVersionCode())).build();
        Call call = httpClient.newCall(request);
        Response response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            AppLogger.getLogger().error("onNewInstall report error", e);
        }
        // A null response means execute threw; a non-2xx status is also logged as a failure.
        if (response == null || !response.isSuccessful()) {
            AppLogger.getLogger().warn("onNewInstall report failed");
        }
        // Closing the response releases its connection back to the client.
        if (response != null) {
            response.close();
        }
    }

    @Override
    public void onUpgrade() {
        AppLogger.getLogger().info("start report onUpgrade");
        Request request = new Request.Builder().url(serverUrl + "update/install").post(buildPayload(context.getPackageName(), 1, AppContext.getVersionCode())).build();
        Call call = httpClient.newCall(request);

        Response response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            AppLogger.getLogger().error("onNewInstall report error", e);
        }
        if (response == null || !response.isSuccessful()) {
            AppLogger.getLogger().warn("onNewInstall report failed");
        }
        if (response != null) {
            response.close();
        }
    }
}
