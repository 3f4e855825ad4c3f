/*
 * Lists the watch faces at the top of the dial screen and lets the user switch the watch to one by
 * tapping it. Editable entries show a custom face view with an edit icon, entries of type 2 show a
 * more icon, and other entries show only the preview. A tap does nothing until setComplete(true)
 * has been called. After that, a tap asks the watch over Bluetooth to switch to that index, and
 * the highlight moves only when the device is connected. setWatchFaceInfo stores the face details
 * used by editable rows and also highlights the watch's current face.
 */
package cn.dradanor.mvp.view.adapter;

import android.widget.ImageView;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.ralravik.data.blue.K6BlueTools;
import cn.ralravik.util.ToastUtil;
import cn.ralravik.view.MyWatchCustomView;
import cn.dradanor.Constant;
import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.utils.WordUtil;
import cn.dradanor.view.adapter.CommonAdapter;
import cn.dortafen.sport.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;

/**
 * @describe:头部表盘列表
 **/

public class HeadDialAdapter extends CommonAdapter<FaceConfigBean> {

    /**
     * Highlighted row, matching the face active on the watch. It stays -1 until setWatchFaceInfo
     * or setSelPosition sets it.
     */
    private int selPosition = -1;
    private int temp = -1;

    private K6_DATA_TYPE_WATCH_FACE_INFO k6DataTypeWatchFaceInfo;

    private int faceType;//表盘形状

    /**
     * Gate for row taps; it stays false until setComplete(true) is called.
     */
    private boolean isComplete;


    public HeadDialAdapter() {
        super(R.layout.item_headdial);
    }

    public void setWatchFaceInfo(K6_DATA_TYPE_WATCH_FACE_INFO faceInfo) {
        this.k6DataTypeWatchFaceInfo = faceInfo;
        // The watch's active face index is used directly as the list position to highlight.
        setSelPosition(faceInfo.getIndex());
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }


    /**
     * Sets Constant.customImg to the custom image path for Constant.customId, or to an empty
     * string when no file exists there.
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

    public void setFaceType(int faceType) {
        this.faceType = faceType;
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceConfigBean deviceModelBean) {
        if (helper.getAdapterPosition() == 0) {
            setFaceType(deviceModelBean.getType());
        }
        if (faceType == 0) {
            GlideUtil.loadCircleImage(getContext(), deviceModelBean.getImgUrl(), (ImageView) helper.getView(R.id.iv_mydial));
        } else {
            GlideUtil.loadRoundedImage(getContext(), deviceModelBean.getImgUrl(), (ImageView) helper.getView(R.id.iv_mydial));
        }
        // These views are hidden first because holders are recycled; the branches below show what
        // each entry type needs.
        helper.setVisible(R.id.iv_more, false);
        helper.setVisible(R.id.customWatch, false);
        if (deviceModelBean.getEditable() == 1) {
            helper.setVisible(R.id.iv_edit, true);
            helper.setVisible(R.id.customWatch, true);
            ((MyWatchCustomView) helper.getView(R.id.customWatch)).getWatchFace().setShowCircle(faceType == 0);
            if (deviceModelBean.getImgUrl().contains("http")) {
                Constant.customUrl = deviceModelBean.getImgUrl();
            }
            isCustomPic();
            if (k6DataTypeWatchFaceInfo != null) {
                ((MyWatchCustomView) helper.getView(R.id.customWatch)).cmd2WatchInfo(k6DataTypeWatchFaceInfo.getCmd2());
            }
        } else if (deviceModelBean.getEditable() == 2) {
            helper.setVisible(R.id.iv_edit, false);
            helper.setVisible(R.id.iv_more, true);
        } else {
            helper.setVisible(R.id.customWatch, false);
            helper.setVisible(R.id.iv_edit, false);
        }
        helper.itemView.setSelected(helper.getAdapterPosition() == selPosition);
        // The listener reads getAdapterPosition at tap time, so it uses the row's current
        // position. It marks this row directly and notifies only the old row, which then redraws
        // without the highlight.
        helper.itemView.setOnClickListener(v -> {
            if (isComplete) {
                if (choiceIndex(helper.getAdapterPosition())) {
                    helper.itemView.setSelected(true);
                    temp = selPosition;
                    selPosition = helper.getAdapterPosition();
                    notifyItemChanged(temp);
                }
            }
        });
    }


    /**
     * @describe:切换表盘
     **/
    private boolean choiceIndex(int position) {
        // Sends the list position as the face index. When the device is disconnected it shows a
        // toast and returns false, so the selection stays where it was.
        if (K6BlueTools.isConnectOk()) {
            K6BlueTools.send_k6_data_type_watch_face_sync(position);
            return true;
        } else {
            ToastUtil.show(WordUtil.getString(R.string.device_not_connected));
            return false;
        }
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }
}
