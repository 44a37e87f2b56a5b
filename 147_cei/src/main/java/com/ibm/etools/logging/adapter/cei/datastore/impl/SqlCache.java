package com.ibm.etools.logging.adapter.cei.datastore.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Least-recently-used cache of SQL expressions keyed by SqlCacheEntry.generateKey. The list holds
 * entries most recent first and the map finds them by key; both must always hold the same entries,
 * and every change to either is made while holding the lock on _elementList.
 */
public final class SqlCache {

    /** The class name. */
    private static final String CLASS_NAME = SqlCache.class.getName();

    /** The trace logger. */
    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    /** The message logger. */
    private static final Logger msgLogger =
        Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages");

    /** Linked list of last-used entries. */
    private LinkedList _elementList = null;

    /** Map containing cache entries that makes it easy to look-up a cache entry. */
    private Map _elementMap = null;

    /** The maximum number of entries to cache. */
    private int _maxCacheEntries = 0;

    /**
     * Constructor.
     * 
     * @param maxCacheEntries The maximum number of cache entries to hold. a value less than 0 is set to 0.
     */
    public SqlCache(final int maxCacheEntries) {

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "SqlCache(int)", new Integer(maxCacheEntries));
        }

        // Instantiate the data structure to contain the cache elements
        _elementList = new LinkedList();
        // The map and list are only created here and never replaced, so _elementList stays a
        // stable lock object for the life of the cache.
        _elementMap = new HashMap();

        // Use this helper method to set the real maxCacheEntries
        setMaxCacheEntries(maxCacheEntries);

        // Check to see if tracing is enabled 
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "SqlCache(int)");
        }
    }

    /**
     * <p>
     * Specifies the maximum number of entries to hold in the cache. If the number of entries in the cache exceed the given nuumber, 
     * entries will be removed starting with the least recently used entry.
     * </p>
     * <p>
     * If the given value is less than 0, a warning message is generated and the value is set to 0, (which means no entries can be cached).
     * </p>
     * 
     * @param maxCacheEntries The maximum number of cache entries to cache.
     */
    public void setMaxCacheEntries(final int maxCacheEntries) {

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "setMaxCacheEntries(int)", new Integer(maxCacheEntries));
        }

        // A negative size is clamped to 0 with a warning rather than rejected, so callers never
        // get an exception from this setter.
        if (maxCacheEntries < 0) {

            // Set the cache size to 0 as the programmer cannot specify less than 0.
            // No need to clear the cache, as the resizeCache method, called later will do this for us.
            Object[] parms = { new Integer(0), new Integer(maxCacheEntries), 
                               new Integer(0) };
            if (trcLogger.isLoggable(Level.FINE)) {
                StringBuffer msg = new StringBuffer();
                msg.append("The "); msg.append("maxCacheEntries"); msg.append(" configuration parameter");
                msg.append(" must be greater than or equal to 0.");
                msg.append(" However, "); msg.append(maxCacheEntries);
                msg.append(" was specified. The value has been set to 0.");
                trcLogger.logp(Level.FINE, CLASS_NAME, "setMaxCacheEntries(int)", msg.toString());
            }
            // The parameters are the clamped value, the value given and the clamped value again,
            // in the order the message resource expects them.
            msgLogger.logp(Level.WARNING, CLASS_NAME, "setMaxCacheEntries(int)", "2", parms);
            _maxCacheEntries = 0;
        } else {
            if (trcLogger.isLoggable(Level.FINEST)) {
                StringBuffer msg = new StringBuffer();
                msg.append("Cache size changed from "); msg.append(_maxCacheEntries);
                msg.append(" to "); msg.append(maxCacheEntries); msg.append(".");
                trcLogger.logp(Level.FINEST, CLASS_NAME, "setMaxCacheEntries(int)", msg.toString());
            }
            // _maxCacheEntries is written outside the lock, so a concurrent get or add may still
            // see the old limit until resizeCache below runs.
            _maxCacheEntries = maxCacheEntries;
        }

        // Resize the cache to hold the new number of entries
        // also clears entries if it is set to 0 cache entries
        resizeCache();

        // getCacheSize takes the lock itself, so the size reported here may already differ from
        // the size just after the resize.
        if (trcLogger.isLoggable(Level.FINEST)) {
            StringBuffer msg = new StringBuffer();
            msg.append("There are now  "); msg.append(getCacheSize());
            msg.append(" expressions in the cache.");
            trcLogger.logp(Level.FINEST, CLASS_NAME, "setMaxCacheEntries(int)", msg.toString());
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "setMaxCacheEntries(int)");
        }
    }

    /**
     * Retrieves the maximum number of cache entries for this cache.
     * 
     * @return The maximum number of cache entries.
     */
    public int getMaxCacheEntries() {

        return _maxCacheEntries;
    }

    /**
     * Retrieves the current number of elements in the cache.
     * 
     * @return The current number of elements in the cache.
     */
    public int getCacheSize() {

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getCacheSize()");
        }

        int size = 0;
        // Reads the size under the same lock as the writers so it never sees the list in the
        // middle of a change.
        synchronized (_elementList) {
            size = _elementList.size();
        }

        // Check to see if tracing is enabled
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getCacheSize()", new Integer(size));
        }

        return (size);
    }

    /**
     * Looks up the cached SQL expression for the given query parameters and moves it to the front of the
     * list of accessed expressions.
     * 
     * @return The cached SQL expression, or <code>null</code> if it is not in the cache.
     */
    public String getSQLExpression(
        final String xpathExpression,
        final short selectType,
        final boolean sortAscending,
        final int maximumRowsToFetch,
        final int searchBucket) {

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME, "getSQLExpression(String, short, boolean, int, int)", 
                new Object[] { 
                    xpathExpression, new Short(selectType), Boolean.valueOf(sortAscending), 
                    new Integer(maximumRowsToFetch), new Integer(searchBucket) });
        }

        // Look up the SQL statement associated with the given event element XPath.
        String sqlExpression = null;
        // With a limit of 0 the key is never built and the lookup always misses, returning null.
        if (_maxCacheEntries > 0) {

            // Only do cache processing if we have given a non-zero value for _maxCacheEntries
            String key = SqlCacheEntry.generateKey(
                xpathExpression, selectType, sortAscending, maximumRowsToFetch, searchBucket);
            // The lookup and the move to the front must be one locked step, or a concurrent resize
            // could evict the entry between them.
            synchronized (_elementList) {

                // Get the cache entry for our key
                SqlCacheEntry entry = (SqlCacheEntry) _elementMap.get(key);
                if (entry != null) {

                    // Since we got a hit in our cache, let's put it first in our list
                    if (trcLogger.isLoggable(Level.FINEST)) {
                        StringBuffer msg = new StringBuffer();
                        msg.append("The expression "); msg.append(xpathExpression);
                        msg.append(" with selectType of "); msg.append(selectType);
                        msg.append(" sort flag of "); msg.append(sortAscending);
                        msg.append(" maximumRowsToFetch value of "); msg.append(maximumRowsToFetch);
                        msg.append(" and searchBucket value of "); msg.append(searchBucket);
                        msg.append(" is currently in the cache and is being placed at the front of the list of accessed expressions.");
                        trcLogger.logp(Level.FINEST, CLASS_NAME, "getSQLExpression(String, short, boolean, int, int)", msg.toString());
                    }
                    // Moving a hit to index 0 keeps the list ordered by last access, so removeLast
                    // in resizeCache always drops the least recently used entry. The remove walks
                    // the list, so a hit costs time proportional to the cache size.
                    _elementList.remove(entry);
                    _elementList.add(0, entry);

                    sqlExpression = entry.getSQLExpression();
                } else {
                    if (trcLogger.isLoggable(Level.FINEST)) {
                        StringBuffer msg = new StringBuffer();
                        msg.append("The expression "); msg.append(xpathExpression);
                        msg.append(" with selectType of "); msg.append(selectType);
                        msg.append(" sort flag of "); msg.append(sortAscending);
                        msg.append(" maximumRowsToFetch value of "); msg.append(maximumRowsToFetch);
                        msg.append(" and searchBucket value of "); msg.append(searchBucket);
                        msg.append(" is not currently in the cache.");
                        trcLogger.logp(Level.FINEST, CLASS_NAME, "getSQLExpression(String, short, boolean, int)", msg.toString());
                    }

                }
            }
        } else {
            if (trcLogger.isLoggable(Level.FINEST)) {
                trcLogger.logp(
                    Level.FINEST, CLASS_NAME, "getSQLExpression(String, short, boolean, int, int)",
                    "The maximum cache size is set to 0, so no statements are in cache.");
            }
        }

        // Check to see if tracing is enabled
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME,
                "getSQLExpression(String, short, boolean, int, int)",
                sqlExpression);
        }

        return sqlExpression;
    }

    /**
     * Resizes the cache to make room for the new element. Ensures that no more than the maximum number of entries are stored. Elements are
     * removed from the back of the list, which are the least recently used elements.
     */
    protected void resizeCache() {

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "resizeCache()");
        }

        // The lock is reentrant, so addXPathMapping can call this while it already holds the lock
        // on _elementList.
        synchronized (_elementList) {
            // For example, with a limit of 2 and entries A, B, C from front to back, one pass
            // removes C from both the list and the map.
            if (_maxCacheEntries > 0) {
                // Trim only when a non-zero number of cache entries is allowed
                while (_elementList.size() > _maxCacheEntries) {
                    // Get the least recently used entry.
                    SqlCacheEntry lastEntry = (SqlCacheEntry) _elementList.removeLast();
                    // Remove it from _elementMap map
                    _elementMap.remove(lastEntry.getKey());
                }
            } else {
                // We are caching 0 entries, so let's make sure it's empty
                _elementMap.clear();
                // Both structures are cleared together so the map never keeps an entry the list no
                // longer has.
                _elementList.clear();
            }
        }

        // Check to see if tracing is enabled
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "resizeCache()");
        }
    }

    /**
     * Retrieves a list of cache entries representing the contents of the SQL cache at the time this method is called.
     * 
     * @return A list of SqlCacheEntry objects.
     */
    public List getCacheContents() {
        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "getCacheContents()");
        }

        List result = null;
        // Each entry is copied inside the lock, so the result is a snapshot that later cache
        // changes do not alter. The list is in most-recent-first order.
        synchronized (_elementList) {
            int size = _elementList.size();
            result = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                // Index access on a LinkedList walks the list each time, so building this snapshot
                // is quadratic in the cache size.
                result.add(new SqlCacheEntry((SqlCacheEntry) _elementList.get(i)));
            }
        }

        // Check to see if tracing is enabled
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "getCacheContents()", result);
        }

        return result;
    }

    /**
     * Adds a mapping between an XPath expression and the associated SQL expression that is used when
     * retrieving events that match the given XPath expression.
     * 
     * If a mapping with the same key is already cached, it is left unchanged.
     * 
     * @param xPathExpression The selection expression to be mapped to.
     * @param selectType The select type describing the element type that the original query expression will search.
     * @param sortAscending true if events will be sorted in ascending order; false otherwise.
     * @param maximumRowsToFetch A value representing the maximum number of rows. A value of -1 indicates that there is no maximum.
     * @param searchBucket A value representing the maximum number of rows to search while processing a query. A value of -1 indicates that
     *            there is no maximum.
     * @param sqlExpression The SQL expression to return when looking for the given selection expression, sort ordering, row limit, and
     *            bucket.
     */
    public void addXPathMapping(
        final String xPathExpression,
        final short selectType,
        final boolean sortAscending,
        final int maximumRowsToFetch,
        final int searchBucket,
        final String sqlExpression) {

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "addXPathMapping(String,short,boolean,int,int,String)", 
                new Object[] {
                    xPathExpression, new Short(selectType), Boolean.valueOf(sortAscending), 
                    new Integer(maximumRowsToFetch), new Integer(searchBucket), sqlExpression });
        }

        // If we're allowed to cache entires, then do so.
        if (_maxCacheEntries > 0) {

            // The key is built before taking the lock, since it depends only on the arguments.
            String key = SqlCacheEntry.generateKey(
                xPathExpression, selectType, sortAscending, maximumRowsToFetch, searchBucket);
            synchronized (_elementList) {

                // Check to see if have an entry with a key match.
                SqlCacheEntry entry = (SqlCacheEntry) _elementMap.get(key);
                // An existing entry keeps its old SQL and its place in the list; only
                // getSQLExpression promotes entries.
                if (entry == null) {

                    // Entry does not exist in the map, so we add it to the front of the list
                    // and to the map.
                    entry = new SqlCacheEntry(
                        xPathExpression,
                        selectType,
                        sortAscending,
                        maximumRowsToFetch,
                        searchBucket,
                        sqlExpression);
                    // The new entry goes at the front as most recently used, and resizeCache then
                    // evicts from the tail. Adding to a full cache therefore drops the oldest
                    // entry, never the new one.
                    _elementList.add(0, entry);
                    _elementMap.put(key, entry);

                    // Since we've added the cache entry, we should resize the map to hold only
                    // the valid number of cache entries.
                    resizeCache();

                    // getCacheSize locks _elementList again here, which is allowed because this
                    // thread already holds that lock.
                    if (trcLogger.isLoggable(Level.FINEST)) {
                        StringBuffer msg = new StringBuffer();
                        msg.append("The expression "); msg.append(xPathExpression);
                        msg.append(" with selectType of "); msg.append(selectType);
                        msg.append(" sort flag of "); msg.append(sortAscending);
                        msg.append(" maximumRowsToFetch value of "); msg.append(maximumRowsToFetch);
                        msg.append(" and searchBucket of "); msg.append(searchBucket);
                        msg.append(" has been added to the cache. The maximum cache size is ");
                        msg.append(_maxCacheEntries);
                        msg.append(" and the current number of items in the cache is ");
                        msg.append(getCacheSize()); msg.append(".");
                        trcLogger.logp(
                            Level.FINEST,
                            CLASS_NAME,
                            "addXPathMapping(String,short,boolean,int,int,String)",
                            msg.toString());
                    }
                } else {

                    // The entry is already in the map. We don't want to do anything.
                    // That is, we do not need to replace the entry in the cache.
                    // We only want the Select method call to place the first entry in line.
                    if (trcLogger.isLoggable(Level.FINEST)) {
                        StringBuffer msg = new StringBuffer();
                        msg.append("The expression "); msg.append(xPathExpression);
                        msg.append(" with selectType of "); msg.append(selectType);
                        msg.append(" sort flag of "); msg.append(sortAscending);
                        msg.append(" maximumRowsToFetch value of "); msg.append(maximumRowsToFetch);
                        msg.append(" and searchBucket of "); msg.append(searchBucket);
                        msg.append(" is already in the cache. The maximum cache size is ");
                        msg.append(_maxCacheEntries);
                        msg.append(" and the current number of items in the cache is ");
                        msg.append(getCacheSize()); msg.append(".");
                        trcLogger.logp(
                            Level.FINEST,
                            CLASS_NAME,
                            "addXPathMapping(String,short,boolean,int,int,String)",
                            msg.toString());
                    }
                }
            }
        } else {

            if (trcLogger.isLoggable(Level.FINEST)) {
                trcLogger.logp(
                    Level.FINEST,
                    CLASS_NAME,
                    "addXPathMapping(String,short,boolean,int,int,String)",
                    "The maxCacheEntries is currently set to 0, so nothing is being cached.");
            }
        }

        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "addXPathMapping(String,short,boolean,int,int,String)");
        }
    }
}
