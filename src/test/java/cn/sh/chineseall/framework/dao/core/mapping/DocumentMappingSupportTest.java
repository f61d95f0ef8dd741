/*
 * Checks DocumentMappingSupport subclasses. The document and id classes come from the generic
 * arguments, and the mapping comes from the builder the subclass returns. The constructor refuses
 * an id type argument that differs from the id field's type. It also refuses a document class
 * whose new instance already has a field set.
 */
package cn.sh.chineseall.framework.dao.core.mapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.sh.chineseall.framework.dao.core.annotation.DocumentEmbed;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentId;

import java.io.Serializable;

import org.junit.jupiter.api.Test;

class DocumentMappingSupportTest {

    /**
     * Shared by all the DAOs; since the builder caches per class, User is mapped once for both
     * UserDao and WrongIdDao.
     */
    private static final DocumentMappingBuilder builder = TestDocumentFields.newBuilder();

    public static class Address {
        private String city;
    }

    public static class User implements Serializable {
        @DocumentId
        private String id;
        private String name;
        /**
         * Left null on a new instance; UserDao is still accepted with this embed field.
         */
        @DocumentEmbed
        private Address address;
    }

    public static class Preset implements Serializable {
        @DocumentId
        private String id;
        /**
         * The initializer gives every new Preset a non-null name, which is why constructing
         * PresetDao throws.
         */
        private String name = "preset";
    }

    static class UserDao extends DocumentMappingSupport<User, String> {
        @Override
        protected DocumentMappingBuilder getDocumentMappingBuilder() {
            return builder;
        }
    }

    /**
     * Declares Long ids while User's id field is a String, so construction throws.
     */
    static class WrongIdDao extends DocumentMappingSupport<User, Long> {
        @Override
        protected DocumentMappingBuilder getDocumentMappingBuilder() {
            return builder;
        }
    }

    static class PresetDao extends DocumentMappingSupport<Preset, String> {
        @Override
        protected DocumentMappingBuilder getDocumentMappingBuilder() {
            return builder;
        }
    }

    @Test
    void subclassResolvesGenericsAndHandlesIds() {
        UserDao dao = new UserDao();
        assertSame(User.class, dao.getDocumentClass());
        assertSame(String.class, dao.getIdClass());
        User user = dao.newDocumentInstance();
        dao.setDocumentId(user, "u1");
        assertEquals("u1", dao.getDocumentId(user));
    }

    @Test
    void subclassIsRefusedForWrongIdClassOrPresetValues() {
        // Both refusals happen in the constructor, so passing the constructor reference is enough
        // to trigger them.
        assertThrows(UnsupportedOperationException.class, WrongIdDao::new);
        assertThrows(UnsupportedOperationException.class, PresetDao::new);
    }
}
