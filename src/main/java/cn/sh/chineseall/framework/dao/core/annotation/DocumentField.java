/*
 * Runtime field annotation with one optional string value. When the value is omitted, it is the
 * empty string.
 */
package cn.sh.chineseall.framework.dao.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = java.lang.annotation.ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DocumentField {

    String value() default "";
}
