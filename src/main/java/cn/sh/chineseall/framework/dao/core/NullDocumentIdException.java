/*
 * Signals a document whose id is null. The message appends the document's string form to fixed
 * text.
 */
package cn.sh.chineseall.framework.dao.core;

public class NullDocumentIdException extends DocumentAccessException {

    private static final long serialVersionUID = 3636758518583467317L;

    public NullDocumentIdException(Object document) {
        super("Document contains null id: " + document);
    }
}
