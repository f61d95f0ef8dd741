/*
 * Id field mapping, limited to Long, Integer, String or ObjectId field types. Unlike the timestamp
 * and revision kinds, it needs no marker annotation.
 */
package cn.sh.chineseall.framework.dao.core.mapping.field;

import cn.sh.chineseall.framework.api.FieldAccessor;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentFieldNameResolver;

import org.bson.types.ObjectId;

@SupportedFieldType({Long.class, Integer.class, String.class, ObjectId.class})
public final class IdField extends AbstractDocumentField {

    public IdField(DocumentFieldNameResolver nameResolver, FieldAccessor accessor) {
        super(nameResolver, accessor);
    }
}
