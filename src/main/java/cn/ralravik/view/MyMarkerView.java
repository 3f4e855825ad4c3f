package cn.ralravik.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import cn.dortafen.sport.R;
import cn.ralravik.home.HeartEntry;

/**
 * The bubble over the touched point of a history chart: the reading's time and value ("08:30
 * 72"), or just the value for a point without a time.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String value = String.valueOf((int) e.getY());
        if (e instanceof HeartEntry && !((HeartEntry) e).getTime().isEmpty()) {
            value = ((HeartEntry) e).getTime() + " " + value;
        }
        tvContent.setText(value);
        super.refreshContent(e, highlight);
    }
}
