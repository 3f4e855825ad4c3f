package cn.dradanor.entity;

import cn.ralravik.ota.OtaModel;

/**
 * The newest app release the server reports, as the "me" tab reads it for its update entry.
 */
public class AppUpdate {

    public OtaModel mOtaModel;

    /**
     * True when a release is known and the server marks it as newer than this app.
     */
    public boolean isNeedUpdate() {
        return mOtaModel != null && mOtaModel.isNeedUpdate();
    }
}
