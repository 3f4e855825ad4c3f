package cn.dradanor.mvp.view.interfaceview;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;

public interface IModifyCustomDialView extends IBaseView {

    /**
     * 设置手表数据
     *
     * @param watchInfo 表盘数据
     */
    void setWatchInfo(ModifyWatchInfo watchInfo);

    /**
     * 设置表盘百分比
     *
     * @param progress 百分数
     */
    void setDialProgress(int progress);
}
