/*
 * Looks up parent information for a code taken from the clipboard. start reads the text of the
 * primary clip's first item on the calling thread. A worker thread then checks ParentCache and
 * otherwise queries the server with the code. The worker reports through a Handler built on the
 * calling thread, which turns message 0 with a ParentInfo into onParentFetched and message 1 into
 * onFetchFailed. Results fetched from the server are cached under the full clipboard token.
 */
package me.oblato.parent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.OkHttpClient;

import java.io.IOException;

import me.oblato.android.AppContext;
import me.oblato.net.HttpClients;
import me.oblato.logging.Logger;

public class ParentFetcher {
    Handler handler;
    /**
     * Static and shared; the code is appended directly, so the URL needs a trailing slash.
     */
    private static String parentUrl = "https://parent.service.example/index.php/readparent/";
    ParentCache cache = new ParentCache();

    private ParentFetcher(final ParentCallback callback) {
        // The no-argument Handler binds to the Looper of the constructing thread, so start must
        // run on a thread that has one, and callbacks arrive there.
        handler = new Handler() {
            @Override public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    ParentInfo info = (ParentInfo) msg.obj;
                    // The worker sends what 0 only with non-null info, so this check never drops a
                    // real result.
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
        // Null when there is no clip or the first item has no text, and the worker then receives a
        // null token.
        final String text = clipData != null && clipData.getItemAt(0) != null && clipData.getItemAt(0).getText() != null
            ? clipData.getItemAt(0).getText().toString() : null;
        Thread fetchThread = new Thread(new Runnable() {
            @Override public void run() {
                try {
                    // Falls through to message 1 when info is null or after a logged exception, so
                    // the callback always hears exactly one outcome.
                    ParentInfo info = fetchParent(text);
                    if (info != null) {
                        Message.obtain(handler, 0, info).sendToTarget();
                        return;
                    }
                } catch (IOException e) {
                    Logger.getInstance().withTag("Tyrant").error("fetch parent error", e);
                } catch (JsonParseException e) {
                    Logger.getInstance().withTag("Tyrant").error("parse parent error", e);
                }
                Message.obtain(handler, 1).sendToTarget();
            }
        });
        fetchThread.start();
    }

    private ParentInfo fetchParent(String token) throws IOException {
        // A token without the tyrant prefix, including null, returns any cached entry, so once an
        // entry is saved, unrelated clipboard text still yields it.
        ParentInfo cacheParent = cache.getEntryForToken(token);
        if (cacheParent != null) {
            Logger.getInstance().withTag("Tyrant").info("cache hit");
            return cacheParent;
        }
        if (!TextUtils.isEmpty(token) && token.startsWith("tyrant")) {
            Logger.getInstance().withTag("Tyrant").info("start fetch user");
            OkHttpClient client = HttpClients.getClient();
            // the request uses the token without its prefix, the cache keeps the full token
            String code = token.replaceAll("tyrant", "");
            // replaceAll removes every occurrence, not only the leading one: tyrantab12 gives
            // ab12, and tyrantxtyranty gives xy.
            Request request = new Request.Builder().url(parentUrl + code).get().build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful() && response.body() != null) {
                // string() reads the whole body and closes it, so this branch needs no explicit
                // close.
                String body = response.body().string();
                Logger.getInstance().withTag("Tyrant").info("fetch parent success \n" + body);
                // A JsonParseException here propagates to the worker, which logs it and reports
                // failure, and nothing is cached.
                ParentInfo parentInfo = new Gson().fromJson(body, ParentInfo.class);
                cache.saveEntry(token, parentInfo);
                return parentInfo;
            } else {
                Logger.getInstance().withTag("Tyrant").warn("fetch parent failed, " + response.code() + " " + response.message());
                response.close();
                return null;
            }
        }
        Logger.getInstance().withTag("Tyrant").warn("no token found");
        return null;
    }
}
