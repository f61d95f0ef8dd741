/*
 * Management interface that lists, as MXBean views, every mapping a builder has cached.
 */
package cn.sh.chineseall.framework.dao.core.mapping;

import java.lang.management.PlatformManagedObject;

public interface DocumentMappingBuilderMXBean extends PlatformManagedObject {
    DocumentMappingMXBean[] getDocumentMappings();
}
