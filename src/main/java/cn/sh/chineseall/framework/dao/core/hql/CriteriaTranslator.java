/*
 * Converts a Criteria into whatever target form T a given implementation produces.
 */
package cn.sh.chineseall.framework.dao.core.hql;

public interface CriteriaTranslator<T> {
    T translate(Criteria criteria);
}
