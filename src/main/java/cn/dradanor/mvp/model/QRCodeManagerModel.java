/*
 * Adds nothing to BaseModel but a constructor that hands the Application up; it declares no fields
 * or methods.
 */
package cn.dradanor.mvp.model;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.dradanor.mvp.model.modelinterface.IBaseQRCodeManagerModel;

public class QRCodeManagerModel extends BaseModel implements IBaseQRCodeManagerModel {
    public QRCodeManagerModel(@NonNull Application application) {
        super(application);
    }
}
