package me.oblato.gaia.check;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import d.ab;
import d.ad;
import d.y;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import me.oblato.foundation.app.AppContext;
import me.oblato.foundation.http.HttpClients;
import me.oblato.gaia.util.AppLogger;

public class UpdateChecker {
    y client;
    Context context;
    ArrayList<UpdateListener> listeners = new ArrayList<UpdateListener>();

    public UpdateChecker(Context context) {
        this.context = context;
        client = HttpClients.getClient();
    }

    private UpdateInfo fetchRecentInfo() throws IOException {
        ab request = new ab.a_2().a("https://upgrade.service.example/index.php/history/recent/" + context.getPackageName()).b();
        ad response = client.a(request).b();
        if (response.c() && response.g() != null) {
            return new Gson().fromJson(new JsonReader(new InputStreamReader(response.g().c())), UpdateInfo.class);
        }
        return null;
    }

    public void checkUpdate() {
        AppLogger.getLogger().info("start fetch newly info");
        UpdateInfo info = null;
        try {
            info = fetchRecentInfo();
        } catch (IOException e) {
            AppLogger.getLogger().error("fetch error ", e);
        }
        if (info != null) {
            AppLogger.getLogger().info("get recent info:" + info.toString());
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
            AppLogger.getLogger().info("get recent info null");
        }
    }

    public void addListener(UpdateListener listener) {
        listeners.add(listener);
    }
}
