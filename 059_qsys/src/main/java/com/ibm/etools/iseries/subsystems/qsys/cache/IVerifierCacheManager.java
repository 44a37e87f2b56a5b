package com.ibm.etools.iseries.subsystems.qsys.cache;

/**
 * Cache whose contents can be dropped on request.
 */
public interface IVerifierCacheManager {
	
	/**
	 * Clear the cache.
	 * 
	 */
	public void clearCache();
}
