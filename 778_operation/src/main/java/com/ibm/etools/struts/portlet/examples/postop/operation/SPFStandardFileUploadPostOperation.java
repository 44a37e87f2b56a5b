/*
 * Hands this example's project names to a SetAllPortalServerTargetOperation and executes it,
 * without catching the CoreException it may throw.
 */
package com.ibm.etools.struts.portlet.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class SPFStandardFileUploadPostOperation implements IOperation {

    /**
     * Both names are passed verbatim, and the second is the first with "EAR" appended.
     */
    private static final String[] PROJECT_NAMES = { "SPFStandardFileUploadWizard", "SPFStandardFileUploadWizardEAR" }; //$NON-NLS-1$ //$NON-NLS-2$

    public void execute() throws CoreException {
        final IProgressMonitor monitor = new NullProgressMonitor();
        // Each execute call builds its own delegate, so separate runs share only the constant name
        // array.
        SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
        setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
        setPortalTargetOperation.execute(monitor);
    }

}
