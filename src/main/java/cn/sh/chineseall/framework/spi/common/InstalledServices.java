/*
 * Collects every provider that ServiceLoader finds for a type into a new list, in loader order;
 * the list is empty when none is installed.
 */
package cn.sh.chineseall.framework.spi.common;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * Service implementations installed through {@link ServiceLoader}.
 */
public abstract class InstalledServices {

    public static <T> List<T> installedList(Class<T> serviceType) {
        List<T> list = new ArrayList<>();
        ServiceLoader.load(serviceType).forEach(list::add);
        return list;
    }
}
