/*
 * Runtime type annotation that pairs a required DateRangeType with an int age. range has no
 * default and must be given, while age is zero when omitted.
 */
package cn.sh.chineseall.framework.dao.core.annotation;

import cn.sh.chineseall.framework.api.common.DateRangeType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DocumentRangeable {

    DateRangeType range();

    int age() default 0;
}
