/*
 * Requests the portal feature license and, only if that succeeds, passes the AWeatherTest web and
 * EAR project names to SetAllPortalServerTargetOperation, run with a NullProgressMonitor so no
 * progress is shown.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Post op that sets the portal server target of the iWidget sample projects.
 */
public class IWidgetSamplePostOperation implements IOperation {

	/**
	 * Web project and its EAR; both go to the server-target operation in a single call.
	 */
	private static final String[] PROJECT_NAMES = new String[] { 
		"AWeatherTest", //$NON-NLS-1$
		"AWeatherTestEAR" //$NON-NLS-1$
	};

	/**
	 * @see com.ibm.ccl.ua.wizards.IOperation#execute()
	 */
	public void execute() throws CoreException {
        try {
			LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
		} catch (CoreException e1) {
			PortalExamplesPlugin.log(e1,"License check failed");
			// A failed license request is logged and ends execute() without throwing and without
			// setting any server target.
			return;
		}
		
		IProgressMonitor monitor = new NullProgressMonitor();
		SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
		setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
		setPortalTargetOperation.execute(monitor);
	}

}
