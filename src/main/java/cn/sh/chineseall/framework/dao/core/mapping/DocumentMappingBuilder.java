/*
 * Builds a DocumentMapping per entity class and caches it. build checks the cache under a read
 * lock. On a miss it takes the write lock, checks again, builds the mapping, registers it with
 * DocumentMappingBuilderManager and caches it. Building copies the scanner's accessors into a
 * mutable list and peels off annotated fields one category at a time: id, revision, expiration,
 * create time, update time, then embedded. Whatever remains becomes normal fields. Every field
 * wrapper shares one name resolver, and the last step rejects duplicate resolved names.
 */
package cn.sh.chineseall.framework.dao.core.mapping;

import cn.sh.chineseall.framework.api.FieldAccessor;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentCreateTimestamp;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentEmbed;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentExpiration;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentId;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentRevision;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentUpdateTimestamp;
import cn.sh.chineseall.framework.dao.core.mapping.field.AbstractDocumentField;
import cn.sh.chineseall.framework.dao.core.mapping.field.CreateTimeField;
import cn.sh.chineseall.framework.dao.core.mapping.field.EmbedField;
import cn.sh.chineseall.framework.dao.core.mapping.field.ExpirationField;
import cn.sh.chineseall.framework.dao.core.mapping.field.IdField;
import cn.sh.chineseall.framework.dao.core.mapping.field.NormalField;
import cn.sh.chineseall.framework.dao.core.mapping.field.RevisionField;
import cn.sh.chineseall.framework.dao.core.mapping.field.UpdateTimeField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

import javax.management.ObjectName;

/**
 * @implNote 实体类映射关系构造器.
 */
public class DocumentMappingBuilder implements DocumentMappingBuilderMXBean {

    /**
     * Guards the cache: lookups share the read lock, while building and inserting hold the write
     * lock exclusively.
     */
    private final ReadWriteLock locker;

    /**
     * Scans entity classes and also the declared types of embedded fields.
     */
    private final DocumentFieldScanner scanner;

    /**
     * Passed to every field wrapper, so all resolved names follow one rule.
     */
    private final DocumentFieldNameResolver nameResolver;

    protected DocumentMappingBuilder(DocumentFieldScanner scanner, DocumentFieldNameResolver nameResolver) {
        this.locker = new ReentrantReadWriteLock();
        this.scanner = scanner;
        this.nameResolver = nameResolver;
    }

    /**
     * Document Mapping 缓存.
     * 实体 class->映射对象字段属性
     */
    private final IdentityHashMap<Class<?>, DocumentMapping> buffer = new IdentityHashMap<>(1024);

    /**
     * 读取所有映射关系.
     *
     * @return
     */
    @Override
    public DocumentMappingMXBean[] getDocumentMappings() {
        // Returns a snapshot array; mappings cached afterwards do not appear in it.
        locker.readLock().lock();
        try {
            List<DocumentMapping> list = buffer.values().stream().collect(Collectors.toList());
            return list.toArray(new DocumentMappingMXBean[list.size()]);
        } finally {
            locker.readLock().unlock();
        }
    }

    /**
     * build 映射关系
     *
     * @param documentClass
     * @return
     */
    public DocumentMapping build(Class<?> documentClass) {
        // A null class fails before any lock is taken.
        Objects.requireNonNull(documentClass);
        DocumentMapping mapping;
        locker.readLock().lock();
        try {
            // The cache is an IdentityHashMap keyed by Class reference, so the same class name
            // loaded by two class loaders gets two entries. Entries are never removed.
            mapping = buffer.get(documentClass);
        } finally {
            locker.readLock().unlock();
        }
        if (mapping != null) {
            return mapping;
        }
        locker.writeLock().lock();
        try {
            // Another thread may have built this class between the read unlock and the write lock;
            // without this recheck it would be built and registered twice.
            mapping = buffer.get(documentClass);
            if (mapping != null) {
                return mapping;
            }
            // A build error propagates with nothing cached, so a later call tries again.
            mapping = newDocumentMapping(documentClass);
            // Registration runs before caching, so if register throws, the mapping is not cached.
            DocumentMappingBuilderManager.register(mapping);
            buffer.put(documentClass, mapping);
            return mapping;
        } finally {
            locker.writeLock().unlock();
        }
    }

