/*
 * Id generator tied to DocumentIdAutoGenerator.DEFAULT. Each call creates a fresh ObjectId and
 * returns it either as the ObjectId itself or as its hex string, depending on the requested id
 * class.
 */
package cn.sh.chineseall.framework.dao.core.generator;

import cn.sh.chineseall.framework.dao.core.DocumentIdAutoGenerator;
import cn.sh.chineseall.framework.dao.core.DocumentIdGenerator;

import org.bson.types.ObjectId;

public class DefaultDocumentIdGenerator implements DocumentIdGenerator {

    @Override
    public DocumentIdAutoGenerator generator() {
        return DocumentIdAutoGenerator.DEFAULT;
    }

    @Override
    public <E, ID> ID generate(Class<E> entityClass, Class<ID> idClass) {
        // An id class outside DEFAULT's supported set fails at once, with the class and the
        // generator named in the message.
        if (!generator().getSupportedIdTypes().contains(idClass)) {
            String errMsg = "Unsupported id class [%s] for [%s]";
            errMsg = String.format(errMsg, idClass, generator());
            throw new UnsupportedOperationException(errMsg);
        } else if (idClass == ObjectId.class) {
            return (ID) new ObjectId();
        } else if (idClass == String.class) {
            return (ID) new ObjectId().toHexString();
        } else {
            // A supported id class other than ObjectId or String yields null; entityClass plays no
            // part in the choice.
            return null;
        }
    }
}
