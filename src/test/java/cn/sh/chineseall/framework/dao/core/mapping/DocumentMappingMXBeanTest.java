/*
 * Checks that the manager, each builder and each mapping can be read on the platform MBean server.
 * The manager lists builder ObjectNames and a builder lists its mappings. A mapping exposes its
 * class name, id name, field count and normal field names.
 */
package cn.sh.chineseall.framework.dao.core.mapping;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.sh.chineseall.framework.dao.core.annotation.DocumentId;

import java.lang.management.ManagementFactory;
import java.util.Arrays;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.Test;

class DocumentMappingMXBeanTest {

    public static class Item {
        @DocumentId
        private Long id;
        private String title;
    }

    @Test
    void managerBuildersAndMappingsAreReadableOnThePlatformServer() throws Exception {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        DocumentMappingBuilder builder = TestDocumentFields.newBuilder();
        DocumentMapping mapping = builder.build(Item.class);

        ObjectName[] builders = (ObjectName[]) server.getAttribute(
                DocumentMappingBuilderManager.getInstance().getObjectName(), "DocumentMappingBuilders");
        // Checks containment, not equality, since builders made by other tests register with the
        // same shared manager.
        assertTrue(Arrays.asList(builders).contains(builder.getObjectName()));
        ObjectName[] mappings = (ObjectName[]) server.getAttribute(builder.getObjectName(), "DocumentMappings");
        // A fresh builder has built only Item, so it lists exactly one mapping.
        assertArrayEquals(new ObjectName[]{mapping.getObjectName()}, mappings);

        assertEquals(Item.class.getName(), server.getAttribute(mappings[0], "EntityClassName"));
        assertEquals("id", server.getAttribute(mappings[0], "IdFieldName"));
        // The count of two covers id and title, while NormalFieldNames leaves the id out.
        assertEquals(2, server.getAttribute(mappings[0], "FieldCount"));
        assertArrayEquals(new String[]{"title"}, (String[]) server.getAttribute(mappings[0], "NormalFieldNames"));
    }
}
