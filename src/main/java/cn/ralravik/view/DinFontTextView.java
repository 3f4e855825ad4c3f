package cn.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.ralravik.util.FontUtil;

/**
 * A text view for the big numbers of the home and sport cards, in the number font of the assets.
 */
public class DinFontTextView extends AppCompatTextView {

    public DinFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            FontUtil.setFontHomeNumber(this);
        }
    }
}
