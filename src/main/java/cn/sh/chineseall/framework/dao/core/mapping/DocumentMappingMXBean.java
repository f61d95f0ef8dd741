package cn.sh.chineseall.framework.dao.core.mapping;

import java.lang.management.PlatformManagedObject;

/**
 * Document实体类映射信息的管理MBean接口规范。
 */
public interface DocumentMappingMXBean extends PlatformManagedObject {

    /**
     * 返回Document实体类类全名称。
     *
     * @return 类全名称
     */
    String getEntityClassName();

    /**
     * 返回Document实体类唯一标识的类型类全名称。
     *
     * @return 类全名称
     */
    String getIdClassName();

    /**
     * 返回Document实体类字段数量。
     *
     * @return 字段数量
     */
    int getFieldCount();

    /**
     * 返回Document实体类唯一标识字段名称。
     *
     * @return 字段名称
     */
    String getIdFieldName();

    /**
     * 返回Document实体类版本字段名称。
     *
     * @return 字段名称
     */
    String getRevisionFieldName();

    /**
     * 返回Document实体类创建时间字段名称。
     *
     * @return 字段名称数组
     */
    String[] getCreateTimeFieldNames();

    /**
     * 返回Document实体类更新时间字段名称。
     *
     * @return 字段名称数组
     */
    String[] getUpdateTimeFieldNames();

    /**
     * 返回Document实体类普通字段字段名称。
     *
     * @return 字段名称数组
     */
    String[] getNormalFieldNames();
}
