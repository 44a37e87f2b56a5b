package com.ibm.etools.logging.adapter.cei.datastore.impl;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * The SqlCacheEntry maps a given XPath key value to a SQL expression as well as the select type, sorting flag, maximum rows to fetch,
 * and search bucket size values.
 * </p>
 */
public final class SqlCacheEntry {

    /** The class name. */
    private static final String CLASS_NAME = SqlCacheEntry.class.getName();

    /** The trace logger. */
    private static final Logger trcLogger = Logger.getLogger(CLASS_NAME);

    /** The message logger. */
    private static final Logger msgLogger =
        Logger.getLogger(CLASS_NAME, "com.ibm.etools.logging.adapter.cei.messages");

    /** The XPath mapped to the SQL expression. */
    private String _xPathExpression = null;

    /** The SQL expression. */
    private String _sqlExpression = null;

    /** The key that is based on the select type, soring flag, maximum rows to fetch, search bucket size, and given key. */
    private String _key = null;

    /** The select type. */
    private short _selectType = 0;

    /** The sort flag (true or false). */
    private boolean _sortAscending = true;

    /** The maximum numbber of rows to return for a sttement, or -1 to not restrict the number of rows. */
    private int _maximumRowsToFetch = -1;

    /** The search bucket size value (0 or greater), or -1 if there is no maximum. */
    private int _searchBucket = -1;

    /**
     * Constructor. 
     * 
     * @param sqlCacheEntry The SqlCacheEntry to copy.
     */
    public SqlCacheEntry(final SqlCacheEntry sqlCacheEntry) {

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            // Logged before the copy, so a null argument is still traced before the getter call
            // fails.
            trcLogger.entering(CLASS_NAME, "SqlCacheEntry(SqlCacheEntry)", sqlCacheEntry);
        }

        // Grab the properties from the given SqlCacheEntry
        _xPathExpression = sqlCacheEntry.getXPathExpression();
        _sqlExpression = sqlCacheEntry.getSQLExpression();
        _selectType = sqlCacheEntry.getSelectType();
        _sortAscending = sqlCacheEntry.getSortAscending();
        _maximumRowsToFetch = sqlCacheEntry.getMaximumRowsToFetch();
        _searchBucket = sqlCacheEntry.getSearchBucket();

        // Generate the key
        _key = generateKey(_xPathExpression, _selectType, _sortAscending, _maximumRowsToFetch, _searchBucket);

