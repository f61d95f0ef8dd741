/*
 * Mapping for ordinary fields. It has no SupportedFieldType, so SupportedFieldTypePool.match
 * accepts any field type.
 */
package cn.sh.chineseall.framework.dao.core.mapping.field;

import cn.sh.chineseall.framework.api.FieldAccessor;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentFieldNameResolver;

public final class NormalField extends AbstractDocumentField {

    public NormalField(DocumentFieldNameResolver nameResolver, FieldAccessor accessor) {
        super(nameResolver, accessor);
    }
}
