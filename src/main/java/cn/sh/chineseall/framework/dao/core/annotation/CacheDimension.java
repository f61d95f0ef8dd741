/*
 * Runtime-visible type annotation whose required CacheDimensionDistribution value describes how a
 * document's cache dimensions relate to its id. The table in its comment mirrors that enum's two
 * flags.
 */
package cn.sh.chineseall.framework.dao.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({java.lang.annotation.ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface CacheDimension {

    /**
     * [contain_id:unique_id]
     * none              false:false
     * id                true:true
     * other_fields      false:false
     * id+others_fields  true:false
     */
    CacheDimensionDistribution value();
}