    /**
     * 根据实体类的字段注解构造映射关系.
     */
    private DocumentMapping newDocumentMapping(Class<?> documentClass) {

        DocumentMapping mapping = new DocumentMapping();
        mapping.documentClass = documentClass;

        try {
            // Only a public no-arg constructor is accepted; a class with only private or
            // parameterised constructors is rejected.
            mapping.documentConstructor = documentClass.getConstructor();
        } catch (NoSuchMethodException ex) {
            throw new IllegalDocumentConstructorException(documentClass);
        }

        List<FieldAccessor> allFieldAccessors = scanner.scan(documentClass);

        // Copies into a LinkedList because the helpers below delete through Iterator.remove; the
        // scanner's own list stays untouched.
        allFieldAccessors = new LinkedList<>(allFieldAccessors);

        // Order matters, because each helper removes what it claims. A field carrying both
        // DocumentId and DocumentRevision becomes only an id field and is never seen as a
        // revision.
        List<IdField> idFields = findAndRemoveIdFields(allFieldAccessors);
        // Both zero ids and two or more ids fail.
        if (idFields.size() != 1) {
            throw new IllegalDocumentIdFieldException(documentClass, "One DocumentId is required");
        }
        mapping.idField = idFields.iterator().next();
        mapping.idClass = mapping.idField.getAccessor().getFieldType();

        List<RevisionField> revisionFields = findAndRemoveRevisionFields(allFieldAccessors);
        // Zero revision fields is allowed and leaves revisionField null.
        if (revisionFields.size() > 1) {
            throw new IllegalDocumentRevisionFieldException(documentClass, "At most one DocumentRevision is allowed");
        }
        mapping.revisionField = revisionFields.stream().findFirst().orElse(null);
        List<ExpirationField> expirationFields = findAndRemoveExpirationFields(allFieldAccessors);
        // Zero expiration fields is allowed; the expiration field never enters the name set or the
        // field count.
        if (expirationFields.size() > 1) {
            throw new IllegalDocumentExpirationFieldException(documentClass, "At most on DocumentExpiration is allowed");
        }
        mapping.expirationField = expirationFields.stream().findFirst().orElse(null);
        // Any number of create-time and update-time fields is allowed.
        mapping.createTimeFields = findAndRemoveCreateTimeFields(allFieldAccessors);
        mapping.updateTimeFields = findAndRemoveUpdateTimeFields(allFieldAccessors);
        mapping.embedFields = findAndRemoveEmbedFields(allFieldAccessors);
        // Everything still in the list becomes a normal field, including fields that carry no
        // annotation.
        mapping.normalFields = allFieldAccessors.stream()
                .map(f -> new NormalField(nameResolver, f))
                .collect(Collectors.toList());

        // A LinkedHashSet keeps the first-seen order and silently collapses repeated names.
        Set<String> names = new LinkedHashSet<>();
        names.add(mapping.idField.getName());
        if (mapping.revisionField != null) {
            names.add(mapping.revisionField.getName());
        }
        mapping.createTimeFields.stream().map(AbstractDocumentField::getName).forEach(names::add);
        mapping.updateTimeFields.stream().map(AbstractDocumentField::getName).forEach(names::add);
        mapping.normalFields.stream().map(AbstractDocumentField::getName).forEach(names::add);
        mapping.embedFields.stream().map(AbstractDocumentField::getName).forEach(names::add);
        // Example: an id resolving to "_id" plus a normal field also resolving to "_id" gives a
        // set of 1 against a count of 2, which throws.
        if (names.size() != mapping.getFieldCount()) {
            throw new UnsupportedOperationException("Duplicate name is not allowed");
        }

        mapping.allFieldNames = Collections.unmodifiableSet(names);
        return mapping;
    }

    /**
     * 找出实体类field 有注解idField属性.
     *
     * @param allFields
     * @return
     */
    private List<IdField> findAndRemoveIdFields(List<FieldAccessor> allFields) {
        // Collects every id-annotated field rather than stopping at the first, so the caller can
        // reject duplicates.
        List<IdField> idFieldList = new ArrayList<>();
        for (Iterator<FieldAccessor> it = allFields.iterator(); it.hasNext(); ) {
            FieldAccessor f = it.next();
            if (f.isAnnotationPresent(DocumentId.class)) {
                idFieldList.add(new IdField(nameResolver, f));
                it.remove();
            }
        }
        return idFieldList;
    }

