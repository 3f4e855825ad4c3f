/*
 * Only passes the Application to BaseModel; it declares no fields or methods of its own beyond
 * that constructor.
 */
package cn.dradanor.mvp.model;

import android.app.Application;

import androidx.annotation.NonNull;

import cn.dradanor.mvp.model.modelinterface.IBasePhoneBookModel;

public class PhoneBookModel extends BaseModel implements IBasePhoneBookModel {
    public PhoneBookModel(@NonNull Application application) {
        super(application);
    }
}
