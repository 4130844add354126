/*
 * Groups photos under a name, cover path, date and bucket id, and keeps only entries whose file
 * exists according to FileUtils.fileIsExists. Photos arrive one at a time through addPhoto or as a
 * whole list through setPhotos. getPhotoPaths maps the kept photos to their paths. Equality and
 * hashing rest on bucket id plus name.
 */
package me.iwf.photopicker.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.FileUtils;

public class PhotoDirectory {

    private String coverPath;
    private String name;
    private long dateAdded;
    private String bucketId;
    private List<Photo> photos = new ArrayList<>();

    public String getCoverPath() {
        return coverPath;
    }

    /**
     * The photo is silently skipped when its file is missing.
     */
    public void addPhoto(int id, String imagePath) {
        if (FileUtils.fileIsExists(imagePath)) {
            photos.add(new Photo(id, imagePath));
        }
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setPhotos(List<Photo> photos) {
        if (photos == null) {
            return;
        }
        // Drops entries without an existing file; index only advances past kept entries.
        int index = 0;
        // Size is fixed up front, so each original element is visited once. For [a, missing b, c],
        // a is kept (index becomes 1), b is removed at index 1, then c is kept, leaving [a, c].
        // The caller's list itself is edited and adopted.
        for (int i = 0, size = photos.size(); i < size; i++) {
            Photo photo = photos.get(index);
            if (photo != null && FileUtils.fileIsExists(photo.getPath())) {
                index++;
            } else {
                photos.remove(index);
            }
        }
        this.photos = photos;
    }

    public String getName() {
        return name;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PhotoDirectory)) {
            return false;
        }
        PhotoDirectory other = (PhotoDirectory) object;
        // If either side lacks a bucket id, the two directories are never equal to another
        // instance, even with matching names. Otherwise both bucket id and name must match.
        boolean isSameBucketId = !TextUtils.isEmpty(bucketId)
            && !TextUtils.isEmpty(other.bucketId);
        if (isSameBucketId) {
            return (TextUtils.equals(bucketId, other.bucketId)) && TextUtils
                .equals(name, other.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (TextUtils.isEmpty(bucketId)) {
            if (TextUtils.isEmpty(name)) {
                return 0;
            }
            return name.hashCode();
        } else {
            int hash = bucketId.hashCode();
            if (!TextUtils.isEmpty(name)) {
                hash = hash * 31 + name.hashCode();
            }
            return hash;
        }
    }
}
