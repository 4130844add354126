/*
 * Abstract host activity for region picking. It sets its layout and reads a depth limit from the
 * launching intent. On first creation it puts a RegionListFragment holding the first list into the
 * container. Subclasses supply onRegionSelected.
 */
package win.himike.region;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import win.himike.region.model.City;

public abstract class RegionActivity extends AppCompatActivity implements RegionCallback {
    /**
     * Default depth when the intent has no "level" extra; every repository query and list fragment
     * gets it.
     */
    private int level = 3;

    /**
     * Zero means use activity_region; an override must still contain a view with
     * ViewIds.container.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId() == 0 ? ResourceIds.LayoutIds.activity_region : getLayoutId());
        if (getIntent().hasExtra("level")) {
            level = getIntent().getIntExtra("level", 3);
        }
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            showRegionFragment();
        }
    }

    private void showRegionFragment() {
        RegionRepository rep = new RegionRepository(this);
        // The first list comes from querying ID 1; each later list comes from querying a clicked
        // city's ID.
        ArrayList<City> provinces = rep.query(1, level);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(ResourceIds.ViewIds.container, RegionListFragment.newInstance(provinces, level))
                .commit();
    }

}
