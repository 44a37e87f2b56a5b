/*
 * Shared text for cache settings: preference keys under the CachePage prefix, option values stored
 * under some of those keys, default values, and the delimiter and suffixes used to name cache
 * files. Code that reads or writes these settings uses these constants so that all of it works
 * with the same text.
 */
package com.ibm.etools.iseries.subsystems.qsys.cache;

public interface ICacheConstants {
	String copyright = "(c) Copyright Example Vendor 2002, 2003."; //$NON-NLS-1$
	public final static java.lang.String PREF_OFFLINE_UNIVERSAL = "CachePage.offLine.Universal"; //$NON-NLS-1$
	public final static java.lang.String PREF_ONLINE_OPTIONS = "CachePage.OnlineOptions"; //$NON-NLS-1$
	public final static java.lang.String PREF_CACHE_LISTS = "CachePage.cacheLists"; //$NON-NLS-1$
	public final static java.lang.String PREF_LOCATION = "CachePage.location"; //$NON-NLS-1$
	public final static java.lang.String PREF_INVALID_INTERVAL = "CachePage.invalidInterval"; //$NON-NLS-1$
	public final static java.lang.String PREF_INVALID_INTERVAL_USE_SEC = "CachePage.invalidIntervalUseSec"; //$NON-NLS-1$
	public final static java.lang.String PREF_MAXSIZE_OPTION = "CachePage.maxSizeOption"; //$NON-NLS-1$
	public final static java.lang.String PREF_MAXSIZE = "CachePage.maxSize"; //$NON-NLS-1$
	public final static java.lang.String PREF_DISABLE_CACHE = "CachePage.disableCache"; //$NON-NLS-1$
	/**
	 * These three are option values, not keys, which is why they carry no CachePage prefix.
	 */
	public final static java.lang.String PREF_NEVER = "never"; //$NON-NLS-1$
	public final static java.lang.String PREF_LEVELCHECK = "levelcheck"; //$NON-NLS-1$
	public final static java.lang.String PREF_ALWAYS = "always"; //$NON-NLS-1$
	/**
	 * Defaults are kept as text, so callers must parse them before using them as numbers.
	 */
	public final static java.lang.String MAX_SIZE_DEFAULT = "50"; //$NON-NLS-1$
	public final static java.lang.String CACHE_INVALID_INTERVAL_DEFAULT = "12"; //$NON-NLS-1$

	/**
	 * CL command settings are grouped under the CachePage.cl prefix.
	 */
	public final static java.lang.String PREF_CL = "CachePage.cl"; //$NON-NLS-1$
	public final static java.lang.String PREF_CL_RELEASE = "CachePage.cl.release"; //$NON-NLS-1$
	public final static java.lang.String PREF_CL_HOST = "CachePage.cl.host"; //$NON-NLS-1$
	public final static java.lang.String PREF_CL_IGNORE = "CachePage.cl.ignore"; //$NON-NLS-1$

	public final static java.lang.String PREF_MAX_INMEMORY_CACHE_FILES = "cache.maxInMemoryFiles"; //$NON-NLS-1$

	/**
	 * Separates the parts of a cache key; for example, joining "A" and "B" gives "A/B".
	 */
	public final static char CACHE_KEY_DELIMINATOR = '/';
	/**
	 * Suffixes added to a base name to build CL help, help-anchor and command description file
	 * names; CommandInfo.properties is a whole file name, not a suffix.
	 */
	public final static java.lang.String CACHE_FILE_CL_HELP_EXTENSION = ".Help.html"; //$NON-NLS-1$		
	public final static java.lang.String CACHE_FILE_CL_HELP_TABLE_EXTENSION = ".HelpAnchors.txt"; //$NON-NLS-1$		
	public final static java.lang.String CACHE_FILE_CL_COMMAND_PROPERTIES = "CommandInfo.properties"; //$NON-NLS-1$		
	public final static java.lang.String CACHE_FILE_CL_COMMAND_EXTENSION = ".xml"; //$NON-NLS-1$		

	/**
	 * Suffix added to the name of a cache file that is marked as corrupted.
	 */
	public final static java.lang.String CACHE_FILE_CORRUPTED_EXTENSION = ".corrupt"; //$NON-NLS-1$		

	public final static java.lang.String CACHE_TIMESTAMP = ".cache.timestamp"; //$NON-NLS-1$				
}
