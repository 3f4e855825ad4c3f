package cn.dradanor.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import ce.com.cenewbluesdk.entity.k6.K6_DATA_TYPE_REAL_ECG;

import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2EcgVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityEcgBinding;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * ECG test screen: a button starts or stops the measurement on the watch, and the samples it sends
 * are drawn as a running curve of the latest ones.
 */
public class V2ECGActivity extends BaseActivity<V2EcgVM, V2ActivityEcgBinding> implements View.OnClickListener {

    /**
     * How many of the latest samples the curve keeps; older ones scroll off to the left.
     */
    private static final int MAX_SAMPLES = 500;

    private final List<Entry> samples = new ArrayList<>();
    /**
     * Position of the next sample on the x axis; it keeps growing so the curve moves on.
     */
    private int sampleIndex;

    private void initChart() {
        bindingView.lineChart.getDescription().setEnabled(false);
        bindingView.lineChart.getLegend().setEnabled(false);
        bindingView.lineChart.getXAxis().setEnabled(false);
        bindingView.lineChart.getAxisRight().setEnabled(false);
        bindingView.lineChart.getAxisLeft().setDrawGridLines(false);
        bindingView.lineChart.setTouchEnabled(false);
        bindingView.lineChart.setNoDataText(getString(R.string.gps_detail_no_data));
        bindingView.lineChart.setNoDataTextColor(getResources().getColor(R.color.gray_aa));
    }

    /**
     * Adds one sample and redraws the curve with the latest MAX_SAMPLES.
     */
    private void addSample(K6_DATA_TYPE_REAL_ECG ecg) {
        samples.add(new Entry(sampleIndex++, ecg.getValue()));
        if (samples.size() > MAX_SAMPLES) {
            samples.remove(0);
        }
        LineDataSet dataSet = new LineDataSet(new ArrayList<>(samples), "ECG");
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setColors(getResources().getColor(R.color.common_heart_red));
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        bindingView.lineChart.setData(new LineData(dataSets));
        bindingView.lineChart.invalidate();
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    /**
     * Leaving during a test stops it, so the watch does not keep measuring.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Integer status = viewModel.testStatus.getValue();
        if (status != null && status == V2EcgVM.STATUS_TESTING) {
            viewModel.sendStartCmd(0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == bindingView.xtvStart) {
            // The label tells the state: "begin" sends start (1), "end" sends stop (0).
            if (bindingView.xtvStart.getText().toString().equals(getString(R.string.begin_test))) {
                viewModel.sendStartCmd(1);
            } else {
                viewModel.sendStartCmd(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_ecg);
        initImmersionBar();
        setTitle(R.string.ecg);
        initChart();
        bindingView.xtvStart.setOnClickListener(this);

        viewModel.testStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer testStatus) {
                if (testStatus == null) {
                    return;
                }
                // Without a watch (status 0) there is nothing to start, so the button is hidden.
                bindingView.llTvStart.setVisibility(testStatus == V2EcgVM.STATUS_BLUE_FAILED ? View.GONE : View.VISIBLE);
                if (testStatus == V2EcgVM.STATUS_TESTING) {
                    bindingView.xtvStart.setText(R.string.end_test);
                    // A new test draws a fresh curve.
                    samples.clear();
                    sampleIndex = 0;
                    bindingView.lineChart.clear();
                } else {
                    bindingView.xtvStart.setText(R.string.begin_test);
                }
            }
        });
        viewModel.mK6_data_type_real_ecgMutableLiveData.observe(this, new Observer<K6_DATA_TYPE_REAL_ECG>() {
            @Override
            public void onChanged(@Nullable K6_DATA_TYPE_REAL_ECG ecg) {
                if (ecg != null) {
                    addSample(ecg);
                }
            }
        });
    }
}
