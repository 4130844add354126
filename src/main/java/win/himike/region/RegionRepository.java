/*
 * Loads the whole list into an insertion-ordered map keyed by id, then answers child lists,
 * lookups and upward paths from memory. Levels are computed while reading, so a parent must come
 * before its children.
 */
package win.himike.region;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import win.himike.region.model.City;

// The regions of the bundled list (raw resource citycode: "id,parentId,name" per line, parents first; the top regions have parent 1).
public class RegionRepository {
    private static final int ROOT = 1;
    private final Map<Integer, City> cities = new LinkedHashMap<>();

    public RegionRepository(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(ResourceIds.IntegerIds.citycode), Charset.forName("UTF-8")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Limit 3 keeps commas inside the name. Shorter lines are skipped, and non-numeric
                // ids throw NumberFormatException out of the constructor.
                String[] fields = line.split(",", 3);
                if (fields.length < 3) continue;
                int id = Integer.parseInt(fields[0].trim());
                int parentId = Integer.parseInt(fields[1].trim());
                City parent = cities.get(parentId);
                // A region whose parent was not read earlier gets level 1, as does a top region
                // when id 1 is not listed; any other region gets its parent's level plus one. A
                // repeated id replaces the entry but keeps its first position.
                cities.put(id, new City(id, parentId, fields[2].trim(), parent == null ? 1 : parent.getLevel() + 1));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the region list", e);
        }
    }

    // The regions under parentId, if they are not deeper than maxLevel.
    public ArrayList<City> query(int parentId, int maxLevel) {
        ArrayList<City> children = new ArrayList<>();
        for (City city : cities.values()) {
            if (city.getParentId() == parentId && city.getLevel() <= maxLevel) children.add(city);
        }
        return children;
    }

    public City find(int id) {
        return cities.get(id);
    }

    // The region and the regions above it, nearest first.
    public List<City> findPath(int id) {
        List<City> path = new ArrayList<>();
        // Stops at ROOT, which is left out, or at an id not in the map; an unknown id gives an
        // empty list.
        for (City city = cities.get(id); city != null && city.getId() != ROOT; city = cities.get(city.getParentId())) {
            path.add(city);
        }
        return path;
    }
}
