/*
 * Registration callback whose onComplete receives a connector service and a VU status, traces the
 * host, daemon port and status, then re-runs the full license check in non-quiet mode. Any failure
 * of that check, including the CoreException thrown after the error dialog, is caught and only
 * traced, so nothing propagates out of onComplete. Cancellation is also only traced.
 */
package com.ibm.etools.rdz.license;

import com.ibm.etools.zseries.util.IBMServerLauncher;
import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.configurations.registration.AbstractProductRegistrationCallback;
import com.ibm.ftt.configurations.registration.IVUValidationStatus;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;

public class RDzProductRegistrationCallback extends
		AbstractProductRegistrationCallback {
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07," +									//$NON-NLS-1$
											" Copyright IBM Corp. 2015 All rights reserved.  US Government Users Restricted Rights -" +	//$NON-NLS-1$
											" Use, duplication or disclosure restricted by GSA ADP Schedule" +								//$NON-NLS-1$
											" Contract with IBM Corp."; 																	//$NON-NLS-1$


	public void onComplete(IConnectorService connectorService, IVUValidationStatus status) {

		// Stays 0 in the trace when the connection's launcher properties are not an
		// IBMServerLauncher.
		int daemonPort = 0;
		IServerLauncherProperties sl = connectorService.getRemoteServerLauncherProperties();
		if (sl instanceof IBMServerLauncher) {
			daemonPort = ((IBMServerLauncher) sl).getDaemonPort();
		}
		Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1,
				"RDzProductRegistrationCallback#onComplete() - Called from " + connectorService.getHostName() + ":" + daemonPort); //$NON-NLS-1$ //$NON-NLS-2$
		Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1, RDzLicenseRequest.printVUValidationStatus(status));

		// With quiet false, a failed check shows the error dialog and throws, and the first catch
		// below absorbs the exception.
		boolean quiet = false;
		try {
			// The component ID and version are fixed here; the status passed in is only traced,
			// while getRDzLicense reads its own status from ProductRegistrationStore.
			RDzLicenseRequest.getRDzLicense(RDzLicensePlugin.getDefault(), "com.ibm.etools.zide.feature", "8.0.0", quiet); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException ce) {
			Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1,
					"Caught exception checking license: " + ce); //$NON-NLS-1$
		} catch (Exception e) {
			// Catches anything else the check throws at runtime, so onComplete still returns
			// normally.
			Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1,
					"Caught exception disconnecting: " + e); //$NON-NLS-1$
		}
	}

	protected void handleCancel(IConnectorService connectorService) {
		// Cancellation neither checks the license nor shows any dialog.
		Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1,
				"RDzProductRegistrationCallback.handleCancel() - cancelled"); //$NON-NLS-1$
	}

}
