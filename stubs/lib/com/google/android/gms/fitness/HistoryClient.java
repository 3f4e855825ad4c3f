// Stand-in for Google Fit's History API (com.google.android.gms.fitness): keeps the written fitness data in memory instead of Google's servers.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.DataUpdateRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The history of this app's process: inserted points are kept, an update first drops the stored
 * points of its type inside its interval, and a read returns, per time slice of the range, one
 * data set per asked type (an aggregate type reads the type it sums) with the points ending in
 * that slice. Every call answers with an already completed task.
 */
public final class HistoryClient {
    private static final List<DataPoint> STORED = new ArrayList<>();

    HistoryClient() {
    }

    public Task<Void> insertData(DataSet dataSet) {
        synchronized (STORED) {
            STORED.addAll(dataSet.getDataPoints());
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updateData(DataUpdateRequest request) {
        DataType type = request.getDataSet().getDataType();
        synchronized (STORED) {
            STORED.removeIf(p -> p.getDataType() == type
                    && p.getStartTime(TimeUnit.MILLISECONDS) >= request.getStartTimeMillis()
                    && p.getEndTime(TimeUnit.MILLISECONDS) <= request.getEndTimeMillis());
            STORED.addAll(request.getDataSet().getDataPoints());
        }
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        Set<DataType> types = new LinkedHashSet<>();
        for (DataType type : request.getAggregatedDataTypes()) {
            types.add(type.getSourceType());
        }
        long end = request.getEndTimeMillis();
        long slice = request.getBucketDurationMillis() > 0 ? request.getBucketDurationMillis() : end - request.getStartTimeMillis();
        List<Bucket> buckets = new ArrayList<>();
        for (long from = request.getStartTimeMillis(); from < end && slice > 0; from += slice) {
            List<DataSet> sets = new ArrayList<>();
            for (DataType type : types) {
                DataSet set = DataSet.create(new DataSource.Builder().setDataType(type).build());
                synchronized (STORED) {
                    for (DataPoint p : STORED) {
                        long pointEnd = p.getEndTime(TimeUnit.MILLISECONDS);
                        if (p.getDataType() == type && pointEnd > from && pointEnd <= Math.min(from + slice, end)) {
                            set.add(p);
                        }
                    }
                }
                sets.add(set);
            }
            buckets.add(new Bucket(sets));
        }
        return Tasks.forResult(new DataReadResponse(buckets));
    }
}
