/*
 * Shared result markers: an all-null cache entry and a settable cached result.
 */
package coroutine.internal;

import cache.CacheEntry;

public abstract class Sentinels {
    public static final CacheEntry undefinedResult = new CacheEntry(null, null, null);
    public static CacheEntry cachedResult;
}
