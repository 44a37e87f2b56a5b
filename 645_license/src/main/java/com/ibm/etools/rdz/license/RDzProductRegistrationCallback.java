package com.ibm.etools.rdz.license;

import com.ibm.etools.zseries.util.IBMServerLauncher;
import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.configurations.registration.AbstractProductRegistrationCallback;
import com.ibm.ftt.configurations.registration.IProductRegistrationInfo;
import com.ibm.ftt.configurations.registration.IVUValidationStatus;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;

/**
 * Product registration callback that requests the RDz license once registration completes.
 *
 */
public class RDzProductRegistrationCallback extends AbstractProductRegistrationCallback {	
	public final static String COPY_RIGHT =
		"  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2015" +
		" All rights reserved.  US Government Users Restricted Rights - Use, " +
		"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
		"IBM Corp.";
		
	/**
	 * Called when the product registration process completes. Records the license
	 * information from the given IVUValidationStatus and then requests the RDz license.
	 */
	public void onComplete(IConnectorService connectorService, IVUValidationStatus vuStatus) {
		int port = 0; 
		IServerLauncherProperties sl = connectorService.getRemoteServerLauncherProperties();
		// The port stays 0 when the launcher properties are null or not an IBMServerLauncher; it
		// is only used in the trace message below.
		if (sl instanceof IBMServerLauncher) {
			 port = ((IBMServerLauncher)sl).getDaemonPort();						
		}
		Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, //$NON-NLS-1$
				"RDzProductRegistrationCallback#onComplete() - Called from " + //$NON-NLS-1$
				connectorService.getHostName() + ":" + port); //$NON-NLS-1$
		
		// The validation status is traced before any license work, so it is recorded even when the
		// request below fails.
		Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, //$NON-NLS-1$
				RDzLicenseRequest.printVUValidationStatus(vuStatus));

		boolean quiet = false;
		// No exception leaves this method; every failure is only traced, so the caller's
		// completion handling always continues.
		try {
			// License info from this connection is recorded before the license is requested, so
			// the request runs with this status already added.
			RDzLicenseRequest.addLicenseInfo(connectorService, vuStatus);
	        RDzLicenseRequest.getRDzLicense(RDzLicensePlugin.getDefault(), "com.ibm.etools.zide.feature", "8.0.0", quiet); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException ce) {
			Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, //$NON-NLS-1$
				"Caught exception checking license: " + ce); //$NON-NLS-1$
		} catch (Exception e) {
			Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, //$NON-NLS-1$
				"Caught exception disconnecting: " + e); //$NON-NLS-1$
		}
	}

	/**
	 * Not used
	 */
	public void onBegin(IConnectorService connectorService, IProductRegistrationInfo pri) {
	}
	
	/**
	 * Called when the validation request is cancelled; only traces the cancellation.
	 */
	protected void handleCancel(final IConnectorService connectorService) {
		Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, //$NON-NLS-1$
				"RDzProductRegistrationCallback.handleCancel() - cancelled"); //$NON-NLS-1$
	}
}
