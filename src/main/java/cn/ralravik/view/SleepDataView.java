package cn.ralravik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.dradanor.vm.HomeVM;
import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.SleepData;
import cn.ralravik.util.SharedPreferenceUtils;

/**
 * 睡眠图: one sleep day's night as a strip of blocks from falling asleep to waking, each block as
 * wide as its minutes: deep sleep full height, light sleep lower, awake gaps lowest. setData loads
 * the day from the store, merging its segments as the home card does.
 */
public class SleepDataView extends View {

    private static final int DEEP = 2;
    private static final int LIGHT = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** {type, minutes} in order. */
    private final List<int[]> blocks = new ArrayList<>();

    public SleepDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * Loads and shows the sleep day starting at dayStart (seconds); returns its merged record, or
     * null when the day has none.
     */
    public SleepData setData(long dayStart) {
        List<SleepData> list = DataManagerFactory.getInstance().getSleepDataManager().getDataList(
                SharedPreferenceUtils.getInstance().getUserId() + "", SharedPreferenceUtils.getInstance().getBlueAddress(),
                new long[]{dayStart, dayStart + 24 * 3600});
        SleepData sleepData = list.isEmpty() ? null : HomeVM.transSleepData(list);
        blocks.clear();
        if (sleepData != null) {
            try {
                JSONArray detail = new JSONArray(sleepData.getSleepDetail());
                for (int i = 0; i < detail.length(); i++) {
                    JSONObject block = detail.getJSONObject(i);
                    String type = block.keys().next();
                    blocks.add(new int[]{Integer.parseInt(type), block.getInt(type)});
                }
            } catch (JSONException | RuntimeException e) {
                blocks.clear();
            }
        }
        invalidate();
        return sleepData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = 0;
        for (int[] block : blocks) {
            total += Math.max(0, block[1]);
        }
        if (total == 0) {
            return;
        }
        float x = 0;
        float h = getHeight();
        for (int[] block : blocks) {
            float w = getWidth() * Math.max(0, block[1]) / (float) total;
            float top;
            if (block[0] == DEEP) {
                top = 0;
                paint.setAlpha(255);
            } else if (block[0] == LIGHT) {
                top = h * 0.35f;
                paint.setAlpha(170);
            } else {
                top = h * 0.7f;
                paint.setAlpha(70);
            }
            canvas.drawRect(x, top, x + w, h, paint);
            x += w;
        }
    }
}
