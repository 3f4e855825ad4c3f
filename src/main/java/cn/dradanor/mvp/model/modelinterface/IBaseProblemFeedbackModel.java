/*
 * Declares sending a feedback entry, made of a type and content string, with the outcome given to
 * an untyped listener.
 */
package cn.dradanor.mvp.model.modelinterface;

import android.content.Context;

import cn.dradanor.intefaces.OnLoadDataListener;

public interface IBaseProblemFeedbackModel {
    void sendProblemFeedBack(Context context, String type, String content, OnLoadDataListener onLoadDataListener);
}
