/*
 * The state text and the single click handler both depend on isLinked, which asks Google Sign-In
 * whether the account for fitnessOptions holds every listed access. A tap while unlinked launches
 * the access request under REQUEST_GOOGLE_FIT. onActivityResult then refreshes the text and, on
 * RESULT_OK, runs the same syncSteps path that a tap while linked runs. syncSteps reads the
 * database on a plain worker thread and switches back to the main thread before it calls the view
 * model, whose Task rewrites the text with the step total when the read succeeds.
 */
package cn.dradanor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.ralravik.data.manager.DataManagerFactory;
import cn.ralravik.data.sql.entity.DevSport;
import cn.ralravik.util.SharedPreferenceUtils;
import cn.ralravik.util.TimeUtil;
import cn.dradanor.view.activity.base.BaseActivity;
import cn.dradanor.vm.V2ThreePartAccessVM;
import cn.dortafen.sport.R;
import cn.dortafen.sport.databinding.V2ActivityThreePartAccessBinding;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

/**
 * Links the app to Google Fit. A tap on the Google Fit row asks the Google account for the step
 * and distance access the view model uses; once linked, a tap writes today's watch steps that
 * Google Fit lacks, through the view model, and shows the steps Google Fit holds for today.
 */
public class GoogleFitActivity extends BaseActivity<V2ThreePartAccessVM, V2ActivityThreePartAccessBinding> {

    /**
     * Lets onActivityResult tell the Google Fit access result apart from any other result this
     * activity receives.
     */
    private static final int REQUEST_GOOGLE_FIT = 1001;

    /**
     * The same data and access that V2ThreePartAccessVM.readHistoryData checks for.
     */
    private final FitnessOptions fitnessOptions = FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
            .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
            .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
            .build();

    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(bindingView.rootView).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_three_part_access);
        // Runs after setContentView because it reads bindingView.rootView.
        initImmersionBar();
        setTitle(R.string.google_fit);
        bindingView.googleFit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A linked account syncs at once; otherwise the account is asked for access, and
                // the answer comes back through onActivityResult.
                if (isLinked()) {
                    syncSteps();
                } else {
                    // getAccountForExtension gives an account even when no Google user has signed
                    // in to the app, so the request needs no separate sign-in step.
                    GoogleSignIn.requestPermissions(GoogleFitActivity.this, REQUEST_GOOGLE_FIT,
                            GoogleSignIn.getAccountForExtension(GoogleFitActivity.this, fitnessOptions), fitnessOptions);
                }
            }
        });
        // Shows the linked or unlinked text as soon as the screen opens, before any tap.
        showState();
    }

    private boolean isLinked() {
        // True only when every access in fitnessOptions is held; if one is missing this is false,
        // and the next tap asks again.
        return GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(this, fitnessOptions), fitnessOptions);
    }

    private void showState() {
        bindingView.tvInfo.setText(isLinked() ? R.string.CE_Connected : R.string.CE_Disconnected);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // showState runs for every result, a cancel included, so the text matches what the user
        // finally granted; only RESULT_OK goes on to sync.
        if (requestCode == REQUEST_GOOGLE_FIT) {
            showState();
            if (resultCode == RESULT_OK) {
                syncSteps();
            }
        }
    }

    /**
     * Reads today's watch steps from the database off the main thread, then hands them to the
     * view model, which writes to Google Fit the part it lacks.
     */
    private void syncSteps() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The window runs from the start of today to now. If the screen is used at 14:30,
                // both the database query and the Google Fit read cover 00:00 to 14:30.
                final long dayStart = TimeUtil.getNowLongDayStart();
                final long now = System.currentTimeMillis();
                // Records are matched by the current user id, turned into a string, and by the
                // stored watch Bluetooth address.
                List<DevSport> sports = DataManagerFactory.getInstance().getDevSportDataManager().getDayDetailList(
                        SharedPreferenceUtils.getInstance().getUserId() + "", dayStart, now,
                        SharedPreferenceUtils.getInstance().getBlueAddress());
                // The last record of the day holds the day's total so far.
                final int steps = sports == null || sports.isEmpty() ? 0 : sports.get(sports.size() - 1).getWalkSteps();
                // A null or empty list gives 0 steps, and the view model is still called with it;
                // the view model call and the text changes must run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Task<DataReadResponse> task = viewModel.readHistoryData(GoogleFitActivity.this, dayStart, now, steps);
                        // A null task means the view model started no read, so the text falls back
                        // to the plain linked or unlinked state.
                        if (task == null) {
                            showState();
                            return;
                        }
                        task.addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                            @Override
                            public void onSuccess(DataReadResponse response) {
                                // Only a successful read changes the text; on failure no listener
                                // runs, and the text keeps what it showed before.
                                bindingView.tvInfo.setText(getString(R.string.CE_Connected) + " · "
                                        + V2ThreePartAccessVM.printData(response) + " " + getString(R.string.Comment_Step));
                            }
                        });
                    }
                });
            }
        }).start();
    }
}
