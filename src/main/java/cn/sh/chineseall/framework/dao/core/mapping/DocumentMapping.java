/*
 * Holds the mapping metadata for one entity class; DocumentMappingBuilder fills its public fields
 * directly, and the MXBean getters expose them read-only. It keeps the public no-arg constructor,
 * exactly one id field, an optional revision field and an optional expiration field, plus lists of
 * create-time, update-time, embedded and normal fields. newInstance builds entities through the
 * constructor, and getId, setId and randomId all work through the id field's accessor.
 */
package cn.sh.chineseall.framework.dao.core.mapping;

import cn.sh.chineseall.framework.api.random.RandomUtils;
import cn.sh.chineseall.framework.dao.core.mapping.field.AbstractDocumentField;
import cn.sh.chineseall.framework.dao.core.mapping.field.CreateTimeField;
import cn.sh.chineseall.framework.dao.core.mapping.field.EmbedField;
import cn.sh.chineseall.framework.dao.core.mapping.field.ExpirationField;
import cn.sh.chineseall.framework.dao.core.mapping.field.IdField;
import cn.sh.chineseall.framework.dao.core.mapping.field.NormalField;
import cn.sh.chineseall.framework.dao.core.mapping.field.RevisionField;
import cn.sh.chineseall.framework.dao.core.mapping.field.UpdateTimeField;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.management.ObjectName;

import org.bson.types.ObjectId;

public class DocumentMapping implements DocumentMappingMXBean {

    public Class<?> documentClass;

    /**
     * Set by the builder to the id field's declared type.
     */
    public Class<?> idClass;

    public Constructor<?> documentConstructor;

    /**
     * Unmodifiable and in insertion order: id, revision, create, update, normal, then embedded
     * names. The expiration field is not included.
     */
    public Set<String> allFieldNames;

    public IdField idField;

    /**
     * Null when the entity declares no revision field.
     */
    public RevisionField revisionField;

    /**
     * Null when the entity declares no expiration field; getFieldCount does not count it.
     */
    public ExpirationField expirationField;

    public List<CreateTimeField> createTimeFields;

    public List<UpdateTimeField> updateTimeFields;

    /**
     * Holds one entry per child field of each embedded type, not one per embedded property.
     */
    public List<EmbedField> embedFields;

    public List<NormalField> normalFields;

    public Object newInstance() {
        // Every reflective failure is wrapped unchecked; an InvocationTargetException carries the
        // constructor's own exception as its cause.
        try {
            return documentConstructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public Object getId(Object entity) {
        return idField.getAccessor().get(entity);
    }

    public void setId(Object entity, Object id) {
        idField.getAccessor().set(entity, id);
    }

    public Object randomId() {
        Object id = null;
        // Reads the declared type from the accessor, shadowing the idClass field, which the
        // builder fills from the same source.
        Class<?> idClass = idField.getAccessor().getFieldType();
        // Only boxed types match here. A field declared as primitive long has type long.class, so
        // it falls through to the exception below.
        if (idClass == Long.class) {
            id = RandomUtils.nextLong();
        }
        if (idClass == Integer.class) {
            id = RandomUtils.nextInt();
        }
        if (idClass == String.class) {
            id = RandomUtils.nextObjectId();
        }
        if (idClass == ObjectId.class) {
            id = new ObjectId();
        }
        // Any other type, for example primitive int or UUID, throws without a message.
        if (id == null) {
            throw new UnsupportedOperationException();
        }
        return id;
    }

    @Override
    public String getEntityClassName() {
        return documentClass.getName();
    }

    @Override
    public String getIdClassName() {
        return idClass.getName();
    }

    @Override
    public int getFieldCount() {
        // Counts the id and the revision at most once each and adds the four list sizes, leaving
        // out the expiration field. Example: id + revision + 2 normal fields + 3 embedded children
        // = 7. The builder compares this total with the size of the name set to find duplicates.
        int count = 0;
        if (idField != null) {
            count++;
        }
        if (revisionField != null) {
            count++;
        }
        // The lists must be non-null; the builder always assigns all four.
        count += createTimeFields.size();
        count += updateTimeFields.size();
        count += embedFields.size();
        count += normalFields.size();
        return count;
    }

    @Override
    public String getIdFieldName() {
        return idField.getName();
    }

    @Override
    public String getRevisionFieldName() {
        return revisionField == null ? null : revisionField.getName();
    }

    @Override
    public String[] getCreateTimeFieldNames() {
        List<String> list = createTimeFields.stream()
                .map(AbstractDocumentField::getName)
                .collect(Collectors.toList());
        return list.toArray(new String[list.size()]);
    }

    @Override
    public String[] getUpdateTimeFieldNames() {
        List<String> list = updateTimeFields.stream()
                .map(AbstractDocumentField::getName)
                .collect(Collectors.toList());
        return list.toArray(new String[list.size()]);
    }

    @Override
    public String[] getNormalFieldNames() {
        List<String> list = normalFields.stream()
                .map(AbstractDocumentField::getName)
                .collect(Collectors.toList());
        return list.toArray(new String[list.size()]);
    }

    @Override
    public ObjectName getObjectName() {
        // The identity hash is included so that two mappings of the same class, for example from
        // two builders, get distinct names.
        return DocumentMappingBuilderManager.newObjectName("type=DocumentMapping,entity=" + documentClass.getName()
                + ",id=" + Integer.toHexString(System.identityHashCode(this)));
    }
}
