/*
 * One process-wide map from path key to thumbnail file, shared through the single instance; the
 * concurrent map lets threads read and write it without extra locking.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The index of the cached thumbnails, by FileItem.getPathKey(). */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();
    private final Map<String, File> store = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    public Map<String, File> getStore() {
        return store;
    }
}
