/*
 * Exposes an entity's creation and update times as primitive long values.
 */
package cn.sh.chineseall.framework.dao.core.entiry;

public interface TimestampAccessor {

    long fetchCreateTimestamp();

    long fetchUpdateTimestamp();
}
