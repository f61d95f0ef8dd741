/*
 * Holds the accessor and the stored name of one mapped field. getClass() is the concrete subclass,
 * so each subclass's accepted types decide whether a field type is refused. getValue reads the
 * field from the given object.
 */
package cn.sh.chineseall.framework.dao.core.mapping.field;

import cn.sh.chineseall.framework.api.FieldAccessor;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentFieldNameResolver;

import java.lang.annotation.Annotation;

/**
 * One mapped field of a document; its type must be one its class's {@link SupportedFieldType} accepts.
 */
public abstract class AbstractDocumentField {

    private final FieldAccessor accessor;

    private final String name;

    protected AbstractDocumentField(DocumentFieldNameResolver nameResolver, FieldAccessor accessor) {
        if (!SupportedFieldTypePool.match(getClass(), accessor.getFieldType())) {
            throw new UnsupportedDocumentFieldTypeException(getClass(), accessor.getFieldType());
        }
        this.accessor = accessor;
        // Runs after accessor is assigned, because resolvers read it; the test resolver calls
        // getAnnotation and getAccessor.
        this.name = nameResolver.resolve(this);
    }

    public String getName() {
        return name;
    }

    public FieldAccessor getAccessor() {
        return accessor;
    }

    public <A extends Annotation> A getAnnotation(Class<A> annotationType) {
        return accessor.getAnnotation(annotationType);
    }

    public Object getValue(Object document) {
        return accessor.get(document);
    }
}
