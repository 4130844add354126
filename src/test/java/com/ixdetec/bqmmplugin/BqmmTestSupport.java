/*
 * Helpers for Robolectric tests of the emoji SDK. start clears static singletons and the table
 * cache by reflection, then initialises the SDK on the test application; serve does the same after
 * aiming the API at a StubServer. install and await make asynchronous SDK work blocking by pumping
 * the main looper. find and text search view trees, and storedEmoji saves an emoji backed by a
 * real PNG file.
 */
package com.ixdetec.bqmmplugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.baseframe.db.DbHelper;
import com.ixdetec.bqmmplugin.rc.baseframe.db.table.TableInfo;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.download.DownloadCenter;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMConfig;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.EmojiPackageManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.PackageStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadManager;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.task.download.DownloadNotifier;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.DownloadStatusStore;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiBeanConverter;
import com.ixdetec.bqmmplugin.rc.sop.api.auth.TypedCallback;
import com.ixdetec.bqmmplugin.rc.sop.api.emoticonpackage.PackageApi;
import com.ixdetec.bqmmplugin.rc.sop.api.models.ApiResponse;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.EmoticonPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the SDK on a fresh test application; its singletons are dropped first. */
public final class BqmmTestSupport {

    private BqmmTestSupport() {
    }

    /**
     * Nulls each static instance field so nothing from an earlier test in the same JVM is reused.
     * getDeclaredField throws if a field is renamed.
     */
    public static Context start() throws Exception {
        clear(BQMM.class, "instance");
        clear(DbHelper.class, "instance");
        clear(PackageStore.class, "instance");
        clear(DownloadStatusStore.class, "instance");
        clear(EmojiPackageManager.class, "instance");
        clear(DownloadManager.class, "instance");
        clear(DownloadNotifier.class, "instance");
        // TableInfo's static CACHE map is emptied as well.
        Field cache = TableInfo.class.getDeclaredField("CACHE");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Context context = RuntimeEnvironment.getApplication();
        // The session key is reset before initConfig, so the SDK starts without one.
        BQMMConfig.setSessionKey(null);
        BQMM.getInstance().initConfig(context, "test-app", "test-secret");
        return context;
    }

    /** The replacement server on loopback, with the SDK pointed at it and started. */
    public static StubServer serve() throws Exception {
        StubServer server = StubServer.start();
        // start never touches the base URL, so setting it first survives the reset.
        BQMMConfig.setApiBaseUrl(server.emojiApiUrl());
        start();
        return server;
    }

    /** Downloads a package of the replacement server as the store does, until it counts as installed. */
    public static void install(String guid) throws InterruptedException {
        // The detail request and the download run asynchronously. await then pumps the looper
        // until the guid appears among installed packages, or fails after 15 seconds.
        new PackageApi().getPackageDetail(guid, new TypedCallback<EmoticonPackage>() {
            @Override
            public void onResponse(ApiResponse<EmoticonPackage> response) {
                DownloadCenter.getInstance().download(EmojiBeanConverter.toEmojiPackage(BQMM.getInstance().getApplicationContext(),
                        response.getData(), false));
            }

            @Override
            public void onError(Throwable error) {
                // An API error is rethrown as an assertion failure.
                throw new AssertionError(error);
            }
        });
        await(guid, () -> installedGuids().contains(guid));
    }

    public static List<String> installedGuids() {
        List<String> guids = new ArrayList<>();
        for (EmojiPackage installed : EmojiPackageManager.getInstance().getInstalledPackages()) {
            guids.add(installed.getGuid());
        }
        return guids;
    }

    /** Runs the main looper (where the SDK's answers land) until done holds. */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        // 15 seconds in all. done is checked before each pass, so a condition that already holds
        // returns at once.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // idle runs the tasks queued on the main looper; the 20 ms sleep lets background
            // threads progress before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The first view of the given type in a view tree, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, view -> true);
    }

    /**
     * Depth-first: the root, then its children in index order. The first view of the type that
     * passes match wins.
     */
    public static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView with this text, or null. */
    public static TextView text(View root, String text) {
        // isShown is false unless the view and all its ancestors are visible, and the text must
        // match exactly.
        return find(root, TextView.class, view -> view.isShown() && text.equals(view.getText().toString()));
    }

    private static void clear(Class<?> type, String name) throws Exception {
        // Works only on static fields, since the value is set on no object.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A stored, downloaded emoji whose thumbnail is a small PNG file. */
    public static Emoji storedEmoji(Context context, String code, boolean isEmoji) throws IOException {
        Emoji emoji = new Emoji();
        emoji.setGuid("guid-" + code);
        emoji.setEmoCode(code);
        emoji.setEmoText("text-" + code);
        emoji.setPackageId("pkg");
        emoji.setIsEmoji(isEmoji);
        // These URLs point at loopback and are not fetched here. The thumbnail and main image
        // paths both use the same local PNG.
        emoji.setThumbail("http://127.0.0.1/" + code + ".png");
        emoji.setMainImage("http://127.0.0.1/" + code + ".gif");
        // For code smile, the file is smile.png in the files directory and the guid is guid-smile;
        // a second call with the same code overwrites the file.
        File thumb = new File(context.getFilesDir(), code + ".png");
        FileOutputStream out = new FileOutputStream(thumb);
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        emoji.setPathofThumb(thumb.getAbsolutePath());
        emoji.setPathofImage(thumb.getAbsolutePath());
        PackageStore.getInstance().saveEmoji(emoji);
        return emoji;
    }
}
