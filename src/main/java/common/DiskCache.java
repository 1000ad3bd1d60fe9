package common;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import util.AppContext;

/**
 * A small file cache in the app's cache dir ("ad_cache"), bounded by file count and total size.
 * Callers read and write the files themselves and keep the counters and the last-use map in step
 * (ContentIntAd's image cache); the map starts with every file already there, so eviction can
 * always find one.
 */
public final class DiskCache {
    public static final int DEFAULT_COUNT_LIMIT = 200;
    public static final long DEFAULT_SIZE_LIMIT = 50L * 1024 * 1024;

    private static DiskCache instance;

    public final CacheManager manager;

    private DiskCache(File dir) {
        manager = new CacheManager(dir, DEFAULT_COUNT_LIMIT, DEFAULT_SIZE_LIMIT);
    }

    public static synchronized DiskCache getInstance() {
        if (instance == null) instance = new DiskCache(new File(AppContext.get().getCacheDir(), "ad_cache"));
        return instance;
    }

    public static final class CacheManager {
        public final File cacheDir;
        public final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<>());
        public final AtomicLong cacheSize = new AtomicLong();
        public final AtomicInteger cacheCount = new AtomicInteger();
        public final int countLimit;
        public final long sizeLimit;

        CacheManager(File cacheDir, int countLimit, long sizeLimit) {
            this.cacheDir = cacheDir;
            this.countLimit = countLimit;
            this.sizeLimit = sizeLimit;
            if (!cacheDir.exists()) cacheDir.mkdirs();
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    cacheSize.addAndGet(file.length());
                    cacheCount.addAndGet(1);
                    lastUsageDates.put(file, file.lastModified());
                }
            }
        }
    }

    /**
     * Dated entries: "T:" + expiry in epoch seconds (10 digits) + "- " before the payload, which
     * starts at byte 14.
     */
    public static final class Utils {
        private Utils() {
        }

        public static boolean hasDateInfo(byte[] data) {
            if (data == null || data.length < 14 || data[0] != 'T' || data[1] != ':' || data[12] != '-' || data[13] != ' ') {
                return false;
            }
            for (int i = 2; i < 12; i++) {
                if (data[i] < '0' || data[i] > '9') return false;
            }
            return true;
        }

        public static byte[] copyOfRange(int from, int to, byte[] data) {
            int length = to - from;
            if (length < 0) throw new IllegalArgumentException(from + " > " + to);
            byte[] copy = new byte[length];
            System.arraycopy(data, from, copy, 0, Math.min(data.length - from, length));
            return copy;
        }
    }
}
