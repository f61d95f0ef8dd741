/*
 * Id generator tied to DocumentIdAutoGenerator.OBJECT_ID. Each call creates a new ObjectId and
 * returns it as is, or as its hex string when the id class is String.
 */
package cn.sh.chineseall.framework.dao.core.generator;

import cn.sh.chineseall.framework.dao.core.DocumentIdAutoGenerator;
import cn.sh.chineseall.framework.dao.core.DocumentIdGenerator;

import org.bson.types.ObjectId;

public class ObjectIdDocumentIdGenerator implements DocumentIdGenerator {

    @Override
    public DocumentIdAutoGenerator generator() {
        return DocumentIdAutoGenerator.OBJECT_ID;
    }

    @Override
    public <E, ID> ID generate(Class<E> entityClass, Class<ID> idClass) {
        // The supported set comes from OBJECT_ID, so any other id class fails here with the class
        // and the generator named in the message.
        if (!generator().getSupportedIdTypes().contains(idClass)) {
            String errMsg = "Unsupported id class [%s] for [%s]";
            errMsg = String.format(errMsg, idClass, generator());
            throw new UnsupportedOperationException(errMsg);
        } else if (idClass == ObjectId.class) {
            return (ID) new ObjectId();
        } else if (idClass == String.class) {
            return (ID) new ObjectId().toHexString();
        } else {
            // A supported id class other than ObjectId or String yields null; entityClass is not
            // consulted.
            return null;
        }
    }
}
