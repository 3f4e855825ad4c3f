/*
 * Shows a custom watch face preview with an image and a draggable time block, filled from a
 * ModifyWatchInfo or a device command. cmd2WatchInfo copies position, items and color into a new
 * ModifyWatchInfo and calls display with image loading on. display sets item texts, icons and
 * colors and, when asked, picks an image source and hands it to setImage. setImage loads the image
 * in the shape chosen by faceType, then, after the next layout, stores the block's position
 * relative to the screen size and lays it out again.
 */
package cn.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import ce.com.cenewbluesdk.uitl.ColorTransition;

import cn.ralravik.util.UriSharedPreferenceUtils;
import cn.dradanor.Constant;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.utils.ArithUtil;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.vm.V2ModifyClockdialVM;
import cn.dradanor.widget.DragTimeViewGroup;
import cn.dortafen.sport.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 自定义表盘
 */
public class MyWatchCustomView2 extends LinearLayout {

    LinearLayout aboveLayout;
    LinearLayout belowLayout;
    DragTimeViewGroup displayInfo;
    RelativeLayout root;
    TextView timeAbove;
    TextView timeBelow;
    TextView time;
    ImageView watchFace;
    View viewBelow;
    View viewAbove;
    /**
     * Defaults to 0, which gives circular images; any other value gives rounded ones. It is read
     * only when an image is loaded.
     */
    private int faceType;

    public MyWatchCustomView2(Context context) {
        this(context,null);
    }


    /**
     * Places view over the pixel rectangle left, top, right, bottom inside its parent by aligning
     * it to all four edges and using margins. For a 400-wide parent, left 50 and right 150 give a
     * width of 100 with margins of 50 and 250. The parent must be a View that has already been
     * measured, since its width and height are read.
     */
    private void setRelativeViewLocation(View view, int left, int top, int right, int bottom){
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(right - left, bottom - top);
        View viewParent = (View) view.getParent();
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
        lp.setMargins(left,top,viewParent.getWidth() - right,viewParent.getHeight() - bottom);
        view.setLayoutParams(lp);
    }
    public void cmd2WatchInfo(K6_DATA_TYPE_WATCH_FACE_INFO_CMD2 cmd2) {
        if(cmd2 == null){
            return;
        }
        ModifyWatchInfo entity= new ModifyWatchInfo();
        entity.setTime_pos(cmd2.getTime_pos());
        entity.setTime_down(cmd2.getTime_down());
        entity.setTime_up(cmd2.getTime_up());
        // The device color passes through ColorTransition.colorWithBGR565Value before display
        // compares it with zero.
        entity.setColor(ColorTransition.colorWithBGR565Value(cmd2.getColor()));
        display(entity,true);
    }

    /**
     * Does not move or show displayInfo; only setImage lays it out again. When isShowCircle is
     * false, only the items and colors change and the image stays as it was.
     */
    public void display(ModifyWatchInfo entity,boolean isShowCircle) {
        if (entity == null) return;
        if (displayInfo == null) return;

        if (entity.getTime_up() == 0) {
            aboveLayout.setVisibility(INVISIBLE);
            viewAbove.setVisibility(INVISIBLE);
        } else {
            aboveLayout.setVisibility(VISIBLE);
            viewAbove.setVisibility(VISIBLE);
            // A null above lookup leaves the previous text and icon in place, while a null below
            // lookup at the matching step blanks the text.
            ClockDialOtherData abovedatas= V2ModifyClockdialVM.beanofDatas(entity.getTime_up(), V2ModifyClockdialVM.ABOVE_TIMES);
            if(abovedatas != null){
                timeAbove.setText(abovedatas != null ? abovedatas.getShowInWatch() : "");
                // A resource id of 0 is treated as no icon, so the view is removed from layout.
                if(abovedatas.getBitmap() == 0){
                    viewAbove.setVisibility(GONE);
                }else{
                    viewAbove.setBackgroundResource(abovedatas.getBitmap());
                }

            }
        }
        if (entity.getTime_down() == 0) {
            timeBelow.setVisibility(INVISIBLE);
            viewBelow.setVisibility(INVISIBLE);
        } else {
            timeBelow.setVisibility(VISIBLE);
            viewBelow.setVisibility(VISIBLE);
            ClockDialOtherData bellowdatas= V2ModifyClockdialVM.beanofDatas(entity.getTime_down(), V2ModifyClockdialVM.BELOW_TIMES);
            timeBelow.setText(bellowdatas != null ? bellowdatas.getShowInWatch() : "");
            if(bellowdatas != null){
                if(bellowdatas.getBitmap() == 0){
                    viewBelow.setVisibility(GONE);
                }else{
                    viewBelow.setVisibility(VISIBLE);
                    viewBelow.setBackgroundResource(bellowdatas.getBitmap());
                }
            }
        }

        if (entity.getColor() != 0) {
            timeBelow.setTextColor(entity.getColor());
            time.setTextColor(entity.getColor());
            timeAbove.setTextColor(entity.getColor());
        }
        // The entry's own file is used first, then Constant.customImg (falling back to
        // Constant.customUrl if loading it throws), then Constant.customUrl.
        if(isShowCircle){
            if (!TextUtils.isEmpty(entity.getFilePath()) && new File(entity.getFilePath()).exists()) {
                setImage(entity.getFilePath());
            } else if (!TextUtils.isEmpty(Constant.customImg)) {
                try {
                    setImage(Constant.customImg);
                } catch (Exception e) {
                    e.printStackTrace();
                    setImage(Constant.customUrl);
                }
            } else if (!TextUtils.isEmpty(Constant.customUrl)) {
                setImage(Constant.customUrl);
            }
        }

    }

