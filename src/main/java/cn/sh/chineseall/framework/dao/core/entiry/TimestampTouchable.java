/*
 * Hooks for stamping create, update and expire times. Each default does nothing, so an implementer
 * overrides only the times it keeps.
 */
package cn.sh.chineseall.framework.dao.core.entiry;

public interface TimestampTouchable {

    default void touchCreateTime(long timestamp) {
    }

    default void touchUpdateTime(long timestamp) {
    }

    default void touchExpireTime(long timestamp) {
    }
}
