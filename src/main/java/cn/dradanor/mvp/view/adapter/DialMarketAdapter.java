/*
 * Binds watch face entries into a selectable grid. Each preview is drawn as a circle or a
 * square-edged image, depending on the face shape. Editable entries swap the preview for a live
 * custom face view. The caller moves the check mark in this order: saveOldPosition,
 * setSelPosition, then updateOldPosition and updateNewPosition, so both the old row and the new
 * row are redrawn. Binding an editable row also writes the custom image path and URL into shared
 * Constant fields.
 */
package cn.dradanor.mvp.view.adapter;

import android.widget.ImageView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.ralravik.view.MyWatchCustomView;
import cn.dradanor.Constant;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.view.adapter.CommonAdapter;
import cn.dortafen.sport.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;

public class DialMarketAdapter extends CommonAdapter<FaceConfigBean> {

    /**
     * Index of the checked row. A value of -1 means no row is checked, and the update methods skip
     * negative values.
     */
    private int selPosition = -1;
    /**
     * Previous selection, captured by saveOldPosition so its row can be redrawn without the check
     * after the selection moves.
     */
    private int temp = -1;


    private K6_DATA_TYPE_WATCH_FACE_INFO k6DataTypeWatchFaceInfo;

    /**
     * Shape 0 draws circular previews and a circled custom view. Any other value loads previews
     * without Glide's disk cache.
     */
    private int faceType;//表盘形状

    public DialMarketAdapter() {
        super(R.layout.item_dial);
    }

    public void saveOldPosition() {
        temp = selPosition;
    }

    public void updateOldPosition() {
        if (temp >= 0) {
            notifyItemChanged(temp);
        }
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }

    public void updateNewPosition() {
        if (selPosition >= 0) {
            notifyItemChanged(selPosition);
        }
    }

    /**
     * Looks for the custom face image in the folder for Constant.customId. It records the file's
     * absolute path in Constant.customImg, or an empty string when the file is absent.
     */
    private boolean isCustomPic() {
        File customPath = new File(Constant.FILEPATH.getCustomPath(Constant.customId + ""), Constant.FILEPATH.CUSTOMFILENAME);
        if (customPath.exists()) {
            Constant.customImg = customPath.getAbsolutePath();
            return true;
        } else {
            Constant.customImg = "";
            return false;
        }
    }

    public void setWatchFaceInfo(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo) {
        this.k6DataTypeWatchFaceInfo = watchFaceInfo;
    }


    @Override
    protected void convert(BaseViewHolder helper, FaceConfigBean deviceModelBean) {
        // The type of the row at position 0 sets the shape used for every row bound after it.
        if (helper.getAdapterPosition() == 0) {
            setFaceType(deviceModelBean.getType());
        }

        if (faceType == 0) {
            GlideUtil.loadCircleImage(getContext(), deviceModelBean.getImgUrl(), (ImageView) helper.getView(R.id.iv_item));
        } else {
            GlideUtil.loadImage(getContext(), deviceModelBean.getImgUrl(), (ImageView) helper.getView(R.id.iv_item), DiskCacheStrategy.NONE);
        }
        // Visibility is reset on each bind because holders are recycled; an editable row then
        // overrides these defaults.
        helper.setVisible(R.id.btn_edit, false);
        helper.setVisible(R.id.my_watch_view, false);
        helper.setVisible(R.id.iv_item, true);
        if (deviceModelBean.getEditable() == 1) {
            helper.setVisible(R.id.iv_item, false);
            helper.setVisible(R.id.btn_edit, true);
            helper.setVisible(R.id.my_watch_view, true);
            ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).getWatchFace().setShowCircle(faceType == 0);
            // Only network addresses are stored in Constant.customUrl; a local path leaves it
            // unchanged.
            if (deviceModelBean.getImgUrl().contains("http")) {
                Constant.customUrl = deviceModelBean.getImgUrl();
            }
            isCustomPic();

            // Face details reach the custom view only after setWatchFaceInfo has supplied them.
            if (k6DataTypeWatchFaceInfo != null) {
                ((MyWatchCustomView) helper.getView(R.id.my_watch_view)).cmd2WatchInfo(k6DataTypeWatchFaceInfo.getCmd2());
            }
        }
        // Only the row matching selPosition is checked, so redrawing the old row clears its check.
        helper.getView(R.id.rb_check).setSelected(helper.getAdapterPosition() == selPosition);

    }

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

}
