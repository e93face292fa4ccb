/*
 * Builds the app's folder list from one media-store query on each onCreate. Rows come back sorted
 * by file path, so each folder joins the list in the order its first video appears. For example,
 * a.mp4, c.mp4 and trips/b.mp4 under /sdcard/Movies give /sdcard/Movies first, then
 * /sdcard/Movies/trips. List positions are the adapter's, so a tap maps straight back to a folder
 * path.
 */
package com.dorlara.maxvideoplayer;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlara.maxvideoplayer.Activity.PrivacyPolicyActivity;
import com.dorlara.maxvideoplayer.Utiles.CommonUtilities;
import com.dorlara.maxvideoplayer.modul.video_l;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads the device's videos into CommonUtilities.video_list and lists the folders that hold them;
 * a tapped folder opens video_list_all_data.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Replaced rather than cleared on each creation, so recreating the activity does not add
        // duplicate videos.
        CommonUtilities.video_list = new ArrayList<>();
        final ArrayList<String> folders = new ArrayList<>();
        // The projection order fixes the column indexes 0, 1 and 2 read below.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATA);
        while (cursor.moveToNext()) {
            video_l video = new video_l(cursor.getString(0), cursor.getString(1), cursor.getLong(2));
            CommonUtilities.video_list.add(video);
            // The exact parent path, as video_list_all_data compares it with File.getParent().
            String folder = new File(video.getPath()).getParent();
            // This linear contains check keeps one entry per folder; an empty store leaves both
            // lists empty.
            if (!folders.contains(folder)) {
                folders.add(folder);
            }
        }
        cursor.close();

        ListView folderList = findViewById(R.id.folder_list);
        folderList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, folders));
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The folder path goes to the next screen under the extra key FolderPath.
                startActivity(new Intent(MainActivity.this, video_list_all_data.class)
                        .putExtra("FolderPath", folders.get(position)));
            }
        });

        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PrivacyPolicyActivity.class));
            }
        });
    }
}
