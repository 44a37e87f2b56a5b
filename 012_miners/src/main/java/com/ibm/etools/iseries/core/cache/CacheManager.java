package com.ibm.etools.iseries.core.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The cache of host object descriptions of one connection. While caching is disabled nothing is
 * kept and every look-up goes to the host (a conversion disables it to see the newest sources).
 */
public class CacheManager
{
    private final Map cache = new HashMap();
    private boolean cachingDisabled;

    public boolean isCachingDisabled()
    {
        return cachingDisabled;
    }

    /** Disabling also drops what was kept. */
    public synchronized void setCachingDisabled(boolean disabled)
    {
        cachingDisabled = disabled;
        if (disabled)
            cache.clear();
    }

    /** The kept object of the key; null when none is kept or caching is disabled. */
    public synchronized Object get(String key)
    {
        return cachingDisabled ? null : cache.get(key);
    }

    public synchronized void put(String key, Object value)
    {
        if (!cachingDisabled)
            cache.put(key, value);
    }
}
