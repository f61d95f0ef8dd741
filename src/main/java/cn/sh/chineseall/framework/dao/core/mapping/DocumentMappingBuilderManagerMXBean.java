package cn.sh.chineseall.framework.dao.core.mapping;

import java.lang.management.PlatformManagedObject;

/**
 * Document实体类映射构建器管理器的管理MBean接口规范。
 */
public interface DocumentMappingBuilderManagerMXBean extends PlatformManagedObject {

	/**
	 * 返回当前所有已创建、并处于活动环境中的Document实体类映射构建器MBean实例的数组。
	 * 
	 * @return DocumentMappingBuilderMXBean数组
	 */
	DocumentMappingBuilderMXBean[] getDocumentMappingBuilders();
}
