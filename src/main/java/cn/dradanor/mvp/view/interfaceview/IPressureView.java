/*
 * View contract for the pressure screen, fed either raw PressureDB rows or ready-made bar entries
 * with their average.
 */
package cn.dradanor.mvp.view.interfaceview;

import cn.ralravik.data.sql.entity.PressureDB;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 压力页面接口
 */

public interface IPressureView extends IBaseView {


    /**
     * Receives stored pressure records, while setChartDataView takes chart entries that are
     * already built.
     */
    void setPressureChartData(List<PressureDB> pressureDBList);

    /**
     * 设置显示图标数据
     *
     * @param data
     */
    void setChartDataView(ArrayList<BarEntry> data, float average);
}
