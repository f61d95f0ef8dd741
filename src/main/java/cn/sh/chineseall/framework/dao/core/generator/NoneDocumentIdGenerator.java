/*
 * Generator tied to DocumentIdAutoGenerator.NONE that produces no id: generate returns null for
 * every entity and id class, without any type check.
 */
package cn.sh.chineseall.framework.dao.core.generator;

import cn.sh.chineseall.framework.dao.core.DocumentIdAutoGenerator;
import cn.sh.chineseall.framework.dao.core.DocumentIdGenerator;

public class NoneDocumentIdGenerator implements DocumentIdGenerator {

    @Override
    public DocumentIdAutoGenerator generator() {
        return DocumentIdAutoGenerator.NONE;
    }

    @Override
    public <E, ID> ID generate(Class<E> entityClass, Class<ID> idClass) {
        return null;
    }
}
