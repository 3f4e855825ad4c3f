/*
 * Screen for quick SMS replies on the shared MultipleActivity base, which receives the layout, the
 * title bar view and a presenter given this activity as its view. initView sets the centered
 * title, and each resume calls requestSms.
 */
package cn.dradanor.mvp.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dradanor.mvp.presenter.QuickSMSReplyPresenter;
import cn.dradanor.mvp.view.interfaceview.IQuickSMSReplyView;
import cn.dradanor.utils.WordUtil;
import cn.dortafen.sport.R;

public class QuickSMSReplyActivity extends MultipleActivity<QuickSMSReplyPresenter<IQuickSMSReplyView>, IQuickSMSReplyView> implements IQuickSMSReplyView {


    /**
     * These fields are package-private because the binding class assigns them directly; they stay
     * null until binding runs and again after unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quicksmsreply;
    }

    @Override
    protected View getTitleBarView() {
        return llTitle;
    }

    @Override
    protected QuickSMSReplyPresenter<IQuickSMSReplyView> createPresenter() {
        // The activity passes itself, so the presenter reaches the screen only through
        // IQuickSMSReplyView.
        return new QuickSMSReplyPresenter<IQuickSMSReplyView>(this);
    }

    @Override
    public AppCompatActivity getSelfActivity() {
        return activity;
    }

    @Override
    public Context getSelfContext() {
        return context;
    }

    @Override
    protected void initView(Bundle view) {
        super.initView(view);
        setCenterText(WordUtil.getString(R.string.quick_sms_reply));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, and its result is ignored.
        requestSms();
    }

    public boolean requestSms() {
        boolean result = true;
        return result;
    }
}
