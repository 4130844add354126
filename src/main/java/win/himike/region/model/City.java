/*
 * An immutable region record that can be passed in a Parcel, for example as an Intent extra.
 */
package win.himike.region.model;

import android.os.Parcel;
import android.os.Parcelable;

// A region: a province (level 1), a city (level 2) or a district (level 3); its id is its administrative code.
public class City implements Parcelable {
    private final int id;
    private final int parentId;
    private final String name;
    /**
     * Depth in the region tree, given by whoever builds the record and not derived from parentId.
     */
    private final int level;

    public City(int id, int parentId, String name, int level) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, parentId, name, level. createFromParcel reads in the same order
        // because Java evaluates constructor arguments left to right, so both must change
        // together.
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeString(name);
        dest.writeInt(level);
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in.readInt(), in.readInt(), in.readString(), in.readInt());
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
