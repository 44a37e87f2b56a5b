/*
 * Targets the RPCAdapterSample web and EAR projects through SetPortal7ServerTargetOperation once
 * the portal feature license has been requested successfully; a failed request is logged and ends
 * the call.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetPortal7ServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class RPCSamplePostOperation implements IOperation {

	/**
	 * Web project first, then its EAR; both are passed to the target operation at once.
	 */
	private static final String[] PROJECT_NAMES = new String[] { "RPCAdapterSample", "RPCAdapterSampleEAR" };

	/**
	 * @see com.ibm.ccl.ua.wizards.IOperation#execute()
	 */
	public void execute() throws CoreException {
        try {
			LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
		} catch (CoreException e1) {
			PortalExamplesPlugin.log(e1, "License check failed");
			return;
		}
		
		// Progress reported by the target operation is discarded by this monitor.
		IProgressMonitor monitor = new NullProgressMonitor();
		SetPortal7ServerTargetOperation setPortalTargetOperation = new SetPortal7ServerTargetOperation();
		setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
		setPortalTargetOperation.execute(monitor);
	}

}
