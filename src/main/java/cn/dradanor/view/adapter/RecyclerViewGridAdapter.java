/*
 * Fills a grid with image previews, loading each item's URL into the iv view through GlideUtil
 * with disk caching turned off.
 */
package cn.dradanor.view.adapter;

import android.widget.ImageView;

import cn.dradanor.entity.ImageViewInfo;
import cn.dradanor.utils.GlideUtil;
import cn.dortafen.sport.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

public class RecyclerViewGridAdapter extends SmartRecyclerAdapter<ImageViewInfo> {

    public RecyclerViewGridAdapter() {
        super(R.layout.adapter_item_image_preview);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, ImageViewInfo item, int position) {
        if (item != null) {
            final ImageView imageView = holder.findViewById(R.id.iv);
            GlideUtil.loadImage(imageView.getContext(), item.getUrl(), imageView, DiskCacheStrategy.NONE);
            // Stores the URL on the view under the iv id, so code holding the view can tell which
            // URL it shows. A null item leaves the previous image and tag in place.
            imageView.setTag(R.id.iv, item.getUrl());
        }
    }
}
