/*
 * Runtime annotation for fields or methods that names a serializer, either by class through using
 * or by name through serializer. The defaults are void.class and the empty string.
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
public @interface DocumentFieldSerializer {

    Class<?> using() default void.class;

    String serializer() default "";
}
