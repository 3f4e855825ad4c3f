/*
 * View contract for a dial-market screen. Its caller hands over the watch's face info, the user's
 * dial list in one batch and further dials one at a time. Failures come through two separate
 * signals, one for a failed request and one for a server error code.
 */
package cn.dradanor.mvp.view.interfaceview;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.dradanor.entity.FaceConfigBean;

import java.util.List;

public interface IDialMarketView extends IBaseView {

    /**
     * 设置手表信息
     * @param watchFaceInfo 手表信息
     */
    void setMyWatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo);

    /**
     * Shows or hides the more button, depending on visible.
     */
    void setMoreBtn(boolean visible);

    /**
     * 加载取消的表盘后将数据返回
     * @param faceConfigBean 表盘信息
     */
    void loadMoreWatch(FaceConfigBean faceConfigBean);

    /**
     * Receives the user's whole dial list at once, unlike loadMoreWatch, which delivers a single
     * dial.
     */
    void loadMyDialList(List<FaceConfigBean> datas);

    /**
     * 获取表盘信息失败
     */
    void loadMyDialFailure();

    /**
     * 获取表盘服务器返回错误
     */
    void loadMyDialCodeError();
}
