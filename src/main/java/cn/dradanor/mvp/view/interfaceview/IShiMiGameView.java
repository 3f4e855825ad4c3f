/*
 * View contract that receives a list of SMGameInfo games to display.
 */
package cn.dradanor.mvp.view.interfaceview;

import com.tenmeter.smlibrary.entity.SMGameInfo;

import java.util.List;

public interface IShiMiGameView extends IBaseView {

    void loadGameList(List<SMGameInfo> smGameInfoList);
}
