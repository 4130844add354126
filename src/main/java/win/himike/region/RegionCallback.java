/*
 * The host activity gets the city whose query returned no further entries.
 */
package win.himike.region;

import win.himike.region.model.City;

public interface RegionCallback {
    void onRegionSelected(City city);
}
