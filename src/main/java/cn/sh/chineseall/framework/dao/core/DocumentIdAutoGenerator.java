/*
 * Enumerates id-generation strategies, each fixed at construction to the set of Java id types it
 * accepts. load() turns a constant into its installed DocumentIdGenerator by delegating to
 * DocumentIdGenerator.load.
 */
package cn.sh.chineseall.framework.dao.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.bson.types.ObjectId;

public enum DocumentIdAutoGenerator {

    DEFAULT(ObjectId.class, String.class, Long.class, Integer.class),
    OBJECT_ID(ObjectId.class, String.class),
    RANGEABLE_ID(String.class),
    SEQUENCE(Long.class, Integer.class),
    AUTO_INC(Long.class, Integer.class),
    NONE(ObjectId.class, String.class, Long.class, Integer.class),
    DERBY_GENERATED(Long.class, Integer.class),
    ;

    /**
     * This is a read-only view built in the constructor, so callers of getSupportedIdTypes cannot
     * alter a constant's types.
     */
    private final Set<Class<?>> supportedIdTypes;

    public Set<Class<?>> getSupportedIdTypes() {
        return supportedIdTypes;
    }

    DocumentIdAutoGenerator(Class<?>... supportedIdTypes) {
        Objects.requireNonNull(supportedIdTypes);
        // If a class is listed twice in the argument list, it becomes a single set entry.
        Set<Class<?>> set = Arrays.stream(supportedIdTypes).collect(Collectors.toSet());
        this.supportedIdTypes = Collections.unmodifiableSet(set);
    }

    public DocumentIdGenerator load() {
        return DocumentIdGenerator.load(this);
    }
}
