/*
 * A row view that inflates a fixed layout into itself and sets its title, subtitle, value text,
 * left icon, background and divider from XML attributes. The constructor inflates, then caches the
 * child views, then reads attributes, so each attribute case writes straight into a cached child.
 * The public setters change the same views afterwards, and whiteBg swaps in a fixed set of colors.
 */
package cn.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.R;

public class MyItemView extends FrameLayout {
    TextView titleView;
    TextView subTitleView;
    ImageView iconView;
    TextView contentView;
    ImageView updateFlagView;
    FrameLayout rootView;
    View lineView;

    public MyItemView(Context context) {
        this(context,null);
    }

    public MyItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null parent drops the root's layout_ attributes; addView then gives it
        // this FrameLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(cn.dortafen.sport.R.layout.view_my_item,null);
        this.addView(view);
        // Must run before the attribute loop, which writes into these fields.
        findViews();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, cn.dortafen.sport.R.styleable.MyIntemViewStyle);
        // Loops only over attributes present in the XML, so views keep their layout defaults for
        // any that are omitted.
        int indexCount = typedArray.getIndexCount();
        for ( int i = 0; i < indexCount ; i ++ ) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_bg_color:
                    int bg_color = typedArray.getColor(attr,getResources().getColor(cn.dortafen.sport.R.color.colorSurface));
                    rootView.setBackgroundColor(bg_color);
                    break;
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_title_color :
                    int title_color = typedArray.getColor(attr,getResources().getColor(cn.dortafen.sport.R.color.black));
                    titleView.setTextColor(title_color);
                    // The title color also colors the value text.
                    contentView.setTextColor(title_color);
                    break;
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_leftIcon :
                    // The launcher mipmap acts as a marker: passing it hides the icon, and any
                    // other resource is loaded into it.
                    int iconId = typedArray.getResourceId(attr,cn.dortafen.sport.R.mipmap.ic_launcher);
                    if (iconId == cn.dortafen.sport.R.mipmap.ic_launcher){
                        iconView.setVisibility(GONE);
                    } else {
                        iconView.setImageDrawable(getResources().getDrawable(typedArray.getResourceId(attr,cn.dortafen.sport.R.mipmap.ic_launcher)));
                    }

                    break;
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_value :
                    String content = typedArray.getString(attr);
                    // An empty value keeps whatever text the layout already has.
                    if (!TextUtils.isEmpty(content)) {
                        contentView.setText(content);
                    }
                    break;
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_subTitle_color :
                    int subTitle_color = typedArray.getColor(attr,getResources().getColor(cn.dortafen.sport.R.color.colorSurface));
                    subTitleView.setTextColor(subTitle_color);
                    break;
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_subTitle:
                    String subTitleContent  = typedArray.getString(attr);
                    // An empty subtitle hides the view, and a non-empty one shows it.
                    if (TextUtils.isEmpty(subTitleContent)) {
                        subTitleView.setVisibility(GONE);
                    } else {
                        subTitleView.setVisibility(VISIBLE);
                        subTitleView.setText(subTitleContent);
                    }
                    break;
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_title:
                    // Unlike subtitle and value, the title is set even when the attribute is
                    // empty.
                    titleView.setText(typedArray.getString(attr));
                    break;
                case cn.dortafen.sport.R.styleable.MyIntemViewStyle_line_color:
                    int line_color = typedArray.getColor(attr,getResources().getColor(cn.dortafen.sport.R.color.line));
                    lineView.setBackgroundColor(line_color);
                    break;
                default:break;

            }
        }
        typedArray.recycle();

    }

    /**
     * Fields stay null when an id is absent from the inflated layout, which the null checks in
     * some setters guard against.
     */
    private void findViews(){
        titleView = findViewById(R.id.title);
        iconView = findViewById(R.id.icon);
        subTitleView = findViewById(cn.dortafen.sport.R.id.subTitle);
        contentView = findViewById(R.id.content);
        updateFlagView = findViewById(cn.dortafen.sport.R.id.iv_updateflag);
        rootView = findViewById(cn.dortafen.sport.R.id.rootView);
        lineView = findViewById(cn.dortafen.sport.R.id.v_line);
    }
    public void setTitle(String data){
        titleView.setText(data);
    }
    /**
     * Always makes the subtitle visible, even for empty text, undoing an earlier hide.
     */
    public void setSubTitle(String data){
        if (subTitleView==null){
            subTitleView = findViewById(cn.dortafen.sport.R.id.subTitle);
        }
        subTitleView.setVisibility(VISIBLE);
        subTitleView.setText(data);
    }

    public void setContent(String data){
        contentView.setText(data);
    }
    /**
     * A missing flag view is ignored.
     */
    public void showUpdateFlag(boolean flag){
        if (updateFlagView==null)
            return;
        if (flag){
            updateFlagView.setVisibility(VISIBLE);
        } else {
            updateFlagView.setVisibility(GONE);
        }

    }
    /**
     * 0 means no resource and leaves the current image in place.
     */
    public void setIcon(int resId) {
        if (resId == 0) {
            return;
        }
        if (iconView==null) {
            return;
        }
        iconView.setImageResource(resId);
    }

    /**
     * Overrides any XML colors for background, title, subtitle and value; the divider color is
     * left as it was.
     */
    public void whiteBg(){
        findViewById(cn.dortafen.sport.R.id.rootView)
                .setBackgroundColor(getResources().getColor(cn.dortafen.sport.R.color.ota_progressback));
        titleView.setTextColor(getResources().getColor(cn.dortafen.sport.R.color.color_0C0C0C));
        subTitleView.setTextColor(getResources().getColor(cn.dortafen.sport.R.color.color_66000000));
        contentView.setTextColor(getResources().getColor(cn.dortafen.sport.R.color.color_66000000));
    }

}
