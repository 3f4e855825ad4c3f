/*
 * Declares one registration call taking a context, email and password.
 */
package cn.dradanor.mvp.model.modelinterface;

import android.content.Context;

public interface IBaseRegisterAccountModel {
    void appRegister(Context context, String email, String password);
}
