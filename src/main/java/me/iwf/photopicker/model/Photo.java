/*
 * A photo with a numeric id and a file path; equals and hashCode compare only the id, so two
 * photos with the same id but different paths count as equal.
 */
package me.iwf.photopicker.model;

public class Photo {

    private int id;
    private String path;

    public Photo() {

    }

    public Photo(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Photo)) {
            return false;
        }
        Photo other = (Photo) object;
        return id == other.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
