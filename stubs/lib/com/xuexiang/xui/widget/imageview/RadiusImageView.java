// Replacement for XUI (com.xuexiang.xui): an image view clipped to a circle or to rounded corners.
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class RadiusImageView extends AppCompatImageView {
    private boolean circle;
    private int cornerRadius;

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (circle) {
                    int size = Math.min(w, h);
                    outline.setOval((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
                } else {
                    outline.setRoundRect(0, 0, w, h, cornerRadius);
                }
            }
        });
        setClipToOutline(true);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidateOutline();
    }

    /** The corner radius in pixels, used when the view is not a circle. */
    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidateOutline();
    }
}
