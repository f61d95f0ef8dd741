/*
 * Reads the library's annotations back through reflection on a sample class, pinning their values
 * and defaults. It also checks that NullDocumentIdException belongs to the data-access exception
 * family.
 */
package cn.sh.chineseall.framework.dao.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.sh.chineseall.framework.api.common.DateRangeType;
import cn.sh.chineseall.framework.dao.core.annotation.CacheDimension;
import cn.sh.chineseall.framework.dao.core.annotation.CacheDimensionDistribution;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentConnection;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentId;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentRangeable;

import org.junit.jupiter.api.Test;

class DeclarationsTest {

    /**
     * ID_AND_OTHER_FIELDS is expected to contain the id without making it unique.
     */
    @CacheDimension(CacheDimensionDistribution.ID_AND_OTHER_FIELDS)
    @DocumentConnection(configName = DocumentConnection.DEFAULT_MONGO_CONFIG_NAME)
    @DocumentRangeable(range = DateRangeType.MONTH)
    static class Log {
        @DocumentId
        private String id;
    }

    @Test
    void declarationsAreReadableByReflection() throws Exception {
        CacheDimensionDistribution distribution = Log.class.getAnnotation(CacheDimension.class).value();
        assertTrue(distribution.isContainsId());
        assertFalse(distribution.isUniqueId());
        assertEquals("mongo", Log.class.getAnnotation(DocumentConnection.class).configName());
        assertEquals(DateRangeType.MONTH, Log.class.getAnnotation(DocumentRangeable.class).range());
        // With no autoGenerator given, DocumentId is expected to fall back to DEFAULT.
        assertEquals(DocumentIdAutoGenerator.DEFAULT,
                Log.class.getDeclaredField("id").getAnnotation(DocumentId.class).autoGenerator());
        // Only the supertype is checked, so a caller catching DocumentAccessException also catches
        // a missing id.
        assertInstanceOf(DocumentAccessException.class, new NullDocumentIdException("doc"));
    }
}
