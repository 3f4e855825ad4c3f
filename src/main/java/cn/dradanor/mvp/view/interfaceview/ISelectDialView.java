/*
 * View contract for the dial-selection screen. Its caller fills a header with the user's watch and
 * dials, and appends each further dial only after its server download succeeds. A market list is
 * paged with loadDialMarket for the first page and loadDialMarketMoreData for the tail, and
 * finishLoadMoreWithNoMoreData ends the paging. Failure and error-code signals are separate calls,
 * and a JSON-driven download dialog reports progress through setFaceProgress.
 */
package cn.dradanor.mvp.view.interfaceview;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO;

import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.mvp.view.adapter.HeadDialAdapter;

import java.util.List;

import org.json.JSONObject;

public interface ISelectDialView extends IBaseView {

    /**
     * Exposes the header adapter so the caller can read or update the header dials directly.
     */
    HeadDialAdapter getHeadDialAdapter();

    /**
     *     通过滚动加载更多手表 手表信息展示在列表head中 从服务器下载数据成功后再进行添加
     * @param watchFaceInfo      手表数据
     * @param faceConfigBean     表盘信息
     */
    void loadMoreWatch(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo,FaceConfigBean faceConfigBean);

    /**
     *    加载更多表盘  服务器以上，表明我的公版表盘列表已经加载完毕
     */
    void finishLoadMoreWithNoMoreData();

    /**
     * Delivers the user's dial list for the header in one batch.
     */
    void loadMyDialList(List<FaceConfigBean> datas);

    /**
     * 获取表盘信息成功，刷新表盘选择列表
     *
     * @param datas 内部支持表信息
     */
    void loadDialMarket(List<FaceMoreDetailBean> datas);

    /**
     * 获取表盘信息成功，刷新表盘选择列表尾部
     *
     * @param datas 内部支持表信息
     */
    void loadDialMarketMoreData(List<FaceMoreDetailBean> datas);

    /**
     * 获取表盘信息失败
     */
    void loadDialMarketFailure();

    /**
     * 获取表盘服务器返回错误
     */
    void loadDialMarketCodeError();

    /**
     * 设置手表信息
     * @param watchFaceInfo 手表信息
     */
    void setMyWatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO watchFaceInfo);

    /**
     * Opens the watch-face download dialog described by the given JSON object.
     */
    void showDownLoadWatchFaceDialog(JSONObject json);

    /**
     * Reports download progress as a percent.
     */
    void setFaceProgress(int percent);

}
