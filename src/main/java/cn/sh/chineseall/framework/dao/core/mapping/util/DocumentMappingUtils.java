/*
 * Static helpers that stamp and clear timestamp fields and seed a revision field on a document
 * object, driven by the field lists held in a DocumentMapping. Create and update stamping first
 * reject a document that is not an instance of the mapping's class. For each listed field, they
 * either format the given milliseconds with the pattern from the field's annotation when the field
 * is a String, or convert the milliseconds to the field's type through one shared conversion
 * service.
 */
package cn.sh.chineseall.framework.dao.core.mapping.util;

import cn.sh.chineseall.framework.api.FieldAccessor;
import cn.sh.chineseall.framework.api.convert.AlphaConversionService;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentCreateTimestamp;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentFieldIgnore;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentUpdateTimestamp;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentMapping;
import cn.sh.chineseall.framework.dao.core.mapping.field.AbstractDocumentField;
import cn.sh.chineseall.framework.dao.core.mapping.field.RevisionField;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.ConversionService;

/** 
 * 文档映射辅助方法
 */
public abstract class DocumentMappingUtils {
    
    private static final Logger logger = LoggerFactory.getLogger(DocumentMappingUtils.class);
    
    /**
     * Shared by every helper here for both the long-to-field-type and string-to-field-type
     * conversions.
     */
    private static final ConversionService conversionService = AlphaConversionService.getInstance();
    
    /**
     * 判断某个属性是否被{@linkplain DocumentFieldIgnore}批注
     */
    public static boolean isFieldIgnored(Field field) {
        
        // A null field throws NullPointerException instead of returning false.
        Objects.requireNonNull(field);
        
        DocumentFieldIgnore ignore = field.getAnnotation(DocumentFieldIgnore.class);
        // An annotation whose value is false does not count, so a field is ignored only when it is
        // annotated and the value is true.
        return ignore != null && ignore.value();
    }
    
    /**
     * 刷新文档的创建时间
     */
    public static void touchCreateTime(DocumentMapping mapping, Object document, long millis) {
        
        // The mismatch is logged and thrown before any field is written, so a wrong document is
        // never partly stamped.
        if (!mapping.documentClass.isInstance(document)) {
            String message = String.format("[%s] is not [%s]", document, mapping.documentClass.getName());
            logger.error(message);
            throw new UnsupportedOperationException(message);
        }
        if (mapping.createTimeFields.isEmpty()) {
            return;
        }
        // Only create-time fields that are still null are filled, so touching the same document
        // again keeps its first create time.
        mapping.createTimeFields //
            .stream() //
            .filter(f -> f.getAccessor().get(document) == null) //
            .forEach(f -> {
                FieldAccessor field = f.getAccessor();
                // 当时间字段类型为String时, 按照注解上指定的格式化输出
                if (field.getFieldType() == String.class) {
                    DocumentCreateTimestamp timestamp = f.getAnnotation(DocumentCreateTimestamp.class);
                    // The pattern comes from this field's own DocumentCreateTimestamp, and the
                    // millis are formatted in the JVM's default time zone.
                    FastDateFormat dateFormat = FastDateFormat.getInstance(timestamp.pattern());
                    field.set(document, dateFormat.format(new Date(millis)));
                    
                } else {
                    // For non-String fields, the result type and value depend on the converters
                    // the shared service holds for long to that type.
                    Object createTime = conversionService.convert(millis, field.getFieldType());
                    field.set(document, createTime);
                }
            });
    }
    
    /**
     * 刷新文档的更新时间
     */
    public static void touchUpdateTime(DocumentMapping mapping, Object document, long millis) {
        
        if (!mapping.documentClass.isInstance(document)) {
            String message = String.format("[%s] is not [%s]", document, mapping.documentClass.getName());
            logger.error(message);
            throw new UnsupportedOperationException(message);
        }
        if (mapping.updateTimeFields.isEmpty()) {
            return;
        }
        // Unlike create stamping, there is no null filter, so every update field is overwritten on
        // each call.
        mapping.updateTimeFields //
            .forEach(f -> {
                FieldAccessor field = f.getAccessor();
                // 当时间字段类型为String时, 按照注解上指定的格式化输出
                if (field.getFieldType() == String.class) {
                    DocumentUpdateTimestamp timestamp = f.getAnnotation(DocumentUpdateTimestamp.class);
                    FastDateFormat dateFormat = FastDateFormat.getInstance(timestamp.pattern());
                    field.set(document, dateFormat.format(new Date(millis)));
                    
                } else {
                    Object updateTime = conversionService.convert(millis, field.getFieldType());
                    field.set(document, updateTime);
                }
            });
    }
    
    /**
     * 初始化版本号
     */
    public static void initializeRevisionField(DocumentMapping mapping, Object document) {
        
        RevisionField revisionField = mapping.revisionField;
        // Mappings without a revision field leave the document untouched.
        if (revisionField == null) {
            return;
        }
        // 初始版本号为1
        Object revision = conversionService.convert("1", //
            revisionField.getAccessor().getFieldType());
        // Converting from the string lets one starting value suit whatever field type the service
        // can convert to, and any existing revision is overwritten.
        revisionField.getAccessor().set(document, revision);
    }
    
    /**
     * 将文档的创建时间字段值置空
     */
    public static void cleanupDocumentCreateTime(DocumentMapping mapping, Object document) {
        
        if (mapping.createTimeFields.isEmpty()) {
            return;
        }
        // No instance check is done here, and each create-time field is set to null, so a later
        // touchCreateTime call fills them again.
        mapping.createTimeFields //
            .stream() //
            .map(AbstractDocumentField::getAccessor) //
            .forEach(e -> e.set(document, null));
    }
}
