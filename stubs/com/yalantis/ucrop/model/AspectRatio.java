// Stand-in for uCrop's AspectRatio: a width:height choice (its title is for a picker this stand-in does not show).
package com.yalantis.ucrop.model;

public class AspectRatio {
    private final float x, y;

    public AspectRatio(String title, float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getAspectRatioX() {
        return x;
    }

    public float getAspectRatioY() {
        return y;
    }
}
