package cn.dradanor.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading of the watch-face and photo lists: round faces as circles, square ones with
 * rounded corners. url may be a web address or a file path.
 */
public class GlideUtil {

    /**
     * Corner radius, in pixels, of loadRoundedImage.
     */
    private static final int CORNER_RADIUS = 20;

    public static void loadImage(Context context, String url, ImageView imageView, DiskCacheStrategy strategy) {
        Glide.with(context).load(url).diskCacheStrategy(strategy).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadRoundedImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).transform(new RoundedCorners(CORNER_RADIUS)).into(imageView);
    }
}
