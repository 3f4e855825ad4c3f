// Replacement for CZXing (me.devilsen.czxing): the scan box drawn over the camera picture, a clear square in a dimmed frame with a hint below.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

/**
 * Dims everything but a centred box of the set size, moved down by the top offset, marks the box
 * with corner lines and a scan line in the first scan line colour, and writes the notice text
 * under it.
 */
public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maskColor = 0x88000000;
    private int cornerColor = Color.WHITE;
    private int scanLineColor = Color.WHITE;
    private int boxTopOffset;
    private int boxWidth;
    private int boxHeight;
    private String noticeText = "";

    public ScanBoxView(Context context) {
        super(context);
        boxWidth = boxHeight = (int) (200 * getResources().getDisplayMetrics().density);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaskColor(int color) {
        maskColor = color;
        invalidate();
    }

    public void setBoxTopOffset(int offset) {
        boxTopOffset = offset;
        invalidate();
    }

    public void setBorderSize(int width, int height) {
        boxWidth = width;
        boxHeight = height;
        invalidate();
    }

    public void setCornerColor(int color) {
        cornerColor = color;
        invalidate();
    }

    public void setScanLineColor(List<Integer> colors) {
        if (!colors.isEmpty()) {
            scanLineColor = colors.get(0);
            invalidate();
        }
    }

    /** This box draws no torch icon, so there is none to hide. */
    public void invisibleFlashLightIcon() {
    }

    public void setScanNoticeText(String text) {
        noticeText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - boxWidth) / 2f;
        float top = Math.max(0, (getHeight() - boxHeight) / 2f + boxTopOffset);
        float right = left + boxWidth;
        float bottom = top + boxHeight;
        paint.setColor(maskColor);
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, getWidth(), bottom, paint);
        float corner = boxWidth / 10f;
        float stroke = corner / 5;
        paint.setColor(cornerColor);
        canvas.drawRect(left, top, left + corner, top + stroke, paint);
        canvas.drawRect(left, top, left + stroke, top + corner, paint);
        canvas.drawRect(right - corner, top, right, top + stroke, paint);
        canvas.drawRect(right - stroke, top, right, top + corner, paint);
        canvas.drawRect(left, bottom - stroke, left + corner, bottom, paint);
        canvas.drawRect(left, bottom - corner, left + stroke, bottom, paint);
        canvas.drawRect(right - corner, bottom - stroke, right, bottom, paint);
        canvas.drawRect(right - stroke, bottom - corner, right, bottom, paint);
        paint.setColor(scanLineColor);
        canvas.drawRect(left + stroke, (top + bottom) / 2 - stroke / 4, right - stroke, (top + bottom) / 2 + stroke / 4, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(noticeText, getWidth() / 2f, bottom + paint.getTextSize() * 2, paint);
    }
}
