/*
 * Runtime field annotation marking a document's creation timestamp. pattern defaults to a 24-hour
 * date-time format running from year to seconds.
 */
package cn.sh.chineseall.framework.dao.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = java.lang.annotation.ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DocumentCreateTimestamp {
    String pattern() default "yyyy-MM-dd HH:mm:ss";
}
