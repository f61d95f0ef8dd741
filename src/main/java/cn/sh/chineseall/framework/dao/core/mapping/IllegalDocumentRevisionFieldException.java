/*
 * Mapping error about an entity's revision field, formatted as "fully.qualified.Class: message".
 */
package cn.sh.chineseall.framework.dao.core.mapping;

public class IllegalDocumentRevisionFieldException extends DocumentMappingException {

    private static final long serialVersionUID = 55778837533705957L;

    public IllegalDocumentRevisionFieldException(Class<?> entityClass, String message) {
        super(String.format("%s: %s", entityClass.getName(), message));
    }
}
