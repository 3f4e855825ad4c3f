/*
 * Writes watch step counts into Google Fit and reads them back through the Fitness History API.
 * readHistoryData checks the account's permissions and issues one aggregated daily read over the
 * range. From the result it finds the latest end time and the reported steps; if the device count
 * is higher, it inserts the difference as a step delta covering the gap up to endTime. insertData
 * and insertFitnessData build and submit a one-point raw dataset. dumpDataSet and printData log
 * datasets and pull out a steps value. readTask keeps the pending read so that repeated calls do
 * not start overlapping reads.
 */
package cn.dradanor.vm;

import android.app.Activity;
import android.app.Application;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import cn.ralravik.App;
import cn.dradanor.vm.base.BaseBlueToothVM;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.text.DateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class V2ThreePartAccessVM extends BaseBlueToothVM {
    public static final String TAG = "V2ThreePartAccessVM";

    /**
     * Holds the latest read issued. A new read starts only when this is null, complete or
     * cancelled; otherwise callers get the pending task back.
     */
    Task<DataReadResponse> readTask = null;
    public V2ThreePartAccessVM(@NonNull Application application) {
        super(application);
    }
    /**
     * 打印日志
     * @param dataSet
     * @return
     */
    public static int dumpDataSet(DataSet dataSet) {
        // Logs each point and its fields, but returns at the first field named "steps", so later
        // points go unlogged. Returns 0 when the set is empty or has no such field.
        Log.i(TAG, "Data returned for Data type: " + dataSet.getDataType().getName());
        DateFormat dateFormat = DateFormat.getTimeInstance();
        for (DataPoint dataPoint : dataSet.getDataPoints()) {
            Log.i(TAG, "Data point:");
            Log.i(TAG, "\tType: " + dataPoint.getDataType().getName());
            Log.i(TAG, "\tStart: " + dateFormat.format(dataPoint.getStartTime(TimeUnit.MILLISECONDS)));
            Log.i(TAG, "\tEnd: " + dateFormat.format(dataPoint.getEndTime(TimeUnit.MILLISECONDS)));
            for(Field field : dataPoint.getDataType().getFields()) {
                Log.i(TAG, "\tField: " + field.getName() + " Value: " + dataPoint.getValue(field));
                if("steps".equals(field.getName())){
                    return dataPoint.getValue(field).asInt();
                }
            }
        }
        return 0;
    }
    /**
     * 插入数据
     * @return
     */
    private Task<Void> insertData(Activity activity,int targetSteps, DataType dataType,long startTime,long endTime) {
        // Create a new dataset and insertion request.
        try {
            // Any exception while building or submitting yields null instead of a task. The insert
            // outcome itself is only logged in the completion listener.
            DataSet dataSet = insertFitnessData(targetSteps,dataType,startTime,endTime);

            Log.i(TAG, "Inserting the dataset in the History API.");
            // Inserts with the last signed-in account. On the readHistoryData path, that account's
            // fitness permissions were checked before the read began.
            return Fitness.getHistoryClient(activity,  GoogleSignIn.getLastSignedInAccount(activity))
                    .insertData(dataSet)
                    .addOnCompleteListener(
                            new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Log.i(TAG, "Data insert was successful!");
                                    } else {
                                        Log.e(TAG, "There was a problem inserting the dataset.", task.getException());
                                    }
                                }
                            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Create a {@link DataSet} to insert data into the History API.
     */
    private DataSet insertFitnessData(int targetSteps,DataType dataType,long startTime,long endTime) {
        // Builds a raw data source tied to this app and dataType. Its single point spans startTime
        // to endTime in milliseconds.
        Log.i(TAG, "Creating a new data insert request.");

        // Create a data source
        DataSource dataSource = new DataSource.Builder()
                .setAppPackageName(App.getInstance())
                .setDataType(dataType)
                .setStreamName("V2ThreePartAccessVM" + " - step count")
                .setType(DataSource.TYPE_RAW)
                .build();

        // Create a data set
        DataSet dataSet = DataSet.create(dataSource);
        // For each data point, specify a start time, end time, and the data value -- in this case,
        // the number of new steps.
        DataPoint dataPoint = dataSet.createDataPoint()
                .setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
        // The count always goes into FIELD_STEPS. If dataType has no such field, getValue throws,
        // and the catch in insertData returns null.
        dataPoint.getValue(Field.FIELD_STEPS).setInt(targetSteps);
        try {
            // If add rejects the point, the error is printed and the dataset is returned without
            // it.
            dataSet.add(dataPoint);
            dumpDataSet(dataSet);
        }catch (Exception e){
            e.printStackTrace();
        }
        return dataSet;
    }

    /**
     * Aggregated responses come in buckets, plain ones as datasets. Either way, only the first
     * dataset reached is dumped and its steps value returned. The result is 0 when neither form
     * holds a dataset.
     */
    public static int printData(DataReadResponse dataReadResult) {
        // If the DataReadRequest object specified aggregated data, dataReadResult will be returned
        // as buckets containing DataSets, instead of just DataSets.
        if (dataReadResult.getBuckets().size() > 0) {
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();
                for (DataSet dataSet : dataSets) {
                    return dumpDataSet(dataSet);
                }
            }
        } else if (dataReadResult.getDataSets().size() > 0) {
            Log.i(TAG, "Number of returned DataSets is: " + dataReadResult.getDataSets().size());
            for (DataSet dataSet : dataReadResult.getDataSets()) {
                return dumpDataSet(dataSet);
            }
        }
        return 0;
    }

    public static DataReadRequest queryFitnessData(long startTime,long endTime) {
        DateFormat dateFormat = DateFormat.getDateInstance();
        Log.i(TAG, "Range Start: " + dateFormat.format(startTime));
        Log.i(TAG, "Range End: " + dateFormat.format(endTime));

        // Aggregates four step and distance types into one-day buckets over the millisecond range.
        // The range is logged as dates first.
        DataReadRequest readRequest =
                new DataReadRequest.Builder()
                        // The aggregate query puts datasets into buckets, split by the interval.
                        .aggregate(DataType.AGGREGATE_STEP_COUNT_DELTA)
                        .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
                        .aggregate(DataType.TYPE_DISTANCE_DELTA)
                        .aggregate(DataType.AGGREGATE_DISTANCE_DELTA)
                        .bucketByTime(1, TimeUnit.DAYS)
                        .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                        .build();

        return readRequest;
    }

    /**
     * 插入数据
     * @param activity
     * @param targetSteps
     * @param dataType
     * @param startTime
     * @param endTime
     */
    public void insertAndReadData(Activity activity,int targetSteps,DataType dataType,long startTime,long endTime) {
       // Only inserts. The returned task, or null on failure, is discarded, so callers get neither
       // a result nor a read.
       insertData(activity,targetSteps,dataType,startTime,endTime);
    }

    /**
     * 从google fit 获取数据
     * @param activity
     * @param startTime
     * @param endTime
     * @param targetSteps
     */
    public Task<DataReadResponse> readHistoryData(Activity activity,long startTime,long endTime, int targetSteps) {
        try {
            // Asks for read and write access on each step and distance type. hasPermissions below
            // must find all of them granted, otherwise no read happens and null is returned.
            FitnessOptions fitnessOptions =
                    FitnessOptions.builder()
                            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                            .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_WRITE)
                            .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                            .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE)
                            .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
                            .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_WRITE)
                            .build();
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
            if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
                return null;
            }
            Log.d(TAG, "readTask = " + readTask);
            if (null != readTask) {
                Log.d(TAG, "readTask.isComplete()=" + readTask.isComplete());
                Log.d(TAG, "readTask.isCanceled() =" + readTask.isCanceled());
            }
            //避免返回多次
            if (null == readTask || readTask.isComplete() || readTask.isCanceled()) {
                // While a read is pending, this block is skipped and the same task is returned, so
                // the success listener runs once for overlapping calls.
                DataReadRequest readRequest = queryFitnessData(startTime,endTime);
                readTask = Fitness.getHistoryClient(activity, GoogleSignIn.getAccountForExtension(activity, fitnessOptions))
                        .readData(readRequest)
                        .addOnSuccessListener(new OnSuccessListener<DataReadResponse>() {
                            @Override
                            public void onSuccess(DataReadResponse res) {
                                printData(res);
                                // lTime starts at startTime, so the filled gap never begins before
                                // the requested range. Each point with a later end time moves it
                                // forward.
                                long lTime =  startTime;
                                int sSteps = 0;
                                //换算google fit 上面时间最大的时间戳
                                if (res.getBuckets().size() > 0) {
                                    for (Bucket bucket : res.getBuckets()) {
                                        List<DataSet> dataSets = bucket.getDataSets();
                                        for (DataSet dataSet : dataSets) {
                                            for (DataPoint dataPoint : dataSet.getDataPoints()) {
                                                if (dataPoint.getEndTime(TimeUnit.MILLISECONDS) > lTime) {
                                                    lTime = dataPoint.getEndTime(TimeUnit.MILLISECONDS);
                                                }
                                                for(Field field : dataPoint.getDataType().getFields()) {
                                                    Log.i(TAG, "\tField: " + field.getName() + " Value: " + dataPoint.getValue(field));
                                                    if("steps".equals(field.getName())){
                                                        // Overwritten for every steps field met, so sSteps
                                                        // ends as the value of the last point visited, not a
                                                        // sum across buckets.
                                                        sSteps = dataPoint.getValue(field).asInt();
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                                //设备步数大于 google fit 上面的步数时，补写差值
                                if (targetSteps - sSteps >= 1 && lTime < endTime) {
                                    Log.d(TAG, "steps = " + (targetSteps - sSteps) + "lTime =" + lTime + "endTIme =" + endTime);
                                    insertData(activity,targetSteps-sSteps,DataType.TYPE_STEP_COUNT_DELTA,lTime,endTime);
                                }
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // Failures are only logged. readTask still completes, so the next
                                // call starts a fresh read.
                                Log.e(TAG, "There was a problem reading the data.", e);
                            }
                        });
            }
        }catch (Exception e){
            e.printStackTrace();
            // An exception here returns null and leaves readTask as it was.
            return null;
        }
        return readTask;
    }

    @Override
    public void OnDataReceived(Message msg) {

    }
}
