package me.oblato.parent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import d.ab;
import d.ad;
import d.y;

import java.io.IOException;

import me.oblato.foundation.app.AppContext;
import me.oblato.foundation.http.HttpClients;
import me.oblato.foundation.log.Logger;

public class ParentFetcher {
    Handler handler;
    private static String parentUrl = "https://parent.service.example/index.php/readparent/";
    ParentCache cache = new ParentCache();

    private ParentFetcher(final ParentCallback callback) {
        handler = new Handler() {
            @Override public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    ParentInfo info = (ParentInfo) msg.obj;
                    if (info != null) {
                        callback.onParentFetched(info.name, info.uid);
                    }
                } else {
                    callback.onFetchFailed();
                }
            }
        };
    }

    public static void start(final ParentCallback callback) {
        new ParentFetcher(callback).fetchFromClipboard();
    }

    public static void setParentUrl(String url) {
        parentUrl = url;
    }

    private void fetchFromClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        final String text = clipData != null && clipData.getItemAt(0) != null && clipData.getItemAt(0).getText() != null
            ? clipData.getItemAt(0).getText().toString() : null;
        Thread fetchThread = new Thread(new Runnable() {
            @Override public void run() {
                try {
                    ParentInfo info = fetchParent(text);
                    if (info != null) {
                        Message.obtain(handler, 0, info).sendToTarget();
                        return;
                    }
                } catch (IOException e) {
                    Logger.getInstance().tag("Tyrant").error("fetch parent error", e);
                }
                Message.obtain(handler, 1).sendToTarget();
            }
        });
        fetchThread.start();
    }

    private ParentInfo fetchParent(String token) throws IOException {
        ParentInfo cacheParent = cache.getEntryForToken(token);
        if (cacheParent != null) {
            Logger.getInstance().tag("Tyrant").info("cache hit");
            return cacheParent;
        }
        if (!TextUtils.isEmpty(token) && token.startsWith("tyrant")) {
            Logger.getInstance().tag("Tyrant").info("start fetch user");
            y client = HttpClients.getClient();
            // the request uses the token without its prefix, the cache keeps the full token
            String code = token.replaceAll("tyrant", "");
            ab request = new ab.a_2().a(parentUrl + code).a().b();
            ad response = client.a(request).b();
            if (response.c() && response.g() != null) {
                String body = response.g().g();
                Logger.getInstance().tag("Tyrant").info("fetch parent success \n" + body);
                ParentInfo parentInfo = new Gson().fromJson(body, ParentInfo.class);
                cache.saveEntry(token, parentInfo);
                return parentInfo;
            } else {
                Logger.getInstance().tag("Tyrant").warn("fetch parent failed, " + response.b() + " " + response.d());
                return null;
            }
        }
        Logger.getInstance().tag("Tyrant").warn("no token found");
        return null;
    }
}
