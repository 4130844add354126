/*
 * Builds the dependency component in every process of the app. Only in the main process does it
 * also set up logging, the list and decoration factories, analytics, crash reporting, toasts and a
 * global RxJava error handler. That handler shows the server's message for a refused HTTP request,
 * found through messageOf, and passes every other stream error to the thread's uncaught handler.
 */
package me.oblato.ryze.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.support.multidex.MultiDex;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

import me.ele.jarvis_core.ComponentFactories;
import me.oblato.gaia.Channel;
import me.oblato.ryze.base.inject.PresenterComponent;
import me.oblato.ryze.base.inject.PresenterVisitor;
import me.oblato.ryze.data.module.AppModule;
import me.oblato.ryze.util.ToastUtils;

import org.json.JSONObject;

import retrofit2.HttpException;

public class RyzeApplication extends Application {

    /**
     * Null until onCreate runs; StateDecoration reads it through getAppComponent.
     */
    private PresenterVisitor appComponent;

    public PresenterVisitor getAppComponent() {
        return appComponent;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate builds the component.
        MultiDex.install(this);
    }

    private static boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // A match needs both this pid and the package name. Example: a secondary process named
            // "<package>:push" fails the name check.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appComponent = PresenterComponent.builder()
                .appModule(new AppModule(this))
                .build();

        // Other processes get only the dependency component.
        if (isMainProcess(this)) {
            initLogger();
            ComponentFactories.setListFactory(new AppListStyle.AppListStyleFactory());
            ComponentFactories.setDecorationFactory(new StateDecoration.StateDecorationFactory());
            UMConfigure.init(this, "", Channel.getChannel(), 1, null);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
            CrashReport.initCrashReport(getApplicationContext(), "", false);
            CrashReport.setAppChannel(getApplicationContext(), Channel.getChannel());
            ToastUtils.setContext(this);
            // RxJava hands this handler errors that no subscriber received, usually wrapped in
            // another exception, which is why the cause is checked.
            RxJavaPlugins.setErrorHandler(RyzeApplication::onStreamError);
        }
    }

    /**
     * A request the server refused ({"message"} of a 4xx) that its caller left unhandled shows the server's message
     * and the app goes on; any other stream error goes on uncaught, as it would with no handler.
     */
    private static void onStreamError(Throwable error) throws Exception {
        if (!(error.getCause() instanceof HttpException)) {
            Thread thread = Thread.currentThread();
            // Gives the error to the current thread's handler, so it ends the same way an uncaught
            // exception would.
            thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
            return;
        }
        String message = messageOf(error.getCause());
        // The error can arrive on any thread, so the toast is posted to the main thread.
        AndroidSchedulers.mainThread().scheduleDirect(() -> ToastUtils.showToast(message));
    }

    /**
     * What a failed request shows: the server's {"message"} when it refused the request, else the error's own message.
     */
    public static String messageOf(Throwable error) {
        if (!(error instanceof HttpException)) {
            return error.getMessage();
        }
        HttpException refusal = (HttpException) error;
        try {
            String body = refusal.response().errorBody().string();
            // Example: the body {"message":"Token expired"} gives "Token expired", and a body
            // without that key gives "". A body that is not JSON gives the HTTP status message, as
            // does a failure to read or parse the body.
            return body.startsWith("{") ? new JSONObject(body).optString("message") : refusal.message();
        } catch (Exception unreadable) {
            return refusal.message();
        }
    }

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy
                .newBuilder()
                .tag("Ryze")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false drops every message, including the launch line below.
                return false;
            }
        });
        Logger.i("Launched...%d", Process.myPid());
    }
}
