/*
 * Binds PressureActivity's annotated fields to views in its layout, and clears them again on
 * unbind. Each lookup is by resource id through Butter Knife's Utils.findRequiredViewAsType. The
 * string passed with each id names the field for the error that is raised if the view is missing
 * or has the wrong type.
 */
package cn.dradanor.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortafen.sport.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class PressureActivity_ViewBinding implements Unbinder {
    private PressureActivity target;

    @UiThread
    public PressureActivity_ViewBinding(PressureActivity target) {
        // Without an explicit source view, lookups search the whole window via its decor view, so
        // this constructor can only run once the layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PressureActivity_ViewBinding(PressureActivity target, View source) {
        this.target = target;

        // The ten assignments cover every @BindView field in PressureActivity, including pieChart,
        // which is bound to the heart_pieChart id.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.pressureChart = Utils.findRequiredViewAsType(source, R.id.pressureChart, "field 'pressureChart'", BarChart.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.pieChart = Utils.findRequiredViewAsType(source, R.id.heart_pieChart, "field 'pieChart'", PieChart.class);
        target.tv_uptilted = Utils.findRequiredViewAsType(source, R.id.tv_uptilted, "field 'tv_uptilted'", TextView.class);
        target.tv_medium = Utils.findRequiredViewAsType(source, R.id.tv_medium, "field 'tv_medium'", TextView.class);
        target.tv_normal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
        target.tv_relax = Utils.findRequiredViewAsType(source, R.id.tv_relax, "field 'tv_relax'", TextView.class);
        target.tv_pressure_range = Utils.findRequiredViewAsType(source, R.id.tv_pressure_range, "field 'tv_pressure_range'", TextView.class);
        target.tv_avg_pressure = Utils.findRequiredViewAsType(source, R.id.tv_avg_pressure, "field 'tv_avg_pressure'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PressureActivity target = this.target;
        // A second call to unbind throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the activity's references to its views.
        target.llTitle = null;
        target.pressureChart = null;
        target.recyclerView = null;
        target.pieChart = null;
        target.tv_uptilted = null;
        target.tv_medium = null;
        target.tv_normal = null;
        target.tv_relax = null;
        target.tv_pressure_range = null;
        target.tv_avg_pressure = null;
    }
}
