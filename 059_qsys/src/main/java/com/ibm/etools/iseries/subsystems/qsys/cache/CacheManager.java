package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * This is the basic implementation of IQSYSCacheManager.
 * <p>
 * It contains logic to determine if the cache is even allowed.
 */
public class CacheManager implements IQSYSCacheManager {

	public static String copyright = "© Copyright Sample Corp 2003, 2008."; //$NON-NLS-1$

	private String connectionName;
	private boolean restoreFromMemento;
	private boolean cacheDisabled;
	private boolean useCacheFirst;

	/**
	 * Constructor.
	 * <p>
	 * @param connectionName Name of the connection this cache pertains to.
	 */
	protected CacheManager(String connectionName) {
		this.connectionName = connectionName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager#getConnectionName()
	 */
	@Override
	public String getConnectionName() {
		return connectionName;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager#isRestoreFromMemento()
	 */
	@Override
	public boolean isRestoreFromMemento() {
		return restoreFromMemento;
	}

	/**
	 * Sets restoreFromMemento.
	 * <p>
	 * @param restore <i>true</i> if restore is being called from a memento.
	 */
	public void setRestoreFromMemento(boolean restore) {
		restoreFromMemento = restore;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager#isCachingDisabled()
	 */
	@Override
	public boolean isCachingDisabled() {
		IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();

		// Turning on the size limit with a maximum of zero or less also counts as disabled, since
		// no file could fit.
		if ((store.getBoolean("CachePage.disableCache")) ||
				(store.getBoolean("CachePage.maxSizeOption") && store
						.getInt("CachePage.maxSize") <= 0)) {
			// The result comes only from preferences; the cacheDisabled field set through
			// setCachingDisabled is never read here.
			return true;
		}

		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager#isCheckCacheFirst()
	 */
	@Override
	public boolean isCheckCacheFirst() {
		return useCacheFirst;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager#setCachingDisabled(boolean)
	 */
	@Override
	public void setCachingDisabled(boolean state) {
		cacheDisabled = state;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager#setCheckCacheFirst(boolean)
	 */
	@Override
	public void setCheckCacheFirst(boolean checkCacheFirst) {
		useCacheFirst = checkCacheFirst;
	}

	/**
	 * Throws an exception to indicate the cache is not available.
	 * @throws SystemMessageException always. 
	 */
	public static void cacheNotAvailable() throws SystemMessageException {
		// Error EVFC3020 from this plug-in; callers use it to stop an operation that needs the
		// cache.
		throw new SystemMessageException(new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
				"EVFC3020", //$NON-NLS-1$
				IStatus.ERROR, 
				QSYSResources.MSG_COMM_CACHE_NOT_AVAILABLE, 
				QSYSResources.MSG_COMM_CACHE_NOT_AVAILABLE_DETAILS));
	}
}
