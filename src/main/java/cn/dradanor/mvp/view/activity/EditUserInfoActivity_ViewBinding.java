/*
 * Connects the profile editing activity to its layout through ButterKnife: six display views are
 * assigned to the activity's fields, and six row containers get click listeners that all forward
 * to the activity's single onClick, which must tell rows apart by view id. The rows are kept in
 * fields only so unbind can detach their listeners. unbind clears fields and listeners and must
 * run at most once; a second call throws.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ralravik.view.ShapedImageView;
import cn.dortafen.sport.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    private EditUserInfoActivity target;

    private View llWeightView;
    private View llHeightView;
    private View llBirthView;
    private View llSexualView;
    private View llNameView;
    private View llImgView;

    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
        // Without an explicit root the lookup searches the whole window, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
        this.target = target;

        // One local is reused for each row lookup before being stored in that row's own field.
        View view;
        // Each lookup names its field so a missing or wrongly typed view fails with a message
        // pointing at it; the height field uses the layout id tv_heigh as spelled.
        target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
        target.mTvHeight = Utils.findRequiredViewAsType(source, R.id.tv_heigh, "field 'mTvHeight'", TextView.class);
        target.mTvBir = Utils.findRequiredViewAsType(source, R.id.tv_bir, "field 'mTvBir'", TextView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ShapedImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_weight, "method 'onClick'");//体重
        llWeightView = view;
        // Debouncing ignores a second tap that arrives before the main thread's next loop, so a
        // fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_height, "method 'onClick'");//身高
        llHeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birth, "method 'onClick'");//生日
        llBirthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sexual, "method 'onClick'");//性别
        llSexualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");//昵称
        llNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_img, "method 'onClick'");//头像
        llImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading the target into a local first lets the fields be cleared after this.target is
        // nulled, which marks the binding as used.
        EditUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvWeight = null;
        target.mTvHeight = null;
        target.mTvBir = null;
        target.mTvSex = null;
        target.mIvIcon = null;
        target.mTvNickname = null;
        target.llTitle = null;
        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity and would keep it reachable from the row views.
        llWeightView.setOnClickListener(null);
        llWeightView = null;
        llHeightView.setOnClickListener(null);
        llHeightView = null;
        llBirthView.setOnClickListener(null);
        llBirthView = null;
        llSexualView.setOnClickListener(null);
        llSexualView = null;
        llNameView.setOnClickListener(null);
        llNameView = null;
        llImgView.setOnClickListener(null);
        llImgView = null;
    }
}
