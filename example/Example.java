/*
 * Shows how a store module drives the mapping library. It builds a document mapping for the nested
 * User class from a field scanner and a name resolver. It then creates an instance, gives it an id
 * from the default generator, stamps its create and update times with one instant, and starts its
 * revision. Finally it prints cache keys, two client configurations and two attributes read from
 * the platform MBean server. The mapping must be built first, since every later step reads it.
 */
import cn.sh.chineseall.framework.api.FieldAccessor;
import cn.sh.chineseall.framework.dao.core.CacheDimensionDocument;
import cn.sh.chineseall.framework.dao.core.DocumentIdAutoGenerator;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentCreateTimestamp;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentEmbed;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentField;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentFieldIgnore;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentId;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentRevision;
import cn.sh.chineseall.framework.dao.core.annotation.DocumentUpdateTimestamp;
import cn.sh.chineseall.framework.dao.core.client.DaoClientManager;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentFieldNameResolver;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentFieldScanner;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentMapping;
import cn.sh.chineseall.framework.dao.core.mapping.DocumentMappingBuilderManager;
import cn.sh.chineseall.framework.dao.core.mapping.util.DocumentMappingUtils;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.stream.Collectors;

import javax.management.MBeanServer;

/**
 * Plays a store module's part: maps one entity and runs the library's jobs on it.
 */
public class Example {

    /**
     * Embedded into User through the address field, so its city field is mapped as an embed field
     * of User rather than as a separate document.
     */
    public static class Address {
        public String city;
    }

    /**
     * Gets its newCacheKey methods from CacheDimensionDocument; those keys start with this class's
     * full name, Example$User.
     */
    public static class User implements CacheDimensionDocument {
        @DocumentId
        public String id;
        @DocumentRevision
        public Long revision;
        @DocumentCreateTimestamp
        public Date createdAt;
        /**
         * Held as text; the builder test's Full class shows a String update-timestamp field is
         * accepted.
         */
        @DocumentUpdateTimestamp
        public String updatedAt;
        /**
         * Stored as user_name, which is also the dimension name returned below and used for the
         * name-based cache key.
         */
        @DocumentField("user_name")
        public String name;
        /**
         * The scanner filters this field out, so it never reaches the mapping, and toString omits
         * it too.
         */
        @DocumentFieldIgnore
        public String password;
        @DocumentEmbed
        public Address address;

        @Override
        public String[] generateCacheDimensions() {
            return new String[]{"user_name"};
        }

        @Override
        public String toString() {
            return String.format("User{id=%s, revision=%s, createdAt=%s, updatedAt=%s, name=%s}",
                    id, revision, createdAt, updatedAt, name);
        }
    }

    public static void main(String[] args) throws Exception {
        // Keeps declared non-static fields that are not marked ignored and wraps each one in a
        // FieldAccessor, which makes the field accessible.
        DocumentFieldScanner scanner = c -> Arrays.stream(c.getDeclaredFields())
                .filter(f -> !Modifier.isStatic(f.getModifiers()) && !DocumentMappingUtils.isFieldIgnored(f))
                .map(FieldAccessor::new)
                .collect(Collectors.toCollection(ArrayList::new));
        // Uses the DocumentField value when present, so name becomes user_name; every other field
        // keeps its Java name.
        DocumentFieldNameResolver nameResolver = f -> {
            DocumentField field = f.getAnnotation(DocumentField.class);
            return field == null ? f.getAccessor().getName() : field.value();
        };
        // The builder caches one mapping per class, so a second build of User on the same builder
        // returns this same object.
        DocumentMapping mapping = DocumentMappingBuilderManager.getInstance().create(scanner, nameResolver)
                .build(User.class);
        // Holds user_name and the embedded city, but not password.
        System.out.println("fields: " + mapping.allFieldNames);

        User user = (User) mapping.newInstance();
        user.name = "alice";
        // DEFAULT loads the installed generator; asked for a String id, it gives the hex form of a
        // new ObjectId, 24 characters.
        mapping.setId(user, DocumentIdAutoGenerator.DEFAULT.load().generate(User.class, String.class));
        // One instant is used for both stamps, so a new document's create and update times are
        // equal.
        long now = System.currentTimeMillis();
        // Fills create-time fields only while they are empty; a later touch leaves them alone.
        DocumentMappingUtils.touchCreateTime(mapping, user, now);
        DocumentMappingUtils.touchUpdateTime(mapping, user, now);
        // Sets the revision to its starting value, which is 1 in the utilities test.
        DocumentMappingUtils.initializeRevisionField(mapping, user);
        System.out.println("document: " + user);

        // Gives the class name, ':' and the id, for example Example$User:<id>.
        System.out.println("cache key by id: " + user.newCacheKey(user.id));
        // Gives Example$User:user_name=alice.
        System.out.println("cache key by name: " + user.newCacheKey("user_name", user.name));

        // Looks up one named configuration; DaoClientManagerTest finds mongo in the classpath
        // configuration and gets null for main.
        System.out.println("mongo config: " + DaoClientManager.getManager("mongo"));
        System.out.println("main config: " + DaoClientManager.getManager("main"));

        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        // The mapping registers itself under its ObjectName, so attributes can be read by name
        // through the MBean server.
        System.out.println("MXBean EntityClassName: " + server.getAttribute(mapping.getObjectName(), "EntityClassName"));
        // Normal fields leave out the id, revision, timestamp and embed fields, so here only
        // user_name remains.
        System.out.println("MXBean NormalFieldNames: "
                + Arrays.toString((String[]) server.getAttribute(mapping.getObjectName(), "NormalFieldNames")));
    }
}
