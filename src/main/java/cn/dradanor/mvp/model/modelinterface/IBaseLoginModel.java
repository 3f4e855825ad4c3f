/*
 * Declares a single login call taking a context, email and password.
 */
package cn.dradanor.mvp.model.modelinterface;

import android.content.Context;

public interface IBaseLoginModel {
    void appLogin(Context context, String email, String password);
}
