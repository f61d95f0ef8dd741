package cn.sh.chineseall.framework.dao.core.mapping.field;

import cn.sh.chineseall.framework.api.FieldAccessor;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentFieldNameResolver;

/**
 * One field of an embedded object; its value is read through the parent field of the document.
 */
public final class EmbedField extends AbstractDocumentField {

    private final FieldAccessor parent;

    /**
     * The super constructor checks the type and resolves the name before parent is set, so a
     * resolver must not rely on parent.
     */
    public EmbedField(DocumentFieldNameResolver nameResolver, FieldAccessor accessor, FieldAccessor parent) {
        super(nameResolver, accessor);
        this.parent = parent;
    }

    /**
     * Returns null when the document's embedded object is null.
     */
    @Override
    public Object getValue(Object document) {
        Object embedded = parent.get(document);
        // The accessor belongs to the embedded class, so it reads from the embedded object, never
        // from the document itself.
        return embedded == null ? null : super.getValue(embedded);
    }
}
