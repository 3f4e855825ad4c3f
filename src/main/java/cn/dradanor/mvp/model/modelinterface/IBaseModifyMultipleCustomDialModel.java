/*
 * Declares building a bin file from a ModifyWatchInfo, an index and a from value, with the
 * JSONObject result reported to the listener.
 */
package cn.dradanor.mvp.model.modelinterface;

import android.content.Context;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;

import cn.dradanor.intefaces.OnLoadDataListener;

import org.json.JSONObject;

public interface IBaseModifyMultipleCustomDialModel {
    void createBinFile(Context context, ModifyWatchInfo modifyWatchInfo, int index,int from, OnLoadDataListener<JSONObject> onLoadDataListener);
}
