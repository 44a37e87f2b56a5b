/*
 * After a successful portal feature license request, targets the PortletDojoSampleProject web and
 * EAR projects through SetPortal7ServerTargetOperation, unlike the sample post-operations that use
 * the all-server variant.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetPortal7ServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class PortletDojoSamplePostOperation implements IOperation{

	/**
	 * Both names are handed to the target operation together; the trailing comma adds no entry.
	 */
	private static final String[] PROJECT_NAMES = new String[] {
		"PortletDojoSampleProject", //$NON-NLS-1$
		"PortletDojoSampleProjectEAR", //$NON-NLS-1$
	}; 
	/**
	 * @see com.ibm.ccl.ua.wizards.IOperation#execute()
	 */
	public void execute() throws CoreException {
        try {
			LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
		} catch (CoreException e1) {
			PortalExamplesPlugin.log(e1, "License check failed");
			// A license failure is logged and stops execute() here, so no server target is set.
			return;
		}
		
		IProgressMonitor monitor = new NullProgressMonitor();
		SetPortal7ServerTargetOperation setPortalTargetOperation = new SetPortal7ServerTargetOperation();
		setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
		setPortalTargetOperation.execute(monitor);
	}

	

}
