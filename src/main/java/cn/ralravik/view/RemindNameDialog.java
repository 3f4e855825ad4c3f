/*
 * Shows a title-free dialog with a title text, a name field and two buttons. Callers set the texts
 * and click listeners, and getName reads the entered name.
 */
package cn.ralravik.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.dortafen.sport.R;

public class RemindNameDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvLeftBtn;
    private TextView tvRightBtn;
    private EditText etName;
    private String name;

    public RemindNameDialog(Context context) {
        super(context);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_remind_name, null);
        // This call must come before setContentView, because Android rejects window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own shape show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        tvTitle = dialogView.findViewById(R.id.tv_title);
        tvLeftBtn = dialogView.findViewById(R.id.tv_left_btn);
        tvRightBtn = dialogView.findViewById(R.id.tv_right_btn);
        etName = dialogView.findViewById(R.id.et_name);
        setContentView(dialogView);
    }

    public String getName() {
        // Trims the field's text, so "  ab " returns "ab", and caches the result in name.
        name = etName.getText().toString().trim();
        return name;
    }

    public void setName(String name) {
        this.name = name;
        etName.setText(name);
        // Places the cursor after the last character, for example at index 3 for "abc". The name
        // must not be null, since its length is read.
        etName.setSelection(name.length());
    }

    public void setOnLeftBtnListener(View.OnClickListener listener) {
        tvLeftBtn.setOnClickListener(listener);
    }

    public void setOnRightBtnListener(View.OnClickListener listener) {
        tvRightBtn.setOnClickListener(listener);
    }

    public void setText(String title, String left, String right) {
        tvTitle.setText(title);
        tvLeftBtn.setText(left);
        tvRightBtn.setText(right);
    }
}
