// Replacement for uCrop (com.yalantis.ucrop): crops the pictures it is given to their aspect ratios, without a crop screen, and returns the results.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Keeps the largest part of the middle of each picture that has the asked ratio (the whole
 * picture when none is asked), writes it to its destination in the asked format (JPEG unless
 * told) and finishes with RESULT_OK, or with UCrop.RESULT_ERROR and the exception under
 * UCrop.EXTRA_ERROR when a picture cannot be read or written.
 */
public class UCropActivity extends Activity {
    /** The gesture sets a crop screen allows: none, or scaling, rotating and resizing all. */
    public static final int NONE = 0;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Uri destination = in.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        ArrayList<String> sources = in.getStringArrayListExtra(UCrop.EXTRA_SOURCES);
        try {
            Intent result = new Intent();
            if (sources == null || sources.size() <= 1) {
                JSONObject crop = crop(in.getParcelableExtra(UCrop.EXTRA_INPUT_URI), destination, 0);
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, destination)
                        .putExtra("com.yalantis.ucrop.ImageWidth", crop.getInt("imageWidth"))
                        .putExtra("com.yalantis.ucrop.ImageHeight", crop.getInt("imageHeight"))
                        .putExtra("com.yalantis.ucrop.OffsetX", crop.getInt("offsetX"))
                        .putExtra("com.yalantis.ucrop.OffsetY", crop.getInt("offsetY"))
                        .putExtra("com.yalantis.ucrop.CropAspectRatio", (float) crop.getDouble("aspectRatio"));
            } else {
                File folder = "file".equals(destination.getScheme()) ? new File(destination.getPath()).getParentFile() : getCacheDir();
                JSONArray crops = new JSONArray();
                for (int i = 0; i < sources.size(); i++) {
                    String source = sources.get(i);
                    Uri from = source.contains("://") ? Uri.parse(source) : Uri.fromFile(new File(source));
                    crops.put(crop(from, Uri.fromFile(new File(folder, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg")), i));
                }
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, crops.toString());
            }
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    /** Crops picture index of the request from source to destination and describes the result. */
    private JSONObject crop(Uri source, Uri destination, int index) throws Exception {
        Bitmap picture = read(source, getIntent().getIntExtra(UCrop.EXTRA_MAX_BITMAP_SIZE, 0));
        int width = picture.getWidth();
        int height = picture.getHeight();
        float[] ratiosX = getIntent().getFloatArrayExtra(UCrop.EXTRA_RATIO_X);
        float[] ratiosY = getIntent().getFloatArrayExtra(UCrop.EXTRA_RATIO_Y);
        if (ratiosX != null && ratiosX.length > 0) {
            int r = Math.min(index, ratiosX.length - 1);
            float ratio = ratiosX[r] / ratiosY[r];
            if (ratio > 0 && width / (float) height > ratio) {
                width = Math.round(height * ratio);
            } else if (ratio > 0) {
                height = Math.round(width / ratio);
            }
        }
        int offsetX = (picture.getWidth() - width) / 2;
        int offsetY = (picture.getHeight() - height) / 2;
        Bitmap cropped = Bitmap.createBitmap(picture, offsetX, offsetY, width, height);
        String format = getIntent().getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            cropped.compress(format != null ? Bitmap.CompressFormat.valueOf(format) : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new JSONObject().put("outPutPath", destination.getPath()).put("imageWidth", width)
                .put("imageHeight", height).put("offsetX", offsetX).put("offsetY", offsetY)
                .put("aspectRatio", width / (double) height);
    }

    /** Reads the picture, halved as often as needed to keep its sides within maxSize (0: any size). */
    private Bitmap read(Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap picture = BitmapFactory.decodeStream(in, null, options);
            if (picture == null) {
                throw new IOException("not a picture: " + uri);
            }
            return picture;
        }
    }
}
