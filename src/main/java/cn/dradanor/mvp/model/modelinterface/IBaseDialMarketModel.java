/*
 * Declares the model calls behind a dial market screen: fetching another page of dials from a
 * combined page string, and listing the dials tied to one device, each result arriving through an
 * OnLoadDataListener.
 */
package cn.dradanor.mvp.model.modelinterface;

import android.content.Context;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.intefaces.OnLoadDataListener;

public interface IBaseDialMarketModel {

    void getMoreDial( Context context, String pageAndPageSize, OnLoadDataListener<FaceConfigBean> onLoadDataListener);

    void getMyDialList(Context context, K6_DevInfoStruct devInfo, OnLoadDataListener onLoadDataListener);
}
