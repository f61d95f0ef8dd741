/*
 * Decides whether a Java field type suits a field-mapping class, using the types listed in that
 * class's SupportedFieldType annotation. getSupportedTypes reads the annotation once per class and
 * caches an unmodifiable set in a shared map, keeping the lock on that map for the whole lookup. A
 * class without the annotation gets an empty set. match treats an empty set as no restriction, so
 * an unannotated class accepts every type.
 */
package cn.sh.chineseall.framework.dao.core.mapping.field;

import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Objects;
import java.util.Set;

abstract class SupportedFieldTypePool {

    /**
     * Keyed by Class identity, which is how Class objects compare anyway. Entries are never
     * evicted.
     */
    private static final IdentityHashMap<Class<? extends AbstractDocumentField>, Set<Class<?>>> buffer;

    static {
        buffer = new IdentityHashMap<>(32);
    }

    static Set<Class<?>> getSupportedTypes(Class<? extends AbstractDocumentField> entityFieldType) {
        if (entityFieldType == null) {
            // A null class yields no types rather than an exception.
            return Collections.emptySet();
        }
        synchronized (buffer) {
            if (buffer.containsKey(entityFieldType)) {
                return buffer.get(entityFieldType);
            }
            SupportedFieldType annotation = entityFieldType.getAnnotation(SupportedFieldType.class);
            if (annotation == null) {
                // The empty result is cached too, so unannotated classes are not inspected again.
                buffer.put(entityFieldType, Collections.emptySet());
                return Collections.emptySet();
            }
            Set<Class<?>> supported = new HashSet<>();
            Collections.addAll(supported, annotation.value());
            supported = Collections.unmodifiableSet(supported);
            buffer.put(entityFieldType, supported);
            return supported;
        }
    }

    static boolean match(Class<? extends AbstractDocumentField> entityFieldType, Class<?> fieldType) {
        Objects.requireNonNull(entityFieldType);
        Objects.requireNonNull(fieldType);
        Set<Class<?>> supported = getSupportedTypes(entityFieldType);
        // No declared restriction means any field type is accepted
        if (supported.isEmpty()) {
            return true;
        }
        for (Class<?> type : supported) {
            // Subclasses match too: a java.sql.Timestamp field passes UpdateTimeField through
            // Date. An int field fails RevisionField, since its Integer entry is not assignable
            // from the primitive type.
            if (type == fieldType || type.isAssignableFrom(fieldType)) {
                return true;
            }
        }
        return false;
    }
}
