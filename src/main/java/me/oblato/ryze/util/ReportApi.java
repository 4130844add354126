/*
 * Sends two fire-and-forget HTTP calls on the shared OkHttp client against the report base URL: a
 * PUT with a fixed JSON body, and a POST that carries a channel mark and a user id. Both calls are
 * enqueued, so the methods return before the server answers, and the callbacks only log the
 * outcome.
 */
package me.oblato.ryze.util;

import java.io.IOException;

import me.oblato.net.HttpClients;
import me.oblato.ryze.data.remote.ServerSettings;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 报告统计api
 *
 */
public class ReportApi {

    public static void requestChannel() {
        MediaType type = MediaType.parse("application/json; charset=UTF-8");
        RequestBody body = RequestBody.create(type, "{\"type\":0}");
        Request request = new Request.Builder()
                .url(ServerSettings.report + "public/channel/25")
                .put(body)
                .build();
        HttpClients.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                com.orhanobut.logger.Logger.d(response);
                // Closing releases the connection back to the pool; the body is never read.
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                com.orhanobut.logger.Logger.d(e);
            }
        });
    }

    public static void reportUserMark(String channel, int uid) {
        MediaType type = MediaType.parse("application/json; charset=UTF-8");
        // 转义引号和反斜杠，避免破坏JSON结构
        String mark = String.valueOf(channel).replace("\\", "\\\\").replace("\"", "\\\"");
        // Built by concatenation: channel a"b with uid 7 becomes {"mark":"a\"b","uid":7}.
        RequestBody body = RequestBody.create(type, "{\"mark\":\""+ mark + "\",\"uid\":" + uid + "}");
        Request request = new Request.Builder()
                .url(ServerSettings.report + "application/me.oblato.ryze")
                .post(body)
                .build();
        HttpClients.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                com.orhanobut.logger.Logger.d(response);
                response.close();
            }

            @Override
            public void onFailure(Call call, IOException e) {
                com.orhanobut.logger.Logger.d(e);
            }
        });
    }
}
