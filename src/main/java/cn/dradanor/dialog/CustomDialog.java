/*
 * Dialog with a fixed layout holding a title, a content text, two text buttons and a container for
 * a caller-supplied view. The constructor inflates that layout, drops the title bar, makes the
 * window background transparent and caches the child views. The setters then write straight into
 * those cached views.
 */
package cn.dradanor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortafen.sport.R;

public class CustomDialog extends Dialog {

    private View view;
    private TextView tvTitle, tvContent, tvLeftBtn, tvRightBtn;
    private LinearLayout ll_content;

    public CustomDialog(Context context) {
        super(context);

        // Inflated with no parent because setContentView attaches it as the dialog's content
        // below.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dialog, null);

        // Android only accepts this before setContentView; the transparent background lets the
        // layout's own shaped drawables show at the corners.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tvTitle = (TextView) mView.findViewById(R.id.tv_title);
        tvContent = (TextView) mView.findViewById(R.id.tv_content);
        tvLeftBtn = (TextView) mView.findViewById(R.id.tv_left_btn);
        tvRightBtn = (TextView) mView.findViewById(R.id.tv_right_btn);
        ll_content = (LinearLayout) mView.findViewById(R.id.ll_content);

        setContentView(mView);
    }

    /**
     * Returns null until setCustomView has run, since the constructor never fills this field.
     */
    public View getCustomView() {
        return view;
    }

    /**
     * Leaves the right button alone in the row and gives it a different background so it stands as
     * a single button.
     */
    public void hiddenLeftBtn() {
        tvLeftBtn.setVisibility(View.GONE);
        tvRightBtn.setBackgroundResource(R.drawable.shape_sure_bg_2conner);
    }

    /**
     * Clears the container first, so calling this twice keeps only the latest inflated view.
     */
    public void setCustomView(Context context, int resId) {
        view = View.inflate(context, resId, null);
        ll_content.removeAllViews();
        ll_content.addView(view);
    }

    public void setOnLeftBtnListener(View.OnClickListener listener) {
        tvLeftBtn.setOnClickListener(listener);
    }

    public void setOnRightBtnListener(View.OnClickListener listener) {
        tvRightBtn.setOnClickListener(listener);
    }

    public void setText(String title, String content, String left, String right) {
        tvTitle.setText(title);
        tvContent.setText(content);
        tvLeftBtn.setText(left);
        tvRightBtn.setText(right);
    }


}
