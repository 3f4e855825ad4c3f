/*
 * Shows a custom watch face preview: a face image plus a time block with optional above and below
 * items. The constructor inflates one of two layouts, chosen by a styled attribute, and finds the
 * child views that display later updates. cmd2WatchInfo copies a device command's position, items
 * and color into a new ModifyWatchInfo and passes it to display, so both paths share one rendering
 * routine. The face image comes from the entry's own file first, then Constant.customImg, then
 * Constant.customUrl. Some of these sources hide the time block through setGoneInfo.
 */
package cn.ralravik.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ce.com.cenewbluesdk.entity.ModifyWatchInfo;
import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_WATCH_FACE_INFO_CMD2;
import ce.com.cenewbluesdk.uitl.ColorTransition;

import cn.dradanor.Constant;
import cn.dradanor.entity.ClockDialOtherData;
import cn.dradanor.utils.GlideUtil;
import cn.dradanor.vm.V2ModifyClockdialVM;
import cn.dortafen.sport.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * 自定义表盘
 */
public class MyWatchCustomView extends LinearLayout {

    LinearLayout aboveLayout;
    LinearLayout belowLayout;
    LinearLayout displayInfo;
    TextView timeAbove;
    TextView timeBelow;
    TextView time;
    ShapedImageView watchFace;
    View viewBelow;
    View viewAbove;

    public MyWatchCustomView(Context context) {
        this(context,null);
    }

    /**
     * Hides the whole time block only when Constant.customId equals "476". For any other id it
     * does nothing, so the visibility that display set remains.
     */
    private void setGoneInfo() {
        if(Constant.customId.equals("476")){
            displayInfo.setVisibility(GONE);
        }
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
        display(entity);
    }

    public void display(ModifyWatchInfo entity) {
        if (entity == null) return;
        if (displayInfo == null) return;
        // The cast requires displayInfo's parent in both layouts to be a FrameLayout; otherwise
        // this line throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) displayInfo.getLayoutParams();
        // A time_pos of 0 pins the block to the top centre, and any other value, for example 1 or
        // 2, pins it to the bottom centre.
        if (entity.getTime_pos() == 0) {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else {
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        displayInfo.setLayoutParams(params);

        // INVISIBLE rather than GONE keeps the empty item's space, so the time and the other item
        // do not shift.
        if (entity.getTime_up() == 0) {
            aboveLayout.setVisibility(INVISIBLE);
            viewAbove.setVisibility(INVISIBLE);
        } else {
            aboveLayout.setVisibility(VISIBLE);
            viewAbove.setVisibility(VISIBLE);
            // If the lookup for this id in the above list returns null, the previous text and icon
            // stay in place.
            ClockDialOtherData abovedatas= V2ModifyClockdialVM.beanofDatas(entity.getTime_up(), V2ModifyClockdialVM.ABOVE_TIMES);
            if(abovedatas != null){
                timeAbove.setText(abovedatas != null ? abovedatas.getShowInWatch() : "");
                // A resource id of 0 is treated as no icon, so the view is removed from layout
                // instead of being shown empty.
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

        // A color of 0 is skipped, so the three text views keep their current colors, and a
        // converted value of exactly 0 is not applied.
        if (entity.getColor() != 0) {
            timeBelow.setTextColor(entity.getColor());
            time.setTextColor(entity.getColor());
            timeAbove.setTextColor(entity.getColor());
        }
        // The block is shown here, before the image step, so that setGoneInfo below can still hide
        // it for default-file or URL faces.
        displayInfo.setVisibility(VISIBLE);

        // A path that is empty or points to a missing file falls through to the shared constants.
        // If all three sources are empty, the image is left unchanged.
        if (!TextUtils.isEmpty(entity.getFilePath()) && new File(entity.getFilePath()).exists()) {
            watchFace.setImageURI(Uri.fromFile(new File(entity.getFilePath())));
            if(entity.getFilePath().contains("custom_default")){
                setGoneInfo();
            }
        } else if (!TextUtils.isEmpty(Constant.customImg)) {
            try {
                // Decodes the file into a bitmap. If decoding throws, the catch sets the same file
                // by URI instead.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), Uri.fromFile(new File(Constant.customImg)));
                watchFace.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                watchFace.setImageURI(Uri.fromFile(new File(Constant.customImg)));
            }
        } else if (!TextUtils.isEmpty(Constant.customUrl)) {
            if(watchFace.isShowCircle()){
                GlideUtil.loadCircleImage(getContext(), Constant.customUrl, watchFace);
            }else{
                GlideUtil.loadImage(getContext(), Constant.customUrl, watchFace,DiskCacheStrategy.NONE);
            }
            setGoneInfo();
        }
    }

    public ShapedImageView getWatchFace() {
        return watchFace;
    }

    /**
     * Loads Constant.customUrl in the shape the image view reports, without checking that it is
     * non-empty, then applies the same hiding rule as display.
     */
    public void setDefaultImage() {
        if(watchFace.isShowCircle()){
            GlideUtil.loadCircleImage(getContext(), Constant.customUrl, watchFace);
        }else{
            GlideUtil.loadImage(getContext(), Constant.customUrl, watchFace,DiskCacheStrategy.NONE);
        }
        setGoneInfo();
    }

    public MyWatchCustomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWatchCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //取layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attribute index 0 picks the layout: 0 or an absent attribute gives
        // view_watch_custom_face, and any other value gives view_watch_custom_face1.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,R.styleable.MyWatchCustomViewStyle);
        int index = typedArray.getInt(0,0);
        typedArray.recycle();
        View view = null;

        if (index==0){
            view = inflater.inflate(R.layout.view_watch_custom_face, null);
        }else {
            view = inflater.inflate(R.layout.view_watch_custom_face1, null);
        }
        //将XML中定义的View添加到当前的LinearLayout中
        this.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // These lookups must come after addView, because findViewById searches this view's own
        // children. A missing id leaves its field null, and display only guards displayInfo.
        displayInfo = findViewById(R.id.ll_displayinfo);
        timeAbove = findViewById(R.id.tv_time_above);
        timeBelow = findViewById(R.id.tv_time_below);
        time = findViewById(R.id.tv_time);
        watchFace = findViewById(R.id.iv_watch);
        aboveLayout = findViewById(R.id.ll_above);
        belowLayout = findViewById(R.id.ll_below);
        viewBelow = findViewById(R.id.view_below);
        viewAbove = findViewById(R.id.view_above);



    }
}
