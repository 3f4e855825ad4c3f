package cn.ralravik.data.sql.entity;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import cn.ralravik.data.sql.create_sql.SQlAnnotation;

/**
 * Common type of the rows the data managers store. Rows are Serializable because screens cache
 * and copy them through Java serialization.
 */
public abstract class BaseData implements Serializable {

    /** The stored fields (those marked with SQlAnnotation) by name. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        for (Class<?> c = getClass(); c != BaseData.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(SQlAnnotation.class)) {
                    field.setAccessible(true);
                    try {
                        map.put(field.getName(), field.get(this));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return map;
    }
}
