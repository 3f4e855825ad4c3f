/*
 * Shows a set of images whose corners follow the dial shape. Shape 0 makes each image view a
 * circle and loads a circle-cropped image; any other shape sets a corner radius of 20 and uses a
 * rounded load.
 */
package cn.dradanor.mvp.view.adapter;

import android.widget.ImageView;

import cn.dradanor.entity.MultipleImageBean;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.view.adapter.CommonAdapter;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * @describe: 多图展示
 **/

public class MultipleImageAdapter extends CommonAdapter<MultipleImageBean> {

    /**
     * Defaults to 0, so rows render as circles until setFaceType supplies another shape before the
     * rows bind.
     */
    private int faceType;//表盘形状

    public MultipleImageAdapter() {
        super(R.layout.item_multipleimage);
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultipleImageBean multipleImageBean) {
        if (faceType == 0) {
            ((RadiusImageView) baseViewHolder.getView(R.id.iv_image)).setCircle(true);
            GlideUtil.loadCircleImage(getContext(), multipleImageBean.getImgPath(), (ImageView) baseViewHolder.getView(R.id.iv_image));
        } else {
            ((RadiusImageView) baseViewHolder.getView(R.id.iv_image)).setCornerRadius(20);
            GlideUtil.loadRoundedImage(getContext(), multipleImageBean.getImgPath(), (ImageView) baseViewHolder.getView(R.id.iv_image));
        }
    }


}
