/*
 * Declares the calls behind dial selection: fetching more dials from a combined page string, a
 * market page from a separate page number and size, the dials listed for one device, and
 * downloading a chosen dial file. Every result arrives through a listener rather than a return
 * value.
 */
package cn.dradanor.mvp.model.modelinterface;

import android.content.Context;

import ce.com.cenewbluesdk.entity.k6.K6_DevInfoStruct;

import cn.dradanor.entity.FaceConfigBean;
import cn.dradanor.entity.FaceMoreBaseBean;
import cn.dradanor.entity.FaceMoreDetailBean;
import cn.dradanor.intefaces.OnLoadDataListener;

import org.json.JSONObject;

public interface IBaseSelectDialModel {
    void getMoreDial( Context context, String pageAndPageSize, OnLoadDataListener<FaceConfigBean> onLoadDataListener);

    void downloadChoiceFile(Context context, FaceMoreDetailBean faceMoreDetailBean, String encryptionMAC, int bleConnectionToShowDialogType, OnLoadDataListener<JSONObject> onLoadDataListener);

    void getDialMarket(Context context, int pageNum, int pageSize, OnLoadDataListener<FaceMoreBaseBean> onLoadDataListener);

    void getMyDialList(Context context, K6_DevInfoStruct devInfo, OnLoadDataListener onLoadDataListener);
}
