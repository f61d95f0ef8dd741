/*
 * Traces where DaoClientManager finds its configuration: a classpath file first, then a file set
 * by path, then JSON injected by a subclass. The steps must run in this order, since each source
 * replaces the one before in shared static state.
 */
package cn.sh.chineseall.framework.dao.core.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DaoClientManagerTest {

    /**
     * Exists to reach setConfigJsonObject; building one replaces the configuration seen by later
     * static lookups.
     */
    static class InjectingManager extends DaoClientManager {
        InjectingManager(String json) {
            setConfigJsonObject(json);
        }
    }

    @Test
    void configComesFromClasspathThenFileThenInjectionAndEmptyIsRefused(@TempDir File dir) throws Exception {
        JSONObject mongo = (JSONObject) DaoClientManager.getManager("mongo");
        assertEquals("文档库", mongo.getString("name"));
        // The classpath configuration has no main entry, so main is null until a file supplies it.
        assertNull(DaoClientManager.getManager("main"));

        File file = new File(dir, "conf.json");
        Files.writeString(file.toPath(), "{\"main\": {\"url\": \"jdbc:test\"}}", StandardCharsets.UTF_8);
        DaoClientManager.setConfigFile(file.getPath());
        assertEquals("jdbc:test", ((JSONObject) DaoClientManager.getManager("main")).getString("url"));

        // Injecting an empty object makes the next lookup throw instead of returning null.
        new InjectingManager("{}");
        assertThrows(RuntimeException.class, () -> DaoClientManager.getManager("main"));
    }
}
