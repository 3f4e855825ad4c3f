// Replacement for XUI (com.xuexiang.xui): the Glide options the app loads its preview images with.
package com.xuexiang.xui.widget.imageview.preview.loader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideMediaLoader {

    private GlideMediaLoader() {
    }

    /** Keeps both the fetched image and its resized copies on disk, since previews are shown again and again. */
    public static RequestOptions getRequestOptions() {
        return RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
    }
}
