// Replacement for XUI (com.xuexiang.xui): a drop-down choice on Android's ListPopupWindow, showing the chosen item.
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows the selected item; a tap opens the list, and picking an item selects it and tells the
 * listener.
 */
public class MaterialSpinner extends AppCompatTextView {

    public interface OnItemSelectedListener {
        void onItemSelected(MaterialSpinner view, int position, long id, Object item);
    }

    private Object[] items = new Object[0];
    private OnItemSelectedListener listener;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            ListPopupWindow popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
            popup.setOnItemClickListener((parent, view, position, id) -> {
                setSelectedIndex(position);
                if (listener != null) {
                    listener.onItemSelected(this, position, id, items[position]);
                }
                popup.dismiss();
            });
            popup.show();
        });
    }

    /** Replaces the items and shows the first. */
    public void setItems(Object... items) {
        this.items = items;
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int position) {
        if (position >= 0 && position < items.length) {
            setText(String.valueOf(items[position]));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
