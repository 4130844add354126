/*
 * Asks an upgrade server for the most recent release of this package, parses the JSON reply into
 * UpdateInfo and compares its version code with the running app's code. Listeners then hear
 * onUpdateFound or onNoUpdate. A network, HTTP or parse failure is logged, and no listener is
 * called. checkUpdate does blocking I/O on the calling thread, which Upgrader provides as a
 * background thread.
 */
package me.oblato.gaia.check;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import me.oblato.android.AppContext;
import me.oblato.net.HttpClients;
import me.oblato.gaia.util.AppLogger;

public class UpdateChecker {
    /**
     * Shared by all instances; setServerUrl affects later requests, and the value needs a trailing
     * slash because paths are appended directly.
     */
    private static String serverUrl = "https://upgrade.service.example/index.php/";
    OkHttpClient client;
    Context context;
    ArrayList<UpdateListener> listeners = new ArrayList<UpdateListener>();

    public UpdateChecker(Context context) {
        this.context = context;
        client = HttpClients.getClient();
    }

    private UpdateInfo fetchRecentInfo() throws IOException {
        // For a package a.b the request goes to serverUrl followed by history/recent/a.b.
        Request request = new Request.Builder().url(serverUrl + "history/recent/" + context.getPackageName()).build();
        Response response = client.newCall(request).execute();
        try {
            if (response.isSuccessful() && response.body() != null) {
                // Gson reads straight from the body stream; the finally block closes the response
                // only after parsing ends, and a non-2xx status yields null.
                return new Gson().fromJson(new JsonReader(new InputStreamReader(response.body().byteStream())), UpdateInfo.class);
            }
            return null;
        } finally {
            response.close();
        }
    }

    public void checkUpdate() {
        AppLogger.getLogger().info("start fetch newly info");
        UpdateInfo info = null;
        try {
            info = fetchRecentInfo();
        } catch (IOException e) {
            AppLogger.getLogger().error("fetch error ", e);
        } catch (JsonParseException e) {
            AppLogger.getLogger().error("parse error ", e);
        }
        if (info != null) {
            AppLogger.getLogger().info("get recent info:" + info.toString());
            // Only a strictly greater code counts: server 42 against installed 42 goes to
            // onNoUpdate, and 43 goes to onUpdateFound.
            if (info.getVersionCode() > AppContext.getVersionCode()) {
                for (UpdateListener listener : listeners) {
                    listener.onUpdateFound(info);
                }
            } else {
                for (UpdateListener listener : listeners) {
                    listener.onNoUpdate();
                }
            }
        } else {
            // Reached on fetch or parse errors and on unsuccessful responses alike.
            AppLogger.getLogger().info("get recent info null");
        }
    }

    public static void setServerUrl(String url) {
        serverUrl = url;
    }

    public void addListener(UpdateListener listener) {
        listeners.add(listener);
    }
}
