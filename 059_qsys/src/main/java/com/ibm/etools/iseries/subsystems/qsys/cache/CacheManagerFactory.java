/*
 * Hands out one cache manager per connection from a single factory that is created on first use.
 * The key is the system profile name, a dot and the alias name. The first request for a key
 * creates a CacheManager and stores it, and later requests for the same key get that stored
 * instance back.
 */
package com.ibm.etools.iseries.subsystems.qsys.cache;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.core.model.IHost;

/**
 * Factory class for creating cache managers specific to an AS/400 connection
 */

public class CacheManagerFactory {

	private static CacheManagerFactory inst;
	/**
	 * Holds every manager created so far, in creation order; lookup scans it from the start, and
	 * nothing here removes entries.
	 */
	private List<IQSYSCacheManager> cacheManagers = new ArrayList<IQSYSCacheManager>(5);
	public static String copyright = "© Copyright Example Vendor 2002, 2008."; //$NON-NLS-1$

	private CacheManagerFactory() {
	}

	/**
	 * Example: profile "Team" with alias "Sys1" gives the key "Team.Sys1".
	 */
	public static IQSYSCacheManager getCacheManager(org.eclipse.rse.core.model.IHost system) {
		StringBuilder builder = new StringBuilder(system.getSystemProfileName());
		builder.append('.');
		builder.append(system.getAliasName());
		return getInstance().lookup(builder.toString());
	}

	private static CacheManagerFactory getInstance() {
		if (inst == null) {
			inst = new CacheManagerFactory();
		}
		return inst;
	}

	/**
	 * Synchronized on the factory, so the scan and the add run as one step and the list keeps at
	 * most one manager per key.
	 */
	private synchronized IQSYSCacheManager lookup(String connection) {
		for (int i = 0; i < cacheManagers.size(); i++) {
			if (cacheManagers.get(i).getConnectionName().equals(connection)) {
				{
					// Cache manager found, return it
					return cacheManagers.get(i);
				}
			}
		}

		IQSYSCacheManager manager = new CacheManager(connection);
		cacheManagers.add(manager);
		return manager;
	}
}
