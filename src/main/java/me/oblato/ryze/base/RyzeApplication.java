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

import java.util.List;

import me.ele.jarvis_core.ComponentFactories;
import me.oblato.gaia.Channel;
import me.oblato.ryze.base.inject.PresenterComponent;
import me.oblato.ryze.base.inject.PresenterVisitor;
import me.oblato.ryze.data.module.AppModule;
import me.oblato.ryze.util.ToastUtils;

public class RyzeApplication extends Application {

    private PresenterVisitor appComponent;

    public PresenterVisitor getAppComponent() {
        return appComponent;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private static boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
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

        if (isMainProcess(this)) {
            initLogger();
            ComponentFactories.setListFactory(new AppListStyle.AppListStyleFactory());
            ComponentFactories.setDecorationFactory(new StateDecoration.StateDecorationFactory());
            UMConfigure.init(this, "", Channel.getChannel(), 1, null);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
            CrashReport.initCrashReport(getApplicationContext(), "", false);
            CrashReport.setAppChannel(getApplicationContext(), Channel.getChannel());
            ToastUtils.setContext(this);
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
                return false;
            }
        });
        Logger.i("Launched...%d", Process.myPid());
    }
}
