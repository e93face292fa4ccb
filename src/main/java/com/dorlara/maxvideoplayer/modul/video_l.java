/*
 * Immutable record of one video's file path, display name and length, filled from one media-store
 * row.
 */
package com.dorlara.maxvideoplayer.modul;

/**
 * One video from the media store.
 */
public class video_l {

    /**
     * Full file path; its parent directory is what groups videos into folders.
     */
    private final String path;
    private final String name;
    private final long duration;

    public video_l(String path, String name, long duration) {
        this.path = path;
        this.name = name;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /**
     * Length in milliseconds.
     */
    public long getDuration() {
        return duration;
    }
}
