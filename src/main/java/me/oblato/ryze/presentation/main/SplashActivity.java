/*
 * Startup screen: it hides the system bars, asks for storage and camera permissions, and on a
 * grant unpacks the bundled calendar archive into the app directory when no calendar database
 * exists yet, then moves on. onCreate calls setFullScreen, builds the permission helper bound to
 * this activity and then calls requestPermissions. The permission result leads either to
 * navigateNext or to a dialog that points the user to the system settings. navigateNext picks
 * between the main screen and the guide by checking for the "once" key in the default preferences.
 */
package me.oblato.ryze.presentation.main;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import me.oblato.foundation.util.SharedPrefs;
import me.oblato.ryze.data.remote.MainScheduler;
import me.oblato.ryze.share.IosDialog;
import me.oblato.ryze.util.IntentUtil;
import me.oblato.ryze.almanac.AlmanacConstants;
import me.oblato.ryze.almanac.CalendarArchive;

public class SplashActivity extends android.support.v7.app.AppCompatActivity {

  /**
   * Created in onCreate before requestPermissions reads it, so that order must be kept.
   */
  private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFullScreen();
    rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
    requestPermissions();
  }

  // Opens the main screen once the guide has been seen, otherwise the guide.
  private void navigateNext() {
    if (SharedPrefs.getDefaultPrefs().contains("once")) {
      // Both branches build the same chain with 500 milliseconds on MainScheduler, but only this
      // branch passes an error handler, f_2::a.
      Observable.just(1).delay(500L, TimeUnit.MILLISECONDS).compose(MainScheduler.get()).subscribe((Consumer<Integer>) value -> {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
      }, (Consumer<Throwable>) Logger::d);
    } else {
      Observable.just(1).delay(500L, TimeUnit.MILLISECONDS).compose(MainScheduler.get()).subscribe(value -> {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
      });
    }
  }

  private void requestPermissions() {
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        .subscribe(granted -> {
          // Only a true result continues; anything else shows the settings dialog, and both of its
          // buttons finish this activity.
          if (granted) {
            // Unpack the bundled calendar data on first start.
            io.reactivex.Completable.fromCallable(() -> {
              // The asset is opened only while hasCalendarDb is false, so later starts skip the
              // copy; the empty success callback ignores the returned true.
              if (!CalendarArchive.hasCalendarDb()) {
                InputStream is = getApplication().getResources().getAssets().open("calendar.zip");
                CalendarArchive.unzip(is, AlmanacConstants.appDir);
              }
              return true;
            }).compose(MainScheduler.get()).subscribe(() -> {
            }, Logger::d);
            navigateNext();
          } else {
            showPermissionDialog();
          }
        });
  }

  private void showPermissionDialog() {
    new IosDialog.Builder(this).setTitle("请设置权限")
        .setContent("应用需要照相及存储权限,请到应用【权限】中启用")
        .setOkButton("去设置", content -> {
          IntentUtil.openAppSettings(this);
          finish();
        })
        .setCancelButton("取消", v -> finish())
        .show();
  }

  private void setFullScreen() {
    // API 16 to 18 take the first branch; from API 19 the navigation and status bars are hidden
    // with the sticky immersive flag, so a swipe shows them only for a moment.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < 19) {
      View v = this.getWindow().getDecorView();
      v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    } else if (Build.VERSION.SDK_INT >= 19) {
      View decorView = getWindow().getDecorView();
      int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      decorView.setSystemUiVisibility(uiOptions);
    }
  }
}
