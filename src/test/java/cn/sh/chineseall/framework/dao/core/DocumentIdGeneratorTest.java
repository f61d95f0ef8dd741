/*
 * Checks that each generator constant loads an installed DocumentIdGenerator that makes ids of the
 * requested class. For ObjectId it makes an ObjectId, for String the ObjectId's hex text, and NONE
 * yields null. Missing generators and unsupported id classes are refused.
 */
package cn.sh.chineseall.framework.dao.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class DocumentIdGeneratorTest {

    @Test
    void installedGeneratorsGenerateIds() {
        assertInstanceOf(ObjectId.class, DocumentIdAutoGenerator.DEFAULT.load().generate(Object.class, ObjectId.class));
        assertTrue(ObjectId.isValid(DocumentIdAutoGenerator.DEFAULT.load().generate(Object.class, String.class)));
        assertInstanceOf(ObjectId.class, DocumentIdAutoGenerator.OBJECT_ID.load().generate(Object.class, ObjectId.class));
        // 24 is the length of an ObjectId's hex form: 12 bytes, two hex digits each.
        assertEquals(24, DocumentIdAutoGenerator.OBJECT_ID.load().generate(Object.class, String.class).length());
        assertNull(DocumentIdAutoGenerator.NONE.load().generate(Object.class, String.class));
    }

    @Test
    void missingGeneratorOrUnsupportedIdClassIsRefused() {
        // SEQUENCE has no installed implementation, so load itself throws, with a message naming
        // the constant.
        UnsupportedOperationException missing = assertThrows(UnsupportedOperationException.class,
                DocumentIdAutoGenerator.SEQUENCE::load);
        assertEquals("No DocumentIdGenerator [SEQUENCE] installed", missing.getMessage());
        UnsupportedOperationException unsupported = assertThrows(UnsupportedOperationException.class,
                () -> DocumentIdAutoGenerator.OBJECT_ID.load().generate(Object.class, Long.class));
        assertTrue(unsupported.getMessage().contains("java.lang.Long"));
    }
}
