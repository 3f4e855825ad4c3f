// Stand-in for Google Fit (com.google.android.gms.fitness): the kinds of fitness data, each with its fields.
package com.google.android.gms.fitness.data;

import java.util.Arrays;
import java.util.List;

/**
 * Step and distance data; an aggregate type reads the data of the type it sums. Steps are
 * activity data and distance is location data, which decides the access scope asked for.
 */
public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("step_count.delta", null, Field.FIELD_STEPS);
    public static final DataType TYPE_STEP_COUNT_CUMULATIVE = new DataType("step_count.cumulative", null, Field.FIELD_STEPS);
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("distance.delta", null, Field.FIELD_DISTANCE);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("aggregate.step_count.delta", TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS);
    public static final DataType AGGREGATE_DISTANCE_DELTA = new DataType("aggregate.distance.delta", TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE);

    private final String name;
    private final DataType aggregateOf;
    private final List<Field> fields;

    private DataType(String name, DataType aggregateOf, Field... fields) {
        this.name = name;
        this.aggregateOf = aggregateOf;
        this.fields = Arrays.asList(fields);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The type whose data this one stands for when read: itself, or the type it aggregates. */
    public DataType getSourceType() {
        return aggregateOf != null ? aggregateOf : this;
    }

    /** The access scope's word for this data: activity or location. */
    public String getScopeCategory() {
        return fields.contains(Field.FIELD_DISTANCE) ? "location" : "activity";
    }
}
