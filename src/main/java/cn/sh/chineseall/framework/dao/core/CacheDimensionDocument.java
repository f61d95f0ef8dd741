/*
 * Lets a serializable document list its cache dimensions and build cache keys for itself. Each
 * newCacheKey overload passes the implementing object's runtime class, together with its own
 * arguments, to CacheKeyGenerator.
 */
package cn.sh.chineseall.framework.dao.core;

import cn.sh.chineseall.framework.cache.core.util.CacheKeyGenerator;

import java.io.Serializable;

public interface CacheDimensionDocument extends Serializable {

    public String[] generateCacheDimensions();

    /**
     * Keys are built from getClass() rather than a fixed type, so two subclasses given the same id
     * pass different classes to the generator.
     */
    default String newCacheKey(Object id) {
        return CacheKeyGenerator.generateCacheKey(this.getClass(), id);
    }

    default String newCacheKey(String dimension, Object value) {
        return CacheKeyGenerator.generateCacheKey(this.getClass(), dimension, value);
    }

    default String newCacheKey(String[] dimensions, Object[] values) {
        return CacheKeyGenerator.generateCacheKey(this.getClass(), dimensions, values);
    }

    default String newCacheKey(String[] dimensions, Object[] values, Object[] defaultValues) {
        return CacheKeyGenerator.generateCacheKey(this.getClass(), dimensions, values, defaultValues);
    }

}
