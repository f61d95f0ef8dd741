/*
 * Checks the cache keys CacheDimensionDocument builds. Each key is the concrete class's full name
 * followed by either ':' and the id, or one ':dimension=value' per dimension. A null value is
 * replaced by the default at the same index.
 */
package cn.sh.chineseall.framework.dao.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CacheDimensionDocumentTest {

    static class User implements CacheDimensionDocument {
        @Override
        public String[] generateCacheDimensions() {
            return new String[]{"name"};
        }
    }

    static class Admin extends User {
    }

    @Test
    void keysNameTheConcreteClassAndEachDimension() {
        User user = new User();
        String prefix = User.class.getName();
        assertEquals(prefix + ":42", user.newCacheKey(42));
        assertEquals(prefix + ":name=alice", user.newCacheKey("name", "alice"));
        assertEquals(prefix + ":name=alice:age=3",
                user.newCacheKey(new String[]{"name", "age"}, new Object[]{"alice", 3}));
        // The null name takes the default bob, while age keeps 3 and its default 0 goes unused.
        assertEquals(prefix + ":name=bob:age=3",
                user.newCacheKey(new String[]{"name", "age"}, new Object[]{null, 3}, new Object[]{"bob", 0}));
        // Admin inherits the dimensions, yet its key starts with its own class name, so the two
        // keys differ.
        assertNotEquals(user.newCacheKey(42), new Admin().newCacheKey(42));
    }

    @Test
    void unequalArraysAreRefused() {
        User user = new User();
        // Two dimensions with one value are refused, and so is a defaults array shorter than the
        // values in the next check.
        assertThrows(IllegalArgumentException.class,
                () -> user.newCacheKey(new String[]{"name", "age"}, new Object[]{"alice"}));
        assertThrows(IllegalArgumentException.class,
                () -> user.newCacheKey(new String[]{"name"}, new Object[]{"alice"}, new Object[]{}));
    }
}
