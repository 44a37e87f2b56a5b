/*
 * Post-step for the AjaxProxyPortlet sample. It first requests a portal feature license. If that
 * succeeds, it passes both sample project names to SetAllPortalServerTargetOperation and runs it.
 * If the license request throws, the failure is logged and the step returns without doing anything
 * else.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class AjaxProxyPortletPostOperation implements IOperation {

	private static final String[] PROJECT_NAMES = new String[] {"AjaxProxyPortlet","AjaxProxyPortletEAR"};
	
	public void execute() throws CoreException {
		try{
			LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
	    }
	    catch (CoreException e1){
	    	PortalExamplesPlugin.log(e1, "License check failed");
	    	return;
	    }
	    
		// NullProgressMonitor discards progress reports and is never cancelled, so the target step
		// runs with no visible feedback.
		IProgressMonitor monitor = new NullProgressMonitor();
		SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
		setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
		setPortalTargetOperation.execute(monitor);
	}

}
