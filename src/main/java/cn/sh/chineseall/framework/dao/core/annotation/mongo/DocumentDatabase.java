/*
 * Runtime-retained class-level annotation naming the database a document type is stored in. The
 * value has no default, so every use must supply it.
 */
package cn.sh.chineseall.framework.dao.core.annotation.mongo;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *用户指示文档数据保存到数据库的字段信息.
 *
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DocumentDatabase {
    String database();
}
