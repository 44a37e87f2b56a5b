/*
 * Post-step for the PortletDojoSampleProjectWP80x sample. It requests the portal feature license,
 * then runs SetPortal8ServerTargetOperation, not the all-portal variant, over both sample project
 * names. A failed license request is logged, and the method returns without touching the projects.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetPortal8ServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class DojoPortletSampleWP80xPostOperation implements IOperation {

  private static final String[] PROJECT_NAMES = new String[] {"PortletDojoSampleProjectWP80x","PortletDojoSampleProjectWP80xEAR"};
  
  public void execute() throws CoreException {
    try{
      LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
    }
    catch (CoreException e1){
      PortalExamplesPlugin.log(e1, "License check failed");
      return;
    }

    // Only reached when the license request succeeded; progress from the target step is discarded.
    IProgressMonitor monitor = new NullProgressMonitor();
    SetPortal8ServerTargetOperation setPortalTargetOperation = new SetPortal8ServerTargetOperation();
    setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
    setPortalTargetOperation.execute(monitor);
  }

}
