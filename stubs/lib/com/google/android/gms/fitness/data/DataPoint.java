// Stand-in for Google Fit (com.google.android.gms.fitness): the values of one data type over a time interval.
package com.google.android.gms.fitness.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DataPoint {
    private final DataType dataType;
    private final Map<Field, Value> values = new LinkedHashMap<>();
    private long startMillis;
    private long endMillis;

    DataPoint(DataType dataType) {
        this.dataType = dataType;
        for (Field field : dataType.getFields()) {
            values.put(field, new Value());
        }
    }

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        startMillis = unit.toMillis(start);
        endMillis = unit.toMillis(end);
        return this;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startMillis, TimeUnit.MILLISECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endMillis, TimeUnit.MILLISECONDS);
    }

    public DataType getDataType() {
        return dataType;
    }

    /** The value of field, which must be one of the data type's fields. */
    public Value getValue(Field field) {
        Value value = values.get(field);
        if (value == null) {
            throw new IllegalArgumentException(dataType.getName() + " has no field " + field.getName());
        }
        return value;
    }
}
