// Replacement for uCrop (com.yalantis.ucrop): a named width-to-height ratio to crop to.
package com.yalantis.ucrop.model;

/** The title names the ratio on a crop screen's tab, which is not shown here. */
public class AspectRatio {
    private final float x;
    private final float y;

    public AspectRatio(String title, float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
