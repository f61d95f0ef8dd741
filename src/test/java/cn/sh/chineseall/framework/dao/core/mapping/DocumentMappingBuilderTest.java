/*
 * Exercises DocumentMappingBuilder with the test scanner and resolver. A fully annotated class is
 * split into id, revision, expiration, create, update, embed and normal fields. Each malformed
 * class is refused with a specific exception, and the resulting mapping creates instances and
 * random ids of the id's class. Each nested class isolates one rule.
 */
package cn.sh.chineseall.framework.dao.core.mapping;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.sh.chineseall.framework.dao.core.annotation.DocumentCreateTimestamp;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentEmbed;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentExpiration;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentField;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentFieldIgnore;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentId;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentRevision;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentUpdateTimestamp;
import cn.sh.chineseall.framework.dao.core.mapping.field.AbstractDocumentField;
import cn.sh.chineseall.framework.dao.core.mapping.field.UnsupportedDocumentFieldTypeException;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class DocumentMappingBuilderTest {

    public static class Address {
        private String city;
    }

    /**
     * Has one field for every role, plus an ignored one that must not appear anywhere in the
     * mapping.
     */
    public static class Full {
        @DocumentId
        private String id;
        @DocumentRevision
        private Long revision;
        @DocumentExpiration
        private Date expireAt;
        @DocumentCreateTimestamp
        private Date createdAt;
        @DocumentUpdateTimestamp
        private String updatedAt;
        @DocumentEmbed
        private Address address;
        /**
         * Stored as n, so the normal field names and allFieldNames show n, not name.
         */
        @DocumentField("n")
        private String name;
        @DocumentFieldIgnore
        private String transientNote;
    }

    /**
     * Without any DocumentId field the class is refused, just as TwoIds is refused for having two.
     */
    public static class NoId {
        private String name;
    }

    public static class TwoIds {
        @DocumentId
        private String id;
        @DocumentId
        private String other;
    }

    /**
     * Two revision fields are refused with their own exception type.
     */
    public static class TwoRevisions {
        @DocumentId
        private String id;
        @DocumentRevision
        private Long a;
        @DocumentRevision
        private Long b;
    }

    /**
     * Only a private constructor is declared, so the builder cannot create instances and refuses
     * the class.
     */
    public static class NoPublicConstructor {
        @DocumentId
        private String id;

        private NoPublicConstructor() {
        }
    }

    /**
     * String is not a type the revision field accepts, so the field constructor throws
     * UnsupportedDocumentFieldTypeException.
     */
    public static class StringRevision {
        @DocumentId
        private String id;
        @DocumentRevision
        private String revision;
    }

    /**
     * The other field's stored name collides with the id field's name, id, and the builder refuses
     * the duplicate.
     */
    public static class RepeatedName {
        @DocumentId
        private String id;
        @DocumentField("id")
        private String other;
    }

    public static class BadChild {
        @DocumentId
        private String id;
    }

    /**
     * The embedded class declares its own document id, which the builder refuses.
     */
    public static class EmbedsId {
        @DocumentId
        private String id;
        @DocumentEmbed
        private BadChild child;
    }

    /**
     * LongId, IntegerId and ObjectIdId differ only in id type, so randomId can be checked for
     * each.
     */
    public static class LongId {
        @DocumentId
        private Long id;
    }

    public static class IntegerId {
        @DocumentId
        private Integer id;
    }

    public static class ObjectIdId {
        @DocumentId
        private ObjectId id;
    }

    /**
     * Returns stored names, not Java names, in list order.
     */
    private static List<String> names(List<? extends AbstractDocumentField> fields) {
        return fields.stream().map(AbstractDocumentField::getName).collect(Collectors.toList());
    }

    @Test
    void buildSortsFieldsIntoRolesAndCachesTheMapping() {
        DocumentMappingBuilder builder = TestDocumentFields.newBuilder();
        DocumentMapping mapping = builder.build(Full.class);

        assertEquals("id", mapping.getIdFieldName());
        assertSame(String.class, mapping.idClass);
        assertEquals("revision", mapping.getRevisionFieldName());
        assertEquals("expireAt", mapping.expirationField.getName());
        assertArrayEquals(new String[]{"createdAt"}, mapping.getCreateTimeFieldNames());
        assertArrayEquals(new String[]{"updatedAt"}, mapping.getUpdateTimeFieldNames());
        assertEquals(List.of("city"), names(mapping.embedFields));
        assertArrayEquals(new String[]{"n"}, mapping.getNormalFieldNames());
        // Six, not eight: the ignored note is never scanned, address is replaced by its embedded
        // city, and expireAt is kept out of the count.
        assertEquals(6, mapping.getFieldCount());
        // As asserted: id, revision, create times, update times, normal fields, then embed fields,
        // with the expiration field left out.
        assertEquals(List.of("id", "revision", "createdAt", "updatedAt", "n", "city"),
                List.copyOf(mapping.allFieldNames));
        // A second build on the same builder returns the cached mapping itself.
        assertSame(mapping, builder.build(Full.class));
    }

    @Test
    void buildRefusesIllegalClasses() {
        DocumentMappingBuilder builder = TestDocumentFields.newBuilder();
        assertThrows(IllegalDocumentIdFieldException.class, () -> builder.build(NoId.class));
        assertThrows(IllegalDocumentIdFieldException.class, () -> builder.build(TwoIds.class));
        assertThrows(IllegalDocumentRevisionFieldException.class, () -> builder.build(TwoRevisions.class));
        assertThrows(IllegalDocumentConstructorException.class, () -> builder.build(NoPublicConstructor.class));
        assertThrows(UnsupportedDocumentFieldTypeException.class, () -> builder.build(StringRevision.class));
        assertThrows(UnsupportedOperationException.class, () -> builder.build(RepeatedName.class));
        assertThrows(UnsupportedOperationException.class, () -> builder.build(EmbedsId.class));
    }

    @Test
    void mappingCreatesDocumentsAndIds() {
        DocumentMappingBuilder builder = TestDocumentFields.newBuilder();
        DocumentMapping mapping = builder.build(Full.class);
        Object document = mapping.newInstance();
        assertInstanceOf(Full.class, document);
        // A new instance has no id until one is set.
        assertNull(mapping.getId(document));
        Object id = mapping.randomId();
        mapping.setId(document, id);
        assertEquals(id, mapping.getId(document));
        // The random String id is 24 characters, the length of an ObjectId's hex form.
        assertEquals(24, ((String) id).length());

        assertInstanceOf(Long.class, builder.build(LongId.class).randomId());
        assertInstanceOf(Integer.class, builder.build(IntegerId.class).randomId());
        assertInstanceOf(ObjectId.class, builder.build(ObjectIdId.class).randomId());
    }
}
