package cn.sh.chineseall.framework.dao.core.hql;

/**
 * Query criteria handed to a {@link CriteriaTranslator}.
 */
public class Criteria {
}