        // Check to see if tracing is enabled.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "SqlCacheEntry(SqlCacheEntry)");
        }
    }

    /**
     * Constructor. 
     * 
     * @param xPathExpression The selection expression to be mapped to.
     * @param selectType The select type describing the element type that the original query expression will search.
     * @param sortAscending true if events will be sorted in ascending order;; false otherwise.
     * @param maximumRowsToFetch A value representing the maximum number of rows. A value of -1 indicates that there is no maximum.
     * @param searchBucket A value representing the maximum number of rows to search while processing a query. A value of -1 indicates that
     * there is no maximum.
     * @param sqlExpression The SQL expression to return when looking for the given selection expression, sort ordering, row limit, and
     * bucket.
     */
    public SqlCacheEntry(final String xPathExpression,
            final short selectType,
            final boolean sortAscending,
            final int maximumRowsToFetch,
            final int searchBucket,
            final String sqlExpression) {

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "SqlCacheEntry(String, short, boolean, int, int, String)",
                new Object[] {
                    xPathExpression, new Short(selectType), Boolean.valueOf(sortAscending),
                    new Integer(maximumRowsToFetch), new Integer(searchBucket), sqlExpression });
        }

        // Store the provided attributes for future use
        _xPathExpression = xPathExpression;
        _sqlExpression = sqlExpression;
        _selectType = selectType;
        _sortAscending = sortAscending;
        _maximumRowsToFetch = maximumRowsToFetch;
        _searchBucket = searchBucket;

        // Generate the key
        _key = generateKey(xPathExpression, selectType, sortAscending, maximumRowsToFetch, searchBucket);

        // Check to see if tracing is enabled.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "SqlCacheEntry(String, short, boolean, int, int, String)");
        }
    }

    /**
     * Generates a key that is based on the select type, soring flag, maximum rows to fetch, search bucket size, and given key.
     * 
     * @param xPathExpression The selection expression to be mapped to.
     * @param selectType The select type describing the element type that the original query expression will search.
     * @param sortAscending true if events will be sorted in ascending order;; false otherwise.
     * @param maximumRowsToFetch A value representing the maximum number of rows. A value of -1 indicates that there is no maximum.
     * @param searchBucket A value representing the maximum number of rows to search while processing a query. A value of -1 indicates that
     * there is no maximum.
     * 
     * @return The key.
     */
    protected static String generateKey(
        final String xPathExpression,
        final short selectType,
        final boolean sortAscending,
        final int maximumRowsToFetch,
        final int searchBucket) {

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(
                CLASS_NAME,
                "generateKey(String,short,boolean,int,int)", new Object[] { xPathExpression, new Short(selectType),
                    Boolean.valueOf(sortAscending), new Integer(maximumRowsToFetch), new Integer(searchBucket) });
        }

        // Start with the trimmed XPath expression, if one is given
        StringBuffer buf = new StringBuffer(512);
        // A null XPath adds nothing, so it gives the same key as an empty or all-blank expression.
        // Leading and trailing spaces are also ignored, so " /a " and "/a" share a cache entry.
        if (xPathExpression != null) {
            buf.append(xPathExpression.trim());
        }

        // Append the select type
        buf.append(":");
        buf.append(selectType);

        // append the sort ascending flag value.
        buf.append(":");
        buf.append(sortAscending);

        // append the maximum number of rows to fetch
        buf.append(":");
        // The numbers and flag are joined with ':', for example "/a:3:true:-1:100". Because the
        // XPath itself may contain ':', the key relies on the numeric fields keeping this fixed
        // order.
        buf.append(maximumRowsToFetch);

        // append the search bucket size value
        buf.append(":");
        buf.append(searchBucket);

        String result = buf.toString();

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(
                CLASS_NAME, "generateKey(String,short,boolean,int,int)", result);
        }

        return result;
    }

    /**
     * Retrieves the XPath expression for this cache entry.
     * 
     * @return The XPath expression for this cache entry.
     */
    public String getXPathExpression() {

        return _xPathExpression;
    }

    /**
     * Retrieves the SQL expression for this cached entry.
     * 
     * @return The SQL expression for this cached entry.
     */
    public String getSQLExpression() {

        return _sqlExpression;
    }

    /**
     * Retrieves the select type for this cached entry.
     * 
     * @return The select type for this cached entry.
     */
    public short getSelectType() {

        return _selectType;
    }

    /**
     * Retrieves the sort ascending flag for this cached entry.
     *  
     * @return The sort ascending flag for this cached entry.
     */
    public boolean getSortAscending() {

        return _sortAscending;
    }

    /**
     * Retrieves a key that is based on the select type, sorting flag, maximum numbber of rows to return, bucket size, and given key.
     *  
     * @return A key object.
     */
    public String getKey() {

        return _key;
    }

    /**
     * Retrieves the maximum number of rows that a query for this cached entry can return.
     *  
     * @return The maximum number of rows that a query for this cached entry can return, or -1 if there is no maximum.
     */
    public int getMaximumRowsToFetch() {

        return _maximumRowsToFetch;
    }

    /**
     * Retrieves the value representing the maximum number of rows to search while processing a query of this cached entry.
     *  
     * @return The value representing the maximum number of rows to search while processing a query of this cached entry, or -1 if
     * there is no maximum.
     */
    public int getSearchBucket() {

        return _searchBucket;
    }

    /**
     * Retrieves a hash value for this cached entry.
     *  
     * @return A hash value for this cached entry.
     */
    public int hashCode() {

        // Hashing and equality both use only the key, so two entries with different SQL but the
        // same query parameters count as equal.
        return _key.hashCode();
    }

    /**
     * Compares this cached entry to another object.
     * @return True if object equals this cached entry, and false otherwise.
     */
    public boolean equals(Object obj) {

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.entering(CLASS_NAME, "equals(Object)", obj);
        }

        boolean result = false;

        // Equality is decided by key alone, matching hashCode.
        if (obj == null)
            result = false;
        else if (!(obj instanceof SqlCacheEntry))
            result = false;
        else if (this == obj)
            result = true;
        else {

            // Compare the key values
            SqlCacheEntry secondEntry = (SqlCacheEntry) obj;
            result = getKey().equals(secondEntry.getKey());
        }

        // Check to see if tracing is enabled before we go making the method call.
        if (trcLogger.isLoggable(Level.FINER)) {
            trcLogger.exiting(CLASS_NAME, "equals(Object)", Boolean.valueOf(result));
        }

        return result;
    }

    public String toString() {
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" XPath Expression: ");
        result.append(getXPathExpression());
        result.append(", Select Type: ");
        result.append(getSelectType());
        result.append(", Sort Ascending: ");
        result.append(getSortAscending());
        result.append(", Maximum Number of Rows to Return: ");
        result.append(getMaximumRowsToFetch());
        result.append(", Search Bucket: ");
        result.append(getSearchBucket());
        result.append(", SQL Expression: ");
        result.append(getSQLExpression());
        return result.toString();
    }
}
