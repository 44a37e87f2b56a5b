/*
 * Runs a SetAllPortalServerTargetOperation over the SPFStandardBlank project pair each time
 * execute is called.
 */
package com.ibm.etools.struts.portlet.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * The class keeps no instance state; its only field is the shared constant array below.
 */
public class SPFStandardBlankWizardPostOperation implements IOperation {

    private static final String[] PROJECT_NAMES = { "SPFStandardBlank", "SPFStandardBlankEAR" }; //$NON-NLS-1$ //$NON-NLS-2$

    public void execute() throws CoreException {
        // Progress is not surfaced because the NullProgressMonitor discards every update the
        // delegate reports.
        final IProgressMonitor monitor = new NullProgressMonitor();
        SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
        setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
        setPortalTargetOperation.execute(monitor);
    }

}
