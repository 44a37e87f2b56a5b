/*
 * Post-step for the ClientSideC2ASample sample. After a successful portal feature license request,
 * it gives both sample project names to SetPortal7ServerTargetOperation and runs it. Unlike most
 * sibling steps, it does not use the all-portal variant. A failed request is logged and ends the
 * step.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetPortal7ServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class C2ASamplePortletPostOperation implements IOperation {

	private static final String[] PROJECT_NAMES = new String[] {"ClientSideC2ASample","ClientSideC2ASampleEAR"};
	
	public void execute() throws CoreException {
		try{
			LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
	    }
	    catch (CoreException e1){
	      PortalExamplesPlugin.log(e1, "License check failed");
	      return;
	    }

		// Progress is discarded and cancellation is never signalled while the target step runs.
		IProgressMonitor monitor = new NullProgressMonitor();
		SetPortal7ServerTargetOperation setPortalTargetOperation = new SetPortal7ServerTargetOperation();
		setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
		setPortalTargetOperation.execute(monitor);
	}

}
