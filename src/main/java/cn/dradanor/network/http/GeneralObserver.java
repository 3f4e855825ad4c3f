/*
 * Base for callers that only need onSuccess and onFailure, since token-expiry and app-version
 * codes are handled by empty methods here.
 */
package cn.dradanor.network.http;

import android.content.Context;

public abstract class GeneralObserver<T> extends BaseObserver<T> {

    public GeneralObserver(Context context, boolean showProgress) {
        super(context, showProgress);
    }

    @Override
    protected void reLogin(Context context) {

    }

    @Override
    protected void getAppVersion(Context context) {

    }

}
