/*
 * Runtime type annotation naming a document's connection configuration. configName has no default
 * and must be given, while the two constants supply default names for Mongo and JDBC.
 */
package cn.sh.chineseall.framework.dao.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DocumentConnection {

    public static final String DEFAULT_MONGO_CONFIG_NAME = "mongo";
    public static final String DEFAULT_JDBC_CONFIG_NAME = "main";

    String configName();
}
