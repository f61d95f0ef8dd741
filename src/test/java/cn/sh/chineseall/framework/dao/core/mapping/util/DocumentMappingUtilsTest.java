/*
 * Checks the timestamp, revision and ignore helpers of DocumentMappingUtils on a class with one
 * field of each kind. Create-time fields are filled only while empty and are converted to each
 * field's type, either pattern text or Date. Update-time fields are overwritten on every touch,
 * the revision starts at 1 and cleanup clears the create times.
 */
package cn.sh.chineseall.framework.dao.core.mapping.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.sh.chineseall.framework.dao.core.annotation.DocumentCreateTimestamp;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentFieldIgnore;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentId;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentRevision;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentUpdateTimestamp;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentMapping;
import cn.sh.chineseall.framework.dao.core.mapping.TestDocumentFields;

import java.time.Instant;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;
import org.junit.jupiter.api.Test;

class DocumentMappingUtilsTest {

    public static class Doc {
        @DocumentId
        private String id;
        @DocumentRevision
        private Integer revision;
        /**
         * The pattern makes this create time the yyyyMMdd text of the touched instant.
         */
        @DocumentCreateTimestamp(pattern = "yyyyMMdd")
        private String createdDay;
        @DocumentCreateTimestamp
        private Date createdAt;
        /**
         * An Instant update field shows the helpers convert milliseconds to java.time values as
         * well as to Date.
         */
        @DocumentUpdateTimestamp
        private Instant updatedAt;
        /**
         * An explicit false keeps the field mapped, so only a true value marks a field ignored.
         */
        @DocumentFieldIgnore(false)
        private String kept;
        @DocumentFieldIgnore
        private String ignored;
    }

    @Test
    void touchFillsCreateTimeOnceAndOverwritesUpdateTime() {
        DocumentMapping mapping = TestDocumentFields.newBuilder().build(Doc.class);
        Doc doc = new Doc();
        DocumentMappingUtils.touchCreateTime(mapping, doc, 1000L);
        DocumentMappingUtils.touchUpdateTime(mapping, doc, 1000L);
        // Second touch at 2000: the create fields keep their 1000 values, while the update field
        // moves to 2000.
        DocumentMappingUtils.touchCreateTime(mapping, doc, 2000L);
        DocumentMappingUtils.touchUpdateTime(mapping, doc, 2000L);
        assertEquals(FastDateFormat.getInstance("yyyyMMdd").format(new Date(1000L)), doc.createdDay);
        assertEquals(new Date(1000L), doc.createdAt);
        assertEquals(Instant.ofEpochMilli(2000L), doc.updatedAt);

        DocumentMappingUtils.initializeRevisionField(mapping, doc);
        assertEquals(1, doc.revision);
        // Clears every create-time field, the formatted text one included.
        DocumentMappingUtils.cleanupDocumentCreateTime(mapping, doc);
        assertNull(doc.createdDay);
        assertNull(doc.createdAt);

        // A String is not an instance of the mapped class, so the helper refuses it.
        assertThrows(UnsupportedOperationException.class,
                () -> DocumentMappingUtils.touchCreateTime(mapping, "not a doc", 1000L));
    }

    @Test
    void ignoredOnlyWhenAnnotatedTrue() throws Exception {
        assertTrue(DocumentMappingUtils.isFieldIgnored(Doc.class.getDeclaredField("ignored")));
        assertFalse(DocumentMappingUtils.isFieldIgnored(Doc.class.getDeclaredField("kept")));
        // A field with no ignore annotation at all is not ignored.
        assertFalse(DocumentMappingUtils.isFieldIgnored(Doc.class.getDeclaredField("id")));
    }
}
