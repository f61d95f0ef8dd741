/*
 * Treats a null map and a map with no entries alike.
 */
package cn.sh.chineseall.framework.core.util;

import java.util.Map;

/**
 * Map helpers.
 */
public abstract class MapUtils {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
