/*
 * Enumerates how a document's cache dimensions relate to its id. Each constant carries two flags,
 * containsId and uniqueId, which are set in the private constructor and read through their
 * getters.
 */
package cn.sh.chineseall.framework.dao.core.annotation;

import java.beans.ConstructorProperties;

/**
 * [contain_id:unique_id]
 * none              false:false
 * id                true:true
 * other_fields      false:false
 * id+others_fields  true:false
 */
public enum CacheDimensionDistribution {

    NONE(false, false),
    ID_FIELD(true, true),
    /**
     * This constant has the same flags as NONE, so checks on the flags alone treat the two
     * constants alike.
     */
    OTHER_FIELDS(false, false),
    ID_AND_OTHER_FIELDS(true, false),
    ;

    private final boolean containsId;
    private final boolean uniqueId;

    /**
     * Names the constructor parameters after the two properties, for tooling that reads this
     * annotation.
     */
    @ConstructorProperties(value = {"containsId", "uniqueId"})
    private CacheDimensionDistribution(boolean containsId, boolean uniqueId) {
        this.containsId = containsId;
        this.uniqueId = uniqueId;
    }

    public boolean isContainsId() {
        return containsId;
    }

    public boolean isUniqueId() {
        return uniqueId;
    }
}