    private List<RevisionField> findAndRemoveRevisionFields(List<FieldAccessor> allFields) {
        // Collects all revision fields and lets the caller enforce at most one.
        List<RevisionField> revisionFieldList = new ArrayList<>();
        for (Iterator<FieldAccessor> it = allFields.iterator(); it.hasNext(); ) {
            FieldAccessor f = it.next();
            if (f.isAnnotationPresent(DocumentRevision.class)) {
                revisionFieldList.add(new RevisionField(nameResolver, f));
                it.remove();
            }
        }
        return revisionFieldList;
    }

    private List<ExpirationField> findAndRemoveExpirationFields(List<FieldAccessor> allFields) {
        // Collects all expiration fields and lets the caller enforce at most one.
        List<ExpirationField> expirationFieldList = new ArrayList<>();
        for (Iterator<FieldAccessor> it = allFields.iterator(); it.hasNext(); ) {
            FieldAccessor f = it.next();
            if (f.isAnnotationPresent(DocumentExpiration.class)) {
                expirationFieldList.add(new ExpirationField(nameResolver, f));
                it.remove();
            }
        }
        return expirationFieldList;
    }

    private List<CreateTimeField> findAndRemoveCreateTimeFields(List<FieldAccessor> allFields) {
        // Create-time fields are taken after the id, revision and expiration fields, so a field
        // already claimed by those is not seen here.
        List<CreateTimeField> createTimeFieldList = new ArrayList<>();
        for (Iterator<FieldAccessor> it = allFields.iterator(); it.hasNext(); ) {
            FieldAccessor f = it.next();
            if (f.isAnnotationPresent(DocumentCreateTimestamp.class)) {
                createTimeFieldList.add(new CreateTimeField(nameResolver, f));
                it.remove();
            }
        }
        return createTimeFieldList;
    }

    private List<UpdateTimeField> findAndRemoveUpdateTimeFields(List<FieldAccessor> allFields) {
        // Update-time fields are removed now so they are not wrapped again as normal fields.
        List<UpdateTimeField> updateTimeFieldList = new ArrayList<>();
        for (Iterator<FieldAccessor> it = allFields.iterator(); it.hasNext(); ) {
            FieldAccessor f = it.next();
            if (f.isAnnotationPresent(DocumentUpdateTimestamp.class)) {
                updateTimeFieldList.add(new UpdateTimeField(nameResolver, f));
                it.remove();
            }
        }
        return updateTimeFieldList;
    }

    private List<EmbedField> findAndRemoveEmbedFields(List<FieldAccessor> allFields) {
        // Each embedded property expands into one entry per child field of its type.
        List<EmbedField> embedFieldList = new LinkedList<>();
        for (Iterator<FieldAccessor> it = allFields.iterator(); it.hasNext(); ) {
            FieldAccessor f = it.next();
            if (!f.isAnnotationPresent(DocumentEmbed.class)) {
                continue;
            }
            // 找到embed bson object
            it.remove();
            // The embedded property is already removed from the list, so it is represented only by
            // its children and never becomes a normal field.
            Class<?> embedDocumentClass = f.getFieldType();
            // Scans the declared field type; an embedded type with no fields contributes nothing.
            List<FieldAccessor> children = scanner.scan(embedDocumentClass);
            children.forEach(child -> {
                // Children may not carry id, create-time, update-time, revision or embed
                // annotations, so embedding goes only one level deep; any such child aborts the
                // whole build.
                if (child.isAnnotationPresent(DocumentId.class)) {
                    throw new UnsupportedOperationException();
                }
                if (child.isAnnotationPresent(DocumentCreateTimestamp.class)) {
                    throw new UnsupportedOperationException();
                }
                if (child.isAnnotationPresent(DocumentUpdateTimestamp.class)) {
                    throw new UnsupportedOperationException();
                }
                if (child.isAnnotationPresent(DocumentRevision.class)) {
                    throw new UnsupportedOperationException();
                }
                if (child.isAnnotationPresent(DocumentEmbed.class)) {
                    throw new UnsupportedOperationException();
                }
                // Each entry pairs the child's accessor with the parent accessor f.
                embedFieldList.add(new EmbedField(nameResolver, child, f));
            });
        }
        return embedFieldList;
    }

    @Override
    public ObjectName getObjectName() {
        // The identity hash keeps names distinct when more than one builder is registered.
        return DocumentMappingBuilderManager.newObjectName("type=DocumentMappingBuilder,id="
                + Integer.toHexString(System.identityHashCode(this)));
    }

}
