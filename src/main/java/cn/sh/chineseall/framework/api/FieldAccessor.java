/*
 * Gives the document mapping one object per entity field. The name, declared type and annotations
 * come straight from the Field, while get and set read and write the value on a given target.
 */
package cn.sh.chineseall.framework.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * A handle on one field, made accessible when built; reflective failures are rethrown unchecked.
 */
public class FieldAccessor {

    private final Field field;

    public FieldAccessor(Field field) {
        // Runs before any get or set, so private fields such as those in the test entities can be
        // read and written.
        field.setAccessible(true);
        this.field = field;
    }

    public String getName() {
        return field.getName();
    }

    public Class<?> getFieldType() {
        return field.getType();
    }

    public boolean isAnnotationPresent(Class<? extends Annotation> annotationType) {
        return field.isAnnotationPresent(annotationType);
    }

    public <A extends Annotation> A getAnnotation(Class<A> annotationType) {
        return field.getAnnotation(annotationType);
    }

    public Object get(Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void set(Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
