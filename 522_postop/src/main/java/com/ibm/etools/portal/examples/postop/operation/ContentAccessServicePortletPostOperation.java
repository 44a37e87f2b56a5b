/*
 * Post-step for the ContentAccessServicePortlet sample. It requests the portal feature license. On
 * success, it runs SetAllPortalServerTargetOperation over both sample project names with a
 * NullProgressMonitor. A CoreException from the license request is logged, and execute returns
 * before any project is handled.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class ContentAccessServicePortletPostOperation implements IOperation {

  private static final String[] PROJECT_NAMES = new String[] {"ContentAccessServicePortlet","ContentAccessServicePortletEAR"};
  
  public void execute() throws CoreException {
    try{
      LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
    }
    catch (CoreException e1){
      PortalExamplesPlugin.log(e1, "License check failed");
      return;
    }

    IProgressMonitor monitor = new NullProgressMonitor();
    SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
    setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
    setPortalTargetOperation.execute(monitor);
  }

}
