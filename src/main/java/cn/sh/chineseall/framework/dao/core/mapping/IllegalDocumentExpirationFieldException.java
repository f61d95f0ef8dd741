/*
 * Mapping error about an entity's expiration field, formatted as "fully.qualified.Class: message".
 */
package cn.sh.chineseall.framework.dao.core.mapping;

public class IllegalDocumentExpirationFieldException extends DocumentMappingException {

    private static final long serialVersionUID = -8738541439597920015L;

    public IllegalDocumentExpirationFieldException(Class<?> entityClass, String message) {
        super(String.format("%s: %s", entityClass.getName(), message));
    }
}
