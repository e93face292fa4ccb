package com.dorlara.maxvideoplayer.Utiles;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dorlara.maxvideoplayer.modul.video_l;

import java.io.File;
import java.util.ArrayList;

public class CommonUtilities {

    /**
     * Every video on the device, filled by MainActivity from the media store.
     */
    public static ArrayList<video_l> video_list = new ArrayList<>();

    /**
     * Returns the paths of the videos that lie directly in folder, not in its subfolders.
     */
    public static ArrayList<String> getFolderMedia(Context context, String folder) {
        ArrayList<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA},
                MediaStore.Video.Media.DATA + " LIKE ?", new String[]{folder + "/%"}, null);
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // LIKE also matches the videos of subfolders; only direct children are kept.
            if (folder.equals(new File(path).getParent())) {
                paths.add(path);
            }
        }
        cursor.close();
        return paths;
    }
}
