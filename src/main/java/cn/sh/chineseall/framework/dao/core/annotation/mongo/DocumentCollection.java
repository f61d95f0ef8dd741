/*
 * Runtime-retained class-level annotation naming the collection a document type is stored in;
 * reflection on the annotated class can read it. The value has no default, so every use must set
 * it.
 */
package cn.sh.chineseall.framework.dao.core.annotation.mongo;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用户指示文档数据保存到mogno 的集合字段信息.
 *
 */
@Documented
@Target(ElementType.TYPE)
//运行时可见,也可以获取到 通过反射获取
@Retention(RetentionPolicy.RUNTIME)
public @interface DocumentCollection {
    String collection();
}
