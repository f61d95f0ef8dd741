/*
 * Runtime annotation for fields or methods whose boolean value defaults to true. A bare annotation
 * therefore reads as true, while value = false must be written explicitly.
 */
package cn.sh.chineseall.framework.dao.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = {
        java.lang.annotation.ElementType.FIELD,
        java.lang.annotation.ElementType.METHOD
})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DocumentFieldIgnore {

    boolean value() default true;

}
