/*
 * Mapping error for a Java field type outside what a field-mapping class supports. The message
 * reads, for example, "Unsupported entity field type java.lang.String found on entity field
 * ...RevisionField".
 */
package cn.sh.chineseall.framework.dao.core.mapping.field;

import cn.sh.chineseall.framework.dao.core.mapping.DocumentMappingException;

public class UnsupportedDocumentFieldTypeException extends DocumentMappingException {

    private static final long serialVersionUID = 273559575081310607L;

    public UnsupportedDocumentFieldTypeException(Class<? extends AbstractDocumentField> entityFieldType, Class<?> fieldType) {
        super(String.format("Unsupported entity field type %s found on entity field %s", fieldType.getName(),
                entityFieldType.getName()));
    }
}
