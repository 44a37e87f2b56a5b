/*
 * Post-step for the CooperativePortlet sample. The step is gated on a portal feature license
 * request. When that passes, both sample project names are handed to
 * SetAllPortalServerTargetOperation, which is then executed. A failed request is written to the
 * plugin log and nothing further happens.
 */
package com.ibm.etools.portal.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portal.examples.postop.PortalExamplesPlugin;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class CooperativePortletPostOperation implements IOperation {

  private static final String[] PROJECT_NAMES = new String[] {"CooperativePortlet","CooperativePortletEAR"};
  
  public void execute() throws CoreException {
    try{
      LicenseCheck.requestLicense(PortalExamplesPlugin.getDefault(), "com.ibm.etools.portal.feature", "7.5.0");
    }
    catch (CoreException e1){
      PortalExamplesPlugin.log(e1, "License check failed");
      return;
    }

    // A NullProgressMonitor ignores progress, so no dialog or status reflects the target step.
    IProgressMonitor monitor = new NullProgressMonitor();
    SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
    setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
    setPortalTargetOperation.execute(monitor);
  }

}
