/*
 * Service interface for id generators keyed by strategy. Implementations are discovered through
 * InstalledServices and registered in an EnumMap under the strategy each reports from generator().
 * The static load method then looks them up by constant.
 */
package cn.sh.chineseall.framework.dao.core;

import cn.sh.chineseall.framework.spi.common.InstalledServices;

import java.util.EnumMap;
import java.util.Objects;

public interface DocumentIdGenerator {

    public static DocumentIdGenerator load(DocumentIdAutoGenerator generator) {
        Objects.requireNonNull(generator);
        DocumentIdGenerator result = Loader.installed.get(generator);
        // A strategy with no installed implementation fails here with
        // UnsupportedOperationException naming the constant, so callers never receive null.
        if(result == null){
            String errMsg = "No DocumentIdGenerator [%s] installed";
            errMsg = String.format(errMsg, generator);
            throw new UnsupportedOperationException(errMsg);
        }
        return result;
    }

    public DocumentIdAutoGenerator generator();

    <E, ID> ID generate(Class<E> entityClass, Class<ID> idClass);

    abstract class Loader{

        /**
         * The map is filled in the nested class's static initializer, so discovery runs once, on
         * first access of Loader.
         */
        private static final EnumMap<DocumentIdAutoGenerator, DocumentIdGenerator> installed;

        static {
            installed = new EnumMap<DocumentIdAutoGenerator, DocumentIdGenerator>(DocumentIdAutoGenerator.class);
            InstalledServices.installedList(DocumentIdGenerator.class).forEach(e -> {
                // If two installed services report the same strategy, the later put overwrites the
                // earlier one.
                installed.put(e.generator(), e);
            });
        }
    }

}
