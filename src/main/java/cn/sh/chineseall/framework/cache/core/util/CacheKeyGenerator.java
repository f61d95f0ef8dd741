package cn.sh.chineseall.framework.cache.core.util;

/**
 * Builds cache keys from a class's full name and an id or dimension=value pairs, joined by ':'.
 */
public abstract class CacheKeyGenerator {

    public static String generateCacheKey(Class<?> clazz, Object id) {
        // For example, a User class with id 42 gives "pkg.User:42". A null id gives
        // "pkg.User:null".
        return clazz.getName() + ":" + id;
    }

    public static String generateCacheKey(Class<?> clazz, String dimension, Object value) {
        return generateCacheKey(clazz, new String[]{dimension}, new Object[]{value});
    }

    public static String generateCacheKey(Class<?> clazz, String[] dimensions, Object[] values) {
        // Defaults are all null, so a null value prints as "null".
        return generateCacheKey(clazz, dimensions, values, new Object[values.length]);
    }

    /**
     * A null value takes the default value at the same index.
     */
    public static String generateCacheKey(Class<?> clazz, String[] dimensions, Object[] values, Object[] defaultValues) {
        // Checked before building so a length mismatch fails plainly instead of indexing past an
        // array.
        if (dimensions.length != values.length || values.length != defaultValues.length) {
            throw new IllegalArgumentException("Dimensions, values and default values differ in length");
        }
        StringBuilder key = new StringBuilder(clazz.getName());
        for (int i = 0; i < dimensions.length; i++) {
            Object value = values[i] == null ? defaultValues[i] : values[i];
            // For example, dimensions {name, age}, values {null, 3} and defaults {"bob", 0} give
            // "Cls:name=bob:age=3".
            key.append(':').append(dimensions[i]).append('=').append(value);
        }
        return key.toString();
    }
}
