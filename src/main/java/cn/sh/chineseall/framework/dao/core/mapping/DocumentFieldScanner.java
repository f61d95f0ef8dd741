/*
 * Lists the field accessors of a class; the mapping builder uses it for entities and for embedded
 * types alike.
 */
package cn.sh.chineseall.framework.dao.core.mapping;

import cn.sh.chineseall.framework.api.FieldAccessor;

import java.util.List;

public interface DocumentFieldScanner {
    List<FieldAccessor> scan(Class<?> documentClass);
}
