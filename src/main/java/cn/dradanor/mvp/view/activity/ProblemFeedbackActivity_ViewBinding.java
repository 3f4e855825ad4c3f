/*
 * Binds ProblemFeedbackActivity's four annotated fields and wires the confirm button to its
 * onClick by resource id. It also keeps the button so that unbind can detach the listener. A
 * missing view or a wrong type fails during construction through Butter Knife's required-view
 * lookups.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

public class ProblemFeedbackActivity_ViewBinding implements Unbinder {
    private ProblemFeedbackActivity target;

    /**
     * Kept only so unbind can remove the click listener it sets.
     */
    private View btSureView;

    @UiThread
    public ProblemFeedbackActivity_ViewBinding(ProblemFeedbackActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemFeedbackActivity_ViewBinding(final ProblemFeedbackActivity target, View source) {
        this.target = target;

        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.bt_sure, "method 'onClick'");
        btSureView = view;
        // The Butter Knife debouncing listener drops rapid repeat clicks, so a double tap on
        // confirm does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProblemFeedbackActivity target = this.target;
        // Calling unbind more than once throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTitle = null;
        target.etContent = null;
        target.tvCount = null;
        target.etContact = null;

        // The listener is removed before the reference is dropped, so the button no longer holds a
        // reference back to the activity.
        btSureView.setOnClickListener(null);
        btSureView = null;
    }
}
