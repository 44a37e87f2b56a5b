package com.ibm.etools.iseries.subsystems.qsys.cache;

import org.eclipse.rse.core.subsystems.ICacheManager;

/**
 * Cache manager bound to one connection; the factory finds it by getConnectionName, so that value
 * must stay stable.
 */
public interface IQSYSCacheManager extends ICacheManager {
	
	String copyright = " © Copyright Example Vendor 2003, 2008"; //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Return the system profile name qualified by a dot and the connection's alias name.
	 */
	public String getConnectionName();
	
	public boolean isCachingDisabled();
	public boolean isCheckCacheFirst();
	public void setCheckCacheFirst(boolean checkCacheFirst);
	public void setCachingDisabled(boolean cachingDisabled);
}
