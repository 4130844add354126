// Plain stand-in for PhotoPicker's gallery screen: the device's pictures folder plays the gallery; it answers with the kept photos plus the newest ones, up to the count asked.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import me.iwf.photopicker.model.PhotoDirectory;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        ArrayList<String> selected = getIntent().getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        if (selected == null) selected = new ArrayList<>();

        // Only files directly in the public pictures folder are read, chosen by extension, whereas
        // PhotoPicker queries the media store for images in every folder.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        PhotoDirectory gallery = new PhotoDirectory();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (int i = 0; i < files.length; i++) {
                String name = files[i].getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                    gallery.addPhoto(i, files[i].getAbsolutePath());
                }
            }
        }
        ArrayList<String> result = new ArrayList<>(selected);
        for (String path : gallery.getPhotoPaths()) {
            if (result.size() >= max) break;
            if (!result.contains(path)) result.add(path);
        }
        if (!result.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, result));
        }
        finish();
    }
}
