/*
 * Follows the same flow as the other sample post-operations, here for the RPCAdapterSampleWP80x
 * projects with SetPortal8ServerTargetOperation. It requests the portal feature license, logs and
 * returns on failure, and otherwise sets the server target for both projects.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetPortal8ServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Post op that switches the target server of the RPC adapter sample
 * projects to a Portal 8 server.
 */
public class RPCSampleWP80xPostOperation implements IOperation {

	/**
	 * The web project and its EAR, both retargeted in a single call.
	 */
	private static final String[] PROJECT_NAMES = new String[] { "RPCAdapterSampleWP80x", "RPCAdapterSampleWP80xEAR" };

	/**
	 * @see com.ibm.ccl.ua.wizards.IOperation#execute()
	 */
	public void execute() throws CoreException {
        try {
			LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
		} catch (CoreException e1) {
			PortalExamplesPlugin.log(e1, "License check failed");
			// Returning here means a failed license check leaves the projects on their current
			// server target.
			return;
		}
		
		IProgressMonitor monitor = new NullProgressMonitor();
		SetPortal8ServerTargetOperation setPortalTargetOperation = new SetPortal8ServerTargetOperation();
		setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
		setPortalTargetOperation.execute(monitor);
	}

}
