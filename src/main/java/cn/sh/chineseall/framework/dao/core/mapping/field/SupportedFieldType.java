/*
 * Runtime annotation on field-mapping classes listing the Java field types each one accepts.
 * SupportedFieldTypePool reads it reflectively.
 */
package cn.sh.chineseall.framework.dao.core.mapping.field;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SupportedFieldType {

    Class<?>[] value();
}
