package cn.sh.chineseall.framework.dao.core.mapping;

import cn.sh.chineseall.framework.api.FieldAccessor;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentField;
import cn.sh.chineseall.framework.dao.core.mapping.util.DocumentMappingUtils;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * The scanner and name resolver a store module would hand in: declared non-static fields less the
 * ignored ones, named by {@link DocumentField} or else by the Java field name.
 */
public abstract class TestDocumentFields {

    /**
     * getDeclaredFields skips superclass fields. Static fields are not per-document. Building each
     * FieldAccessor makes the field accessible.
     */
    public static final DocumentFieldScanner SCANNER = c -> Arrays.stream(c.getDeclaredFields())
            .filter(f -> !Modifier.isStatic(f.getModifiers()) && !DocumentMappingUtils.isFieldIgnored(f))
            .map(FieldAccessor::new)
            .collect(Collectors.toCollection(ArrayList::new));

    public static final DocumentFieldNameResolver NAME_RESOLVER = f -> {
        DocumentField field = f.getAnnotation(DocumentField.class);
        // The resolver runs during field construction, when only the accessor is available.
        return field == null ? f.getAccessor().getName() : field.value();
    };

    public static DocumentMappingBuilder newBuilder() {
        // Going through the manager registers the builder for JMX.
        return DocumentMappingBuilderManager.getInstance().create(SCANNER, NAME_RESOLVER);
    }
}
