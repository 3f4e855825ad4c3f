/*
 * SmartRefresh list adapter that shows each dial market entry as one preview image loaded with
 * Glide.
 */
package cn.dradanor.view.adapter;

import cn.ralravik.view.ShapedImageView;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dortafen.sport.R;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class MoreWatchFaceAdapter extends SmartRecyclerAdapter<FaceMoreDetailBean> {
    int circleMode;
    public MoreWatchFaceAdapter(int circleMode) {
        super(R.layout.adapter_item_dial_market);
        this.circleMode = circleMode;
    }



    @Override
    protected void onBindViewHolder(SmartViewHolder holder, FaceMoreDetailBean model, int position) {
        // Null items are skipped, leaving the recycled row as it was.
        if (model != null) {
            ShapedImageView imageView = holder.findViewById(R.id.iv);
            // circleMode 0 draws the preview as a circle; any other value draws it without the
            // circle.
            if(circleMode==0){
                imageView.setShowCircle(true);
            }else{
                imageView.setShowCircle(false);
            }

            Glide.with(imageView.getContext()).load(model.getPreview()).apply(GlideMediaLoader.getRequestOptions()).into(imageView);
        }

    }

}
