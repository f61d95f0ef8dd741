/*
 * Mapping error for an entity class without a public no-args constructor; the message names the
 * class in full.
 */
package cn.sh.chineseall.framework.dao.core.mapping;

public class IllegalDocumentConstructorException extends DocumentMappingException {

    private static final long serialVersionUID = 5022868451519012280L;

    public IllegalDocumentConstructorException(Class<?> entityClass) {
        super(String.format("Public no-args constructor is required: %s", entityClass.getName()));
    }
}
