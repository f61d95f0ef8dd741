/*
 * Expiration field mapping. Long, Integer or Date fields, or their subclasses, pass
 * SupportedFieldTypePool.
 */
package cn.sh.chineseall.framework.dao.core.mapping.field;

import cn.sh.chineseall.framework.api.FieldAccessor;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentExpiration;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentFieldNameResolver;

import java.util.Date;
import java.util.Objects;

@SupportedFieldType({Long.class, Integer.class, Date.class})
public final class ExpirationField extends AbstractDocumentField {

    public ExpirationField(DocumentFieldNameResolver nameResolver, FieldAccessor accessor) {
        super(nameResolver, accessor);
        // Throws NullPointerException unless the field carries DocumentExpiration.
        Objects.requireNonNull(getAnnotation(DocumentExpiration.class));
    }
}
