// Stand-in for RongCloud IMKit's AMapLocationActivity (a map service): hands back this machine's last known location, if it has one.
package io.rong.imkit.plugin.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.Locale;

public class AMapLocationActivity extends Activity {
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        if (best == null) {
            setResult(RESULT_CANCELED);
        } else {
            // IMKit lets the user pick a place on a map; here poi only repeats the coordinates and
            // thumb is empty.
            setResult(RESULT_OK, new Intent().putExtra("lat", best.getLatitude()).putExtra("lng", best.getLongitude())
                    .putExtra("poi", String.format(Locale.US, "%.5f, %.5f", best.getLatitude(), best.getLongitude()))
                    .putExtra("thumb", ""));
        }
        finish();
    }
}
