/*
 * Revision field mapping for Long or Integer fields. A primitive int field does not match, because
 * Integer.class.isAssignableFrom(int.class) is false.
 */
package cn.sh.chineseall.framework.dao.core.mapping.field;

import cn.sh.chineseall.framework.api.FieldAccessor;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentRevision;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentFieldNameResolver;

import java.util.Objects;

@SupportedFieldType({Long.class, Integer.class})
public final class RevisionField extends AbstractDocumentField {

    public RevisionField(DocumentFieldNameResolver nameResolver, FieldAccessor accessor) {
        super(nameResolver, accessor);
        // Throws NullPointerException unless the field carries DocumentRevision.
        Objects.requireNonNull(getAnnotation(DocumentRevision.class));
    }
}
