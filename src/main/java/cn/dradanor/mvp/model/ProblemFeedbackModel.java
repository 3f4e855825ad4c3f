/*
 * Sends a problem report to the server and reports success to the caller. sendProblemFeedBack puts
 * the email and message into a map for the feedback call, applies BaseModel's setThread
 * transformer, and lets GeneralObserver handle the response. A server error code shows the
 * submit_failure toast after GeneralObserver's own handling has run.
 */
package cn.dradanor.mvp.model;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.ralravik.util.ToastUtil;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.modelinterface.IBaseProblemFeedbackModel;
import cn.dradanor.net.V2HttpInterface;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.network.http.GeneralObserver;
import cn.dradanor.network.http.RetrofitFactory;
import cn.dortafen.sport.R;

import java.util.HashMap;
import java.util.Map;

public class ProblemFeedbackModel extends BaseModel implements IBaseProblemFeedbackModel {
    public ProblemFeedbackModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void sendProblemFeedBack(Context context, String email, String msg, OnLoadDataListener onLoadDataListener) {

        // The keys email and msg are the form fields the feedback call receives; null values go
        // into the map as given.
        Map<String, String> params = new HashMap<>();

        params.put("email", email);
        params.put("msg", msg);
        RetrofitFactory.getInstence()
                .API(V2HttpInterface.class)
                .feedback(params)
                .compose(setThread())
                .subscribe(new GeneralObserver<Object>(context, true) {
                    @Override
                    protected void onCodeError(BaseEntity<Object> baseEntity) {
                        super.onCodeError(baseEntity);
                        ToastUtil.show(R.string.submit_failure);
                    }

                    @Override
                    protected void onSuccess(Object baseEntity) {
                        // The raw response object reaches the listener untyped, and a null
                        // listener simply gets nothing.
                        if (onLoadDataListener != null)
                            onLoadDataListener.onSuccess(baseEntity);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {

                    }
                });
    }
}
