// Stand-in for Google Fit (com.google.android.gms.fitness): the value of one field of a data point.
package com.google.android.gms.fitness.data;

public final class Value {
    private Integer value;

    public void setInt(int value) {
        this.value = value;
    }

    /** The value; 0 when none was set. */
    public int asInt() {
        return value == null ? 0 : value;
    }

    @Override
    public String toString() {
        return value == null ? "unset" : String.valueOf(value);
    }
}
