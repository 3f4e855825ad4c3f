package cn.ralravik.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortafen.sport.R;
import cn.dradanor.entity.GpsSportTypeConfigItem;
import cn.ralravik.data.sql.entity.DevMixSport;
import cn.ralravik.util.SpannableStringHelper;
import cn.ralravik.util.TimeUtil;
import cn.ralravik.util.UnitUtil;

/**
 * 运动测试数据界面: the live figures of a running GPS workout, the elapsed time over the distance,
 * pace and calories; the distance only for sport types whose test interface shows a length. When
 * the screen with it comes back into view it asks its callback for the figures again.
 */
public class GpsSportTestInterfaceView extends LinearLayout {

    public interface GpsSportTestOnclickCallBack {
        void onCallBack();
    }

    private final TextView timeView;
    private final TextView distanceView;
    private final TextView paceView;
    private final TextView calorieView;
    private GpsSportTestOnclickCallBack callBack;

    public GpsSportTestInterfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        timeView = addRow(40);
        distanceView = addRow(24);
        paceView = addRow(20);
        calorieView = addRow(20);
        timeView.setText(R.string.time_zero);
    }

    private TextView addRow(int sp) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(getResources().getColor(R.color.white));
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** The callback asked for the figures when this view is shown again. */
    public void setL(GpsSportTestOnclickCallBack callBack) {
        this.callBack = callBack;
    }

    /** Shows the distance row only where the sport type's test interface has a length. */
    public void configSummaryDisplay(GpsSportTypeConfigItem config) {
        boolean length = GpsSportTypeConfigItem.hasConfig("length", config.getTestInterfaceDisplay());
        distanceView.setVisibility(length ? VISIBLE : GONE);
    }

    public void setTime(String time) {
        timeView.setText(time);
    }

    /** The workout's figures so far; null leaves them as they are. */
    public void setDevMixSport(DevMixSport sport) {
        if (sport == null) {
            return;
        }
        distanceView.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranStr(UnitUtil.getDistance(sport.getDistance())))
                .unit(" " + UnitUtil.getDistanceUnit()).unitRelateSize(0.6f).create());
        paceView.setText(UnitUtil.km_h2Avgpace(sport.getSpeed() * 3.6f));
        calorieView.setText(new SpannableStringHelper.Builder().content(TimeUtil.tranK2(sport.getCalorie()))
                .unit(" " + getResources().getString(R.string.Comment_CalorieBig)).unitRelateSize(0.6f).create());
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && callBack != null) {
            callBack.onCallBack();
        }
    }
}
