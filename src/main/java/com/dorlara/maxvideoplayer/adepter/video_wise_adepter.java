/*
 * RecyclerView adapter that shows one row per video_l in the built-in two-line list item, with the
 * name above the length. It keeps the caller's list itself, so getItemCount and binding follow
 * that list. ViewHolder looks up the two text views once per inflated row.
 */
package com.dorlara.maxvideoplayer.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlara.maxvideoplayer.modul.video_l;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A row a video: its name, and its length as minutes and seconds.
 */
public class video_wise_adepter extends RecyclerView.Adapter<video_wise_adepter.ViewHolder> {

    private final Context context;
    private final ArrayList<video_l> video_list;

    public video_wise_adepter(Context context, ArrayList<video_l> video_list) {
        this.context = context;
        this.video_list = video_list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        video_l video = video_list.get(position);
        // Whole seconds, truncated: 65000 ms gives 65 s, shown as 1:05. Minutes do not roll over
        // into hours, so 3725000 ms shows 62:05. Locale.US keeps the digits ASCII.
        long seconds = video.getDuration() / 1000;
        holder.name.setText(video.getName());
        holder.duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
    }

    @Override
    public int getItemCount() {
        return video_list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView duration;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            duration = itemView.findViewById(android.R.id.text2);
        }
    }
}
