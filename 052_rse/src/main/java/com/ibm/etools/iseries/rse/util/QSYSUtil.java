/*
 * Resolves the CCSID of a connection's server job, treating 0 and 65535 as unresolved at every
 * step. A disconnected, online connection is queried through its job subsystem with cache-first
 * reading forced on and sign-on suppressed. If that leaves the value unresolved,
 * connection.getServerJob is tried. A job's CCSID falls back to its default CCSID, and the last
 * fallback is 37. Lookup exceptions are ignored.
 */
package com.ibm.etools.iseries.rse.util;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.cache.CacheManagerFactory;
import com.ibm.etools.iseries.subsystems.qsys.cache.IQSYSCacheManager;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * A collection of QSYS related helper methods.
 */
public class QSYSUtil {
	
    public static final String Copyright = "(C) Copyright IBM Corp. 2008  All Rights Reserved.";

    /**
     * Retrieve the host CCSID.
     * If the CCSID is unknown, 37 will be returned.
     * @param connection the connection to get the CCSID for.
     * @return the CCSID of the server job.
     */
	public static int getCCSID(IBMiConnection connection) {
		int iCCSID = 0;

		// iCCSID is still 0 here, so only the connection checks below decide whether this branch
		// runs, and a connected connection skips it.
		if( (iCCSID == 0) || (iCCSID == 65535) ) {
			if ( (connection != null) && (!connection.isConnected()) ) {
				IHost host = connection.getHost();
				IConnectorService system = connection.getConnectorService();
				if ((host != null) && (system != null)){
					IQSYSCacheManager cache =  CacheManagerFactory.getCacheManager(host);

					if ((cache != null) && (!connection.isOffline())){
						boolean checkCacheFirst = cache.isCheckCacheFirst();
						boolean suppressSignon = system.isSuppressed();

						cache.setCheckCacheFirst(true);
						system.setSuppressed(true);

						try{
							IQSYSJob job = connection.getQSYSJobSubSystem().getServerJob(new NullProgressMonitor());
							if (job != null) {
							iCCSID = job.getInternationalProperties().getCCSID();
							if ((iCCSID == 0) || (iCCSID == 65535)) {
								iCCSID = job.getInternationalProperties().getDefaultCCSID();
							}
						}
					} catch (Exception e) {
							// nothing to do
						} finally {
							// Cache-first was forced on above, so it only needs turning off when
							// it was off before. Sign-on suppression is always restored.
							if (checkCacheFirst == false) {
								cache.setCheckCacheFirst(false);
							}
							system.setSuppressed(suppressSignon);
						}
					}
				}
			}
		}

		// Also reached when the connection is connected, because that case skips the first
		// attempt.
		if ((iCCSID == 0) || (iCCSID == 65535)) {
			if (connection != null) {
				IQSYSJob job = null;
				try {
					job = connection.getServerJob(null);
				} catch (SystemMessageException e) {
					// nothing to do
				}
				try {
					if (job != null) {
						iCCSID = job.getInternationalProperties().getCCSID();
						if ((iCCSID == 0) || (iCCSID == 65535)) {
							iCCSID = job.getInternationalProperties().getDefaultCCSID();
						}
					}
				} catch (com.ibm.etools.iseries.services.qsys.rse.SystemMessageException e) {
					// nothing to do
				}
			}
		}

		if ((iCCSID == 0) || (iCCSID == 65535)) {
			// Used when neither job lookup yields a usable CCSID, including when the connection is
			// null.
			iCCSID = 37;
		}

		return iCCSID;
	}
}
