package cn.sh.chineseall.framework.core.util;

/**
 * Class helpers.
 */
public abstract class ClassUtils {

    /**
     * Returns the user class behind a CGLIB proxy class, or the class itself.
     */
    public static Class<?> filterCglibProxyClass(Class<?> clazz) {
        // Spring spots the proxy by "$$" in its name and returns the superclass.
        return org.springframework.util.ClassUtils.getUserClass(clazz);
    }
}
