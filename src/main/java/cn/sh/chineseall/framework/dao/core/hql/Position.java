package cn.sh.chineseall.framework.dao.core.hql;

/**
 * 定义 数组  首部  尾部.
 */
public enum Position {
    /**
     * Marks which end of an array an operation works on, such as $pop.
     */
    FIRST, LAST
}
