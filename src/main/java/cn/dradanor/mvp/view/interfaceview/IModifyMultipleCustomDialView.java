package cn.dradanor.mvp.view.interfaceview;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;

public interface IModifyMultipleCustomDialView extends IBaseView {

    /**
     * 设置手表数据
     *
     * @param watchInfo 表盘数据
     */
    void setWatchInfo(ModifyWatchInfo watchInfo, boolean isChange);

    /**
     * 设置表盘百分比
     *
     * @param progress 百分数
     */
    void setDialProgress(int progress);

    /**
     * 删除列表item主页面对应的照片
     */
    void delListItemPhoto();
}
