package cn.sh.chineseall.framework.api.common;

/**
 * The date ranges a rangeable document is split by.
 */
public enum DateRangeType {
    /**
     * Declared from shortest to longest range.
     */
    DAY, WEEK, MONTH, YEAR
}
