/*
 * A TextView that, when XML gives both textview_img_width and textview_img_height, resizes every
 * compound drawable to that pixel size.
 */
package cn.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.dortafen.sport.R;

/**
 * 带图片的TextView
 */
public class ImgTextView extends TextView {
    public ImgTextView(Context context) {
        this(context, null);
    }

    public ImgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * -1 marks a missing attribute, and if either is missing the drawables keep their bounds. The
     * bounds are applied before setCompoundDrawables, which uses each drawable's current bounds.
     * Example: 24 px each way places every drawable in (0,0)-(24,24).
     */
    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImgTextView);
        int imgWidth = typedArray.getDimensionPixelSize(R.styleable.ImgTextView_textview_img_width,-1);
        int imgHeight =  typedArray.getDimensionPixelSize(R.styleable.ImgTextView_textview_img_height,-1);
        typedArray.recycle();
        if(imgWidth!=-1&&imgHeight!=-1){
            Drawable[] drawables = getCompoundDrawables();
            for(Drawable drawable:drawables){
                if(drawable!=null){
                    drawable.setBounds(0,0,imgWidth, imgHeight);
                }
            }
            // The array order is left, top, right, bottom, matching the setter's parameters.
            setCompoundDrawables(drawables[0],drawables[1],drawables[2],drawables[3]);
        }

    }

}
