package cn.sh.chineseall.framework.api.random;

import java.util.concurrent.ThreadLocalRandom;

import org.bson.types.ObjectId;

/**
 * Random value helpers.
 */
public abstract class RandomUtils {

    public static long nextLong() {
        // ThreadLocalRandom avoids contention between threads. Values span the full long range,
        // negatives included.
        return ThreadLocalRandom.current().nextLong();
    }

    public static int nextInt() {
        return ThreadLocalRandom.current().nextInt();
    }

    /**
     * Returns the hex form of a new ObjectId.
     */
    public static String nextObjectId() {
        // 12-byte id as 24 hex characters.
        return new ObjectId().toHexString();
    }
}
