/*
 * Creates document mapping builders, keeps every builder it has made, and publishes the manager
 * and each builder as JMX beans on the platform MBean server. The single shared instance registers
 * itself while the class initializes. Each builder made by create is appended to a list under a
 * lock on that list, then registered under the object name it reports itself.
 * getDocumentMappingBuilders copies the list under the same lock, so callers get a fixed array
 * that later additions do not change. Every object name uses this package's name as its domain.
 */
package cn.sh.chineseall.framework.dao.core.mapping;

import java.lang.management.ManagementFactory;
import java.lang.management.PlatformManagedObject;
import java.util.LinkedList;
import java.util.List;

import javax.management.JMException;
import javax.management.ObjectName;

public final class DocumentMappingBuilderManager implements DocumentMappingBuilderManagerMXBean {

    /**
     * Declared before the static block, so it is already built when the block registers it.
     */
    private static final DocumentMappingBuilderManager instance = new DocumentMappingBuilderManager();

    static {
        // If registration fails, for example because the name is already taken, the
        // IllegalStateException escapes class initialization and surfaces as an
        // ExceptionInInitializerError.
        register(instance);
    }

    public static DocumentMappingBuilderManager getInstance() {
        return instance;
    }

    /**
     * Guarded by synchronizing on the list itself; entries are only ever appended, never removed.
     */
    private final List<DocumentMappingBuilder> builders = new LinkedList<>();

    /**
     * 基于指定的扫描器与名称解析器创建并返回新的Document实体类映射构建器实例。
     *
     * @param scanner - 文档字段扫描器
     * @param nameResolver - 文档字段名称解析器
     * @return DocumentMappingBuilder实例
     * @see DocumentFieldScanner
     * @see DocumentFieldNameResolver
     * @see DocumentMappingBuilder
     */
    public DocumentMappingBuilder create(DocumentFieldScanner scanner, DocumentFieldNameResolver nameResolver) {
        DocumentMappingBuilder builder = new DocumentMappingBuilder(scanner, nameResolver);
        synchronized (builders) {
            builders.add(builder);
        }
        // Registration happens outside the lock. Two builders reporting the same object name make
        // the second call throw IllegalStateException, but that builder has already been added to
        // the list.
        register(builder);
        return builder;
    }

    @Override
    public DocumentMappingBuilderMXBean[] getDocumentMappingBuilders() {
        DocumentMappingBuilderMXBean[] beans;
        synchronized (builders) {
            // The copy is taken while the lock is held, so a concurrent create cannot change the
            // list during toArray.
            beans = builders.toArray(new DocumentMappingBuilderMXBean[builders.size()]);
        }
        return beans;
    }

    @Override
    public ObjectName getObjectName() {
        return newObjectName("type=DocumentMappingBuilderManager");
    }

    /**
     * Names a bean in the mapping package's domain with the given key properties.
     */
    static ObjectName newObjectName(String properties) {
        try {
            // For example, "type=DocumentMappingBuilderManager" yields the name
            // "cn.sh.chineseall.framework.dao.core.mapping:type=DocumentMappingBuilderManager".
            return new ObjectName(DocumentMappingBuilderManager.class.getPackage().getName() + ":" + properties);
        } catch (JMException e) {
            // A malformed property string is reported as the caller's fault.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Registers a bean on the platform MBean server under its own object name.
     */
    static void register(PlatformManagedObject bean) {
        try {
            ManagementFactory.getPlatformMBeanServer().registerMBean(bean, bean.getObjectName());
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }
}
