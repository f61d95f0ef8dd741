package cn.sh.chineseall.framework.dao.core.mapping;

import cn.sh.chineseall.framework.dao.core.mapping.field.AbstractDocumentField;

/**
 * This interface provides a way to resolve document field name according to its metadata.
 *
 */
public interface DocumentFieldNameResolver {

    /**
     * Resolve the given field into a field name.
     *
     * @param field the document field to be resolved
     * @return the resolved field name
     */
    String resolve(AbstractDocumentField field);

}
