/*
 * Creation-timestamp field mapping. The annotation lets SupportedFieldTypePool accept Long, Date,
 * Instant, Calendar or String fields, or their subclasses.
 */
package cn.sh.chineseall.framework.dao.core.mapping.field;

import cn.sh.chineseall.framework.api.FieldAccessor;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentCreateTimestamp;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentFieldNameResolver;

import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

@SupportedFieldType({Long.class, Date.class, Instant.class, Calendar.class, String.class})
public final class CreateTimeField extends AbstractDocumentField {

    public CreateTimeField(DocumentFieldNameResolver nameResolver, FieldAccessor accessor) {
        super(nameResolver, accessor);
        // Throws NullPointerException unless the accessed field carries DocumentCreateTimestamp.
        Objects.requireNonNull(getAnnotation(DocumentCreateTimestamp.class));
    }
}
