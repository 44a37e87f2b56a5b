/*
 * Sets the portal server target of the JSR286EventRenderParam web and EAR projects through
 * SetAllPortalServerTargetOperation, but only after the portal feature license request succeeds.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class JSR286ExamplePostOperation implements IOperation{
	
	/**
	 * The trailing comma adds no entry; the array holds exactly the web project and its EAR.
	 */
	private static final String[] PROJECT_NAMES = new String[] { 
		"JSR286EventRenderParam", //$NON-NLS-1$
		"JSR286EventRenderParamEAR", //$NON-NLS-1$
	};

	/**
	 * @see com.ibm.ccl.ua.wizards.IOperation#execute()
	 */
	public void execute() throws CoreException {
        try {
			LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
		} catch (CoreException e1) {
			PortalExamplesPlugin.log(e1, "License check failed");
			// Returns without throwing, so the caller sees no failure when the license check
			// fails.
			return;
		}

		// NullProgressMonitor discards progress reports, so the target operation runs without
		// visible progress.
		IProgressMonitor monitor = new NullProgressMonitor();
		SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
		setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
		setPortalTargetOperation.execute(monitor);
	}
}
