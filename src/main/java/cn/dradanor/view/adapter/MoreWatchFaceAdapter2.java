/*
 * Binds watch-face preview items into the dial market item layout and loads each preview image
 * into the iv view through GlideUtil. The facetype field picks the loader for each row as it
 * binds: 0 gives a circular crop, and any other value gives a plain image cached with
 * DiskCacheStrategy.ALL.
 */
package cn.dradanor.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.utils.GlideUtil;
import cn.dortafen.sport.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MoreWatchFaceAdapter2 extends CommonAdapter<FaceMoreDetailBean> {

    /**
     * Starts at 0, so rows are circular until setFacetype is called. Setting it does not notify
     * the adapter, so rows already bound keep their style until they are bound again.
     */
    private int facetype;

    public MoreWatchFaceAdapter2(@Nullable List<FaceMoreDetailBean> data) {
        super(R.layout.adapter_item_dial_market, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceMoreDetailBean item) {
        if (facetype == 0){
            GlideUtil.loadCircleImage(getContext(),item.getPreview(),(ImageView) helper.getView(R.id.iv));
        }else {
            GlideUtil.loadImage(getContext(),item.getPreview(),(ImageView) helper.getView(R.id.iv),DiskCacheStrategy.ALL);
        }
    }

    public void setFacetype(int type){
        this.facetype=type;
    }
}
