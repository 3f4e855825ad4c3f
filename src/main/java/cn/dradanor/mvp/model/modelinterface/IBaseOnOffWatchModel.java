/*
 * Declares building a bin file from a directory, an info index and an on/off flag, reporting a
 * JSONObject.
 */
package cn.dradanor.mvp.model.modelinterface;

import android.content.Context;

import cn.dradanor.intefaces.OnLoadDataListener;

import org.json.JSONObject;

public interface IBaseOnOffWatchModel {
    void createBinFile(Context context, String directory, int infoIndex, boolean onOffWatch, OnLoadDataListener<JSONObject> onLoadDataListener);
}
