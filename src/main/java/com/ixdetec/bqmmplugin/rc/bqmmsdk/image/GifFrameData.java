package com.ixdetec.bqmmplugin.rc.bqmmsdk.image;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The frames of a decoded GIF: one PNG file and one duration (ms) per frame. */
public class GifFrameData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String guid;
    private int frameCount;
    private List<String> framePaths = new ArrayList<>();
    private List<Integer> frameDurations = new ArrayList<>();

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /** Prefix of the frames' keys in the bitmap cache; the frame index is appended. */
    public String getBaseId() {
        return "gif_" + guid + "_";
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public List<String> getFramePaths() {
        return framePaths;
    }

    public List<Integer> getFrameDurations() {
        return frameDurations;
    }
}
