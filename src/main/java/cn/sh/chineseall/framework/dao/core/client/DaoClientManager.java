/*
 * Supplies connection settings from one process-wide JSON object held in static state. The object
 * comes from one of three sources: setConfigFile reads a file at an absolute path, a subclass
 * passes a JSON string to setConfigJsonObject, or getManager loads dao-conf.json from the context
 * class loader. getManager reads the classpath file only when no object is set yet and classpath
 * loading is still switched on, so an object supplied earlier wins. Callers then look up one
 * top-level key at a time.
 */
package cn.sh.chineseall.framework.dao.core.client;

import cn.sh.chineseall.framework.core.util.MapUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DaoClientManager {
        protected static final Logger logger = LoggerFactory.getLogger(DaoClientManager.class);
        /**
         * Starts true. setConfigFile clears it and subclasses may set it; while it is false,
         * getManager never reads the classpath file.
         */
        private static boolean loadByConfigFile = true;
        private static final String configFile = "dao-conf.json";
        /**
         * Stays null until a source fills it; getManager treats null as "not loaded yet".
         */
        private static JSONObject configJsonObject = null;

        /**
         * 设置配置文件的 绝对路径.
         * @param filePath
         */
        public static void setConfigFile(String filePath) {
            // Calling this turns off classpath loading even when the read fails.
            try {
                // The flag is cleared before the read, so a failed read still leaves classpath
                // loading off.
                loadByConfigFile = false;
                File file = new File(filePath);
                // A missing or unreadable file raises IOException, which is wrapped with the path
                // in the message.
                String input = FileUtils.readFileToString(file,"UTF-8");
                // Malformed JSON makes the parser throw its own runtime exception, which the
                // IOException handler below does not catch.
                configJsonObject = JSONObject.parseObject(input);
            } catch (IOException e) {
                throw new RuntimeException("init " + filePath + " error", e);
            }
        }
        /**
         * 读取dao-conf.json  文件 初始化 db,tc等于连接池的属性.
         * @param loadByConfigFile
         */
        protected void setLoadByConfigFile(boolean loadByConfigFile) {
            // Writes the static flag, so the change applies to every caller in the process, not
            // just this instance.
            DaoClientManager.loadByConfigFile = loadByConfigFile;
        }
        /**
         * 子类复写  方法,传入 db,tc等连接配置属性, json格式UTF-8字符串.
         */
        protected void setConfigJsonObject(String jsonStr) {
            // Replaces the shared static object for every caller. Parsing happens immediately, so
            // bad JSON fails here rather than at lookup.
            configJsonObject = JSONObject.parseObject(jsonStr);
        }

        /**
         * 通过key获取多数据中心连接池的 属性.
         * @param key
         * @return
         */
        public synchronized static Object getManager(String key) {
            // The method is synchronized on the class, so concurrent first calls load the
            // classpath file only once.
            if (null == configJsonObject) {//初始化标识
                if(loadByConfigFile) {
                    configJsonObject = getJson();
                }
            }
            // Rejects a configuration with no entries, for example a file holding just {}, with a
            // message asking for dao-conf.json or a subclass that injects the JSON.
            if (MapUtils.isEmpty(configJsonObject)){
                throw new RuntimeException("既然想用数据库框架，就必须配置dao-conf.json或者继承DaoClientManager，" +
                        "注入json配置字符串");
            }
            // Returns the raw value stored under the key, or null when the key is absent; callers
            // cast it themselves.
            return configJsonObject.get(key);
        }

        /**
         * 配置文件查找 ClassLoader 类加载器下的资源文件直接加载
         * @return
         */
        private synchronized static JSONObject getJson() {
            ClassLoader classloader = Thread.currentThread().getContextClassLoader();
            // Returns null when the resource is absent. Try-with-resources accepts a null
            // resource, and building the reader from null then throws, which the catch below turns
            // into the wrapped error.
            InputStream resourceAsStream = classloader.getResourceAsStream(configFile);
            try (resourceAsStream) {
                // The stream is ordered, so
                // the parallel step still joins lines in their original order.
                String result = new BufferedReader(new InputStreamReader(resourceAsStream, StandardCharsets.UTF_8))
                        .lines().parallel().collect(Collectors.joining(System.lineSeparator()));
                return JSONObject.parseObject(result);
            } catch (Exception e) {
                // Logs the error, also prints it to standard output, and rethrows. getManager
                // never assigns the result, so the object stays null and the next call tries
                // loading again.
                logger.error("init dao-conf.json error", e);
                System.out.println("init dao-conf.json error," + e.getMessage());
                throw new RuntimeException("init ========================= " + configFile + " error", e);
            }
        }
}
