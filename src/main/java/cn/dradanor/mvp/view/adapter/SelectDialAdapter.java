/*
 * Lists online and preset dials. Each row shows a preview shaped by the dial shape and a ring
 * progress bar that shows install progress on one row only. setProgress only stores the row and
 * the value, so the caller must notify the adapter before the bar redraws.
 */
package cn.dradanor.mvp.view.adapter;

import android.widget.ImageView;

import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.view.adapter.CommonAdapter;
import cn.dradanor.widget.RoundProgressBar;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * @describe: 在线表盘、预设表盘列表
 **/

public class SelectDialAdapter extends CommonAdapter<FaceMoreDetailBean> {

    /**
     * Shown only on the row at progressPosition, the dial being installed; every other row shows 0.
     */
    private int progress;
    /**
     * Starts at 0, but progress also starts at 0, so no row shows progress until setProgress is
     * called.
     */
    private int progressPosition;

    private int faceType;//表盘形状

    public SelectDialAdapter() {
        super(R.layout.item_dial_market);
    }

    public int getFaceType() {
        return faceType;
    }


    public void setProgress(int position, int progress) {
        this.progressPosition = position;
        this.progress = progress;
    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceMoreDetailBean item) {
        if (faceType == 0) {
            GlideUtil.loadCircleImage(getContext(), item.getPreview(), (ImageView) helper.getView(R.id.iv_dial));
        } else {
            GlideUtil.loadRoundedImage(getContext(), item.getPreview(), (ImageView) helper.getView(R.id.iv_dial));
        }
        RoundProgressBar roundProgressBar = helper.getView(R.id.roundProgressBar);
        // getItemPosition finds the item's index in the data. For example, after setProgress(2,
        // 40), row 2 shows 40 and every other row shows 0.
        roundProgressBar.setProgress(getItemPosition(item) == progressPosition ? progress : 0);
    }
}
