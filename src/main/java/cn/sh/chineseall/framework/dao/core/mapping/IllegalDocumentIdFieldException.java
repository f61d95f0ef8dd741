/*
 * Mapping error about an entity's id field, formatted as "fully.qualified.Class: message".
 */
package cn.sh.chineseall.framework.dao.core.mapping;

public class IllegalDocumentIdFieldException extends DocumentMappingException {

    private static final long serialVersionUID = -5586453009585501812L;

    public IllegalDocumentIdFieldException(Class<?> entityClass, String message) {
        super(String.format("%s: %s", entityClass.getName(), message));
    }
}
