// Stand-in for RongCloud IMKit's PictureSelectorActivity: lists the pictures of this machine's media store; a tap hands the chosen one back.
package io.rong.imkit.plugin.image;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<Uri> pictures = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) pictures.add(ContentUris.withAppendedId(images, cursor.getLong(0)));
            cursor.close();
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, pictures));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Uri> chosen = new ArrayList<>();
            chosen.add(pictures.get(position));
            // IMKit's picker allows several pictures and a send-original choice; this stub returns
            // exactly one, with sendOrigin fixed false.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("android.intent.extra.RETURN_RESULT", chosen)
                    .putExtra("sendOrigin", false));
            finish();
        });
        setContentView(list);
    }
}
