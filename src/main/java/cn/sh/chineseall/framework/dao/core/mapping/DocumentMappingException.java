package cn.sh.chineseall.framework.dao.core.mapping;

import cn.sh.chineseall.framework.dao.core.DocumentAccessException;

/**
 * Raised when an entity class cannot be mapped to a document.
 */
public class DocumentMappingException extends DocumentAccessException {

    /**
     * A fixed id keeps the serialized form stable across recompiles.
     */
    private static final long serialVersionUID = 7307419640520454961L;

    /**
     * A subtype of DocumentAccessException, so a catch of the base also catches mapping failures.
     */
    public DocumentMappingException(String message) {
        super(message);
    }
}
