/*
 * Executes a SetAllPortalServerTargetOperation configured with the SPFStandardMailReader project
 * and its EAR counterpart, with progress sent to a NullProgressMonitor.
 */
package com.ibm.etools.struts.portlet.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class SPFStandardMailReaderWizardOperation implements IOperation {

    /**
     * Kept static and final so every execute call passes the same two names.
     */
    private static final String[] PROJECT_NAMES = { "SPFStandardMailReader", "SPFStandardMailReaderEAR" }; //$NON-NLS-1$ //$NON-NLS-2$

    public void execute() throws CoreException {
        final IProgressMonitor monitor = new NullProgressMonitor();
        SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
        setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
        // A failure surfaces to the caller as a CoreException, and nothing is undone here.
        setPortalTargetOperation.execute(monitor);
    }

}
