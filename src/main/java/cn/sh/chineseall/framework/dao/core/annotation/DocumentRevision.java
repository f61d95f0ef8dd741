/*
 * Attribute-less runtime marker for a field. Code reading it through reflection learns only
 * whether it is present.
 */
package cn.sh.chineseall.framework.dao.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = java.lang.annotation.ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DocumentRevision {

}
