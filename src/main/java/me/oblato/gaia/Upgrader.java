/*
 * Builds and wires the upgrade components from a Builder, then runs the version step and the
 * update check in order on one background thread. The update checker passes its results to the
 * downloader and then the installer. The version history reports to the caller's strategy and to
 * the report client. Builder flags are applied once, at construction.
 */
package me.oblato.gaia;

import android.content.Context;

import me.oblato.gaia.check.UpdateChecker;
import me.oblato.gaia.dialog.UpgradeManager;
import me.oblato.gaia.download.Downloader;
import me.oblato.gaia.report.ReportClient;
import me.oblato.gaia.version.VersionHistory;
import me.oblato.gaia.version.VersionListener;

public class Upgrader {
    public Context context;
    public UpgradeManager installer;
    public VersionHistory scheduler;
    public UpdateChecker checker;
    public ReportClient notifier;
    public Downloader downloader;

    private Upgrader(Builder builder) {
        this.context = builder.context;

        scheduler = new VersionHistory(context);
        // builder.strategy is passed as is, and stays null if setStrategy was never called.
        scheduler.addListener(builder.strategy);

        checker = new UpdateChecker(context);

        downloader = new Downloader(context);
        installer = new UpgradeManager(context, downloader);
        notifier = new ReportClient(builder.context);
        scheduler.addListener(notifier);

        // The downloader is registered before the installer, so it hears onUpdateFound first,
        // because UpdateChecker calls listeners in insertion order.
        checker.addListener(downloader);

        checker.addListener(installer);

        // silent defaults to false, so setForced receives true unless setSilent(true) was called.
        installer.setForced(!builder.silent);

        installer.setAlwaysShow(builder.showDialog);
    }

    public void start() {
        // Each call spawns a new thread, so calling start twice runs both steps twice,
        // concurrently.
        Thread initUpdateThread = new Thread(new Runnable() {
            @Override public void run() {
                // checkUpgrade finishes before checkUpdate begins because both run in sequence on
                // this thread.
                scheduler.checkUpgrade();
                checker.checkUpdate();
            }
        });
        initUpdateThread.start();
    }

    /**
     * Defaults are silent false and showDialog true; build passes the Builder itself to the
     * private constructor.
     */
    public static class Builder {

        private boolean silent = false;
        private boolean showDialog = true;

        private VersionListener strategy;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStrategy(VersionListener strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public Upgrader build() {
            return new Upgrader(this);
        }

        public Builder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }
    }
}