    public DragTimeViewGroup getLlDisplayinfo() {
        return displayInfo;
    }

    /**
     * Loads Constant.customUrl in the faceType shape without checking that it is non-empty. Unlike
     * setImage, it does not lay out the time block again.
     */
    public void setDefaultImage() {
        if(faceType == 0){
            GlideUtil.loadCircleImage(getContext(), Constant.customUrl, watchFace);

        }else{
            GlideUtil.loadRoundedImage(getContext(),Constant.customUrl, watchFace);
        }
    }
    /**
     * Only stores the value and does not reload the current image, so call it before setImage or
     * setDefaultImage.
     */
    public void setFaceType(int faceType){
        this.faceType = faceType;
    }
    public void setImage(String imgUrl){
        if(faceType == 0){
            GlideUtil.loadCircleImage(getContext(), imgUrl, watchFace);

        }else{
            GlideUtil.loadRoundedImage(getContext(),imgUrl, watchFace);
        }
        // Posting defers the work until after the pending layout pass, when getX and getY reflect
        // where the block was placed.
        displayInfo.post(new Runnable() {
            @Override
            public void run() {
                // The pixel x and y are truncated to int and passed to ArithUtil.div with factors
                // built from 450 and the screen width, and from 540 and the screen height. The
                // results are stored as the block's relative coordinates.
                displayInfo.setRelativeX((int)ArithUtil.div((int)displayInfo.getX(),ArithUtil.div(450.0F,UriSharedPreferenceUtils.getScreenWidth())));
                displayInfo.setRelativeY((int)ArithUtil.div((int)displayInfo.getY(),ArithUtil.div(540.0F,UriSharedPreferenceUtils.getScreenHigh())));
                displayInfo.layout((int)displayInfo.getX(),(int)displayInfo.getY(),((int)displayInfo.getX() + displayInfo.getWidth()),((int)displayInfo.getY() + displayInfo.getHeight()));
            }
        });

    }
    public MyWatchCustomView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWatchCustomView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //取layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attribute index 0 picks the layout: 0 or an absent attribute gives
        // view_watch_custom_face2, and any other value gives view_watch_custom_face3. The array is
        // recycled after this single read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.MyWatchCustomViewStyle);
        int index = typedArray.getInt(0,0);
        typedArray.recycle();
        View view = null;

        if (index==0){
            view = inflater.inflate(R.layout.view_watch_custom_face2, null);
        }else {
            view = inflater.inflate(R.layout.view_watch_custom_face3, null);
        }
        //将XML中定义的View添加到当前的LinearLayout中
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance();
        // These lookups must come after addView, because findViewById searches this view's own
        // children. A missing id leaves its field null.
        displayInfo = findViewById(R.id.ll_displayinfo);
        timeAbove = findViewById(R.id.tv_time_above);
        timeBelow = findViewById(R.id.tv_time_below);
        time = findViewById(R.id.tv_time);
        watchFace = findViewById(R.id.iv_watch);
        root = findViewById(R.id.rl_root);
        aboveLayout = findViewById(R.id.ll_above);
        belowLayout = findViewById(R.id.ll_below);
        viewBelow = findViewById(R.id.view_below);
        viewAbove = findViewById(R.id.view_above);



    }
}
