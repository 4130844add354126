package me.oblato.ryze.data.remote;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMConfig;

import me.oblato.gaia.check.UpdateChecker;
import me.oblato.gaia.report.ReportClient;

/**
 * The addresses of the servers the app talks to. A start or a test points them elsewhere before
 * the app component is built.
 */
public final class ServerSettings {
    /** base URL of {@link ApiService} */
    public static String api = "https://api.example/";
    /** where uploaded images are served */
    public static String media = "http://static.media.example/";
    /** where uploaded video and audio are served */
    public static String storage = "http://bucket.storage.example/";
    /** host:port of the upload endpoint; null keeps the upload SDK's own hosts */
    public static String upload;
    public static String staticFiles = "http://static.app.example/";
    public static String cdn = "http://static.cdn-host.example/";
    public static String images = "http://images.example/";
    public static String report = "https://report.example/index.php/";
    public static String parent = "https://api.example/index.php/readparent/";
    /** the app id and secret of the emoji server (none ships with the app); a start or a test sets them beside pointAt */
    public static String emojiAppId = "";
    public static String emojiAppSecret = "";

    private ServerSettings() {
    }

    /** Points every address at one server: the API at apiUrl (with index.php/ and the emoji API bqmm below it), files at fileUrl. */
    public static void pointAt(String apiUrl, String fileUrl, String uploadHost) {
        api = apiUrl;
        media = storage = staticFiles = cdn = images = fileUrl;
        upload = uploadHost;
        report = apiUrl + "index.php/";
        parent = apiUrl + "index.php/readparent/";
        UpdateChecker.setServerUrl(report);
        ReportClient.setServerUrl(report);
        BQMMConfig.setApiBaseUrl(apiUrl + "bqmm");
    }
}
