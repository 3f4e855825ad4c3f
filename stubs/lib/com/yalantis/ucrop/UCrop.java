// Replacement for uCrop (com.yalantis.ucrop): starts UCropActivity to crop pictures to an aspect ratio; the result comes back under "com.yalantis.ucrop.OutputUri".
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.model.AspectRatio;

import java.util.ArrayList;

/**
 * One picture is cropped from the source to the destination, which comes back as a Uri under
 * EXTRA_OUTPUT_URI. Given a list of several pictures, each is cropped to its own file beside the
 * destination, and EXTRA_OUTPUT_URI holds a JSON array with one object per picture (outPutPath,
 * imageWidth, imageHeight, offsetX, offsetY, aspectRatio).
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_SOURCES = "com.yalantis.ucrop.Sources";
    static final String EXTRA_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_BITMAP_SIZE = "com.yalantis.ucrop.MaxBitmapSize";
    static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormat";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination, ArrayList<String> sources) {
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
        intent.putStringArrayListExtra(EXTRA_SOURCES, sources);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination, null);
    }

    /** Crops every picture of sources (paths or uris), the first being source. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> sources) {
        return new UCrop(source, destination, sources);
    }

    /** Crops to x wide by y high, the largest such part of the middle of the picture. */
    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra(EXTRA_RATIO_X, new float[]{x});
        intent.putExtra(EXTRA_RATIO_Y, new float[]{y});
        return this;
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    /**
     * The crop screen's image loader. No crop screen is shown here, the pictures are read
     * straight from their uris, so the engine is not needed.
     */
    public void setImageEngine(UCropImageEngine engine) {
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    /** The result goes to fragment's onActivityResult under requestCode. */
    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent.setClass(context, UCropActivity.class), requestCode);
    }

    /**
     * How the cropping is done. Only the ratios, the largest picture size read and the file format
     * change the result; the rest sets the look and gestures of a crop screen, which is not shown
     * here, and is taken without effect.
     */
    public static class Options {
        final Bundle bundle = new Bundle();

        /** One ratio per picture of a several-picture crop, in their order. */
        public void setMultipleCropAspectRatio(AspectRatio... ratios) {
            float[] x = new float[ratios.length];
            float[] y = new float[ratios.length];
            for (int i = 0; i < ratios.length; i++) {
                x[i] = ratios[i].getX();
                y[i] = ratios[i].getY();
            }
            bundle.putFloatArray(EXTRA_RATIO_X, x);
            bundle.putFloatArray(EXTRA_RATIO_Y, y);
        }

        /** Pictures are read at most this many pixels on a side. */
        public void setMaxBitmapSize(int maxBitmapSize) {
            bundle.putInt(EXTRA_MAX_BITMAP_SIZE, maxBitmapSize);
        }

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void setAllowedGestures(int scale, int rotate, int aspectRatio) {
        }

        public void setToolbarTitle(String title) {
        }

        public void setCropGridStrokeWidth(int width) {
        }

        public void setCropFrameStrokeWidth(int width) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setDimmedLayerColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setCropGridColor(int color) {
        }

        public void setCropFrameColor(int color) {
        }
    }
}
