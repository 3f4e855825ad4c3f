/*
 * Checks and sends a user's problem report. sendProblemFeedBack requires both the description and
 * a contact, showing a prompt and returning early when either is empty, then passes them to a
 * ViewModel-backed model and, on success, confirms with a toast and closes the feedback screen.
 */
package cn.dradanor.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import cn.ralravik.App;
import cn.ralravik.util.ToastUtil;
import cn.dradanor.intefaces.OnLoadDataListener;
import cn.dradanor.mvp.model.ProblemFeedbackModel;
import cn.dradanor.mvp.model.modelinterface.IBaseProblemFeedbackModel;
import cn.dradanor.mvp.view.activity.ProblemFeedbackActivity;
import cn.dradanor.mvp.view.interfaceview.IProblemFeedbackView;
import cn.dradanor.network.config.BaseEntity;
import cn.dradanor.utils.ActivityManager;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

public class ProblemFeedbackPresenter<T extends IProblemFeedbackView> extends BasePresenter<T> {

    private IBaseProblemFeedbackModel problemFeedbackModel;

    public ProblemFeedbackPresenter(T baseView) {
        super(baseView);

        // The model is scoped to the view's activity, so other users of that activity share the
        // same instance.
        problemFeedbackModel = new ViewModelProvider(
                viewRef.get().getSelfActivity(),
                new ViewModelProvider.AndroidViewModelFactory(App.getInstance()))
                .get(ProblemFeedbackModel.class);
    }




    public void sendProblemFeedBack(String content, String contactWay) {

        // The description is checked before the contact, so when both are empty only the
        // description prompt appears.
        if(TextUtils.isEmpty(content)){
            ToastUtil.show(WordUtil.getString(R.string.describe_problems_suggestions));
            return;
        }

        if(TextUtils.isEmpty(contactWay)){
            ToastUtil.show(WordUtil.getString(R.string.enter_contact_information));
            return;
        }

        // The model takes the contact before the content, the reverse of this method's own
        // parameter order.
        problemFeedbackModel.sendProblemFeedBack(viewRef.get().getSelfContext(), contactWay, content, new OnLoadDataListener() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.show(WordUtil.getString(R.string.submit_successfully));
                // Closing is done through ActivityManager by class, so it closes
                // ProblemFeedbackActivity itself and not only the view that made the call.
                ActivityManager.getAppManager().finishActivity(ProblemFeedbackActivity.class);
            }

            @Override
            public void onCodeError(BaseEntity response) {

            }

            @Override
            public void onFailure() {

            }
        });
    }
}
