/*
 * Runtime-retained class-level annotation naming the table a document type is stored in. The
 * dynamic switch defaults to false, so a use that leaves it out gets false.
 */
package cn.sh.chineseall.framework.dao.core.annotation.mysql;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指示文档数据保存到数据表的字段信息使用.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DocumentTable {
    String table();

    boolean dynamic() default false;

}
