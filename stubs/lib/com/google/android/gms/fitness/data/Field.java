// Stand-in for Google Fit (com.google.android.gms.fitness): one named value a data point holds.
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_DISTANCE = new Field("distance");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
