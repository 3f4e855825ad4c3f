package cn.ralravik.data.sql.create_sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity field as a column of the entity's table (ContentProxy creates the tables from
 * these fields, one column per field under the field's name). KEY columns are the ones the DAOs
 * look rows up by; they are indexed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SQlAnnotation {

    enum Type {
        NORMAL, KEY
    }

    Type value() default Type.NORMAL;
}
