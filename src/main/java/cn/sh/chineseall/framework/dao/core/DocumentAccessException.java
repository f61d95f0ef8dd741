package cn.sh.chineseall.framework.dao.core;

/**
 * Base of the unchecked exceptions raised by the document data-access layer.
 */
public class DocumentAccessException extends RuntimeException {

    /**
     * A fixed id keeps the serialized form stable across recompiles.
     */
    private static final long serialVersionUID = -2918306618226365743L;

    /**
     * Unchecked, so data-access callers need not declare it.
     */
    public DocumentAccessException(String message) {
        super(message);
    }
}
