/*
 * Getter and setter for a boxed disabled flag, which may therefore be null.
 */
package cn.sh.chineseall.framework.dao.core.entiry;

public interface DisabledAccessor {
    Boolean getDisabled();

    void setDisabled(Boolean disabled);
}
