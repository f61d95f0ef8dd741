/*
 * Base for classes that work on one document entity type E with id type ID. The constructor reads
 * E and ID from the type arguments the concrete subclass gives its direct superclass. It builds
 * the DocumentMapping with the builder the subclass supplies, checks that the mapping's id type
 * equals the declared one, and rejects entity classes whose new instances already hold a value in
 * any mapped field. Subclasses then use the protected helpers, which delegate to that mapping, to
 * create documents and read or write their ids.
 */
package cn.sh.chineseall.framework.dao.core.mapping;

import cn.sh.chineseall.framework.core.util.ClassUtils;
import cn.sh.chineseall.framework.dao.core.mapping.field.AbstractDocumentField;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基于Document支持的实体类映射功能基类。
 *
 * @param <E> 实体类型
 * @param <ID> 唯一标识类型
 */
public abstract class DocumentMappingSupport<E extends Serializable, ID extends Serializable> {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    private final Class<E> documentClass;
    private final Class<ID> idClass;

    private final DocumentMapping documentMapping;

    public Class<E> getDocumentClass() {
        return documentClass;
    }

    public Class<ID> getIdClass() {
        return idClass;
    }

    public DocumentMapping getDocumentMapping() {
        return documentMapping;
    }

    protected DocumentMappingSupport() {
        // Type arguments are read from this class's direct generic superclass, so the subclass
        // that declares them must extend this type directly.
        Class<?> theClass = ClassUtils.filterCglibProxyClass(getClass());
        Type genericSuperClass = theClass.getGenericSuperclass();
        // Throws ClassCastException when the superclass is not parameterized, as with a raw
        // subclass.
        ParameterizedType type = (ParameterizedType) genericSuperClass;
        // For example, UserDao extends DocumentMappingSupport<User, String> gives documentClass
        // User and idClass String.
        Type[] typeArgs = type.getActualTypeArguments();
        if (typeArgs.length == 1) {
            // With only one argument the id type is not declared here, so useIdClass must be
            // overridden or construction fails.
            documentClass = (Class<E>) typeArgs[0];
            idClass = useIdClass();
        } else if (typeArgs.length >= 2) {
            // Any arguments past the second are ignored.
            documentClass = (Class<E>) typeArgs[0];
            idClass = (Class<ID>) typeArgs[1];
        } else {
            String message = String.format("Incorrect generic type declaration: %s", theClass.getName());
            throw new UnsupportedOperationException(message);
        }

        // Runs inside the superclass constructor, before any subclass field initializers, so the
        // override must not rely on subclass instance fields.
        DocumentMappingBuilder builder = Objects.requireNonNull(getDocumentMappingBuilder());
        this.documentMapping = builder.build(documentClass);
        // Compared by identity. A mapping whose id is Long, declared with String as ID, is
        // rejected here.
        if (this.documentMapping.idClass != idClass) {
            String message = String.format("Entity id class is %s and declared id class is %s: %s",
                    this.documentMapping.idClass, idClass, this.documentClass);
            throw new UnsupportedOperationException(message);
        }

        // A freshly created instance must have no field values preset
        E mock = (E) documentMapping.newInstance();
        // Only the id, revision, create-time, update-time, embedded and normal fields are checked.
        List<AbstractDocumentField> allFields = new LinkedList<>();
        if (this.documentMapping.idField != null) {
            allFields.add(this.documentMapping.idField);
        }
        if (this.documentMapping.revisionField != null) {
            allFields.add(this.documentMapping.revisionField);
        }
        allFields.addAll(this.documentMapping.createTimeFields);
        allFields.addAll(this.documentMapping.updateTimeFields);
        allFields.addAll(this.documentMapping.embedFields);
        allFields.addAll(this.documentMapping.normalFields);

        // A declaration such as Long revision = 0L leaves a non-null value on the new instance, so
        // the whole class is refused.
        if (allFields.stream().map(f -> f.getValue(mock)).anyMatch(v -> v != null)) {
            String message = String.format("No initial value allowed: %s", documentClass);
            throw new UnsupportedOperationException(message);
        }
    }

    /**
     * Default for the one-argument case; subclasses declaring only E must return their id class
     * here.
     */
    protected Class<ID> useIdClass() {
        throw new UnsupportedOperationException();
    }

    protected abstract DocumentMappingBuilder getDocumentMappingBuilder();

    protected E newDocumentInstance() {
        return (E) documentMapping.newInstance();
    }

    protected ID getDocumentId(E document) {
        // Unchecked cast; a mismatched value only fails where the caller uses it as ID.
        return (ID) documentMapping.getId(document);
    }

    protected void setDocumentId(E document, ID id) {
        documentMapping.setId(document, id);
    }
}
