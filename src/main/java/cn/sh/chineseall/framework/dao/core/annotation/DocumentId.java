/*
 * Runtime field annotation marking a document's id field. autoGenerator selects a
 * DocumentIdAutoGenerator strategy and defaults to DEFAULT, which accepts ObjectId, String, Long
 * and Integer ids.
 */
package cn.sh.chineseall.framework.dao.core.annotation;

import cn.sh.chineseall.framework.dao.core.DocumentIdAutoGenerator;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(value = java.lang.annotation.ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DocumentId {

    DocumentIdAutoGenerator autoGenerator() default DocumentIdAutoGenerator.DEFAULT;
}
