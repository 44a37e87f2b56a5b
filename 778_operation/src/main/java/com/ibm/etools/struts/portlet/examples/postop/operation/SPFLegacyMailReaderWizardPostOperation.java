/*
 * Runs one SetAllPortalServerTargetOperation over the SPFLegacyMailReader project and its
 * EAR-suffixed companion, then returns.
 */
package com.ibm.etools.struts.portlet.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class SPFLegacyMailReaderWizardPostOperation implements IOperation {

    /**
     * The delegate receives these names exactly as spelled and in this order, so renaming a
     * project means editing this array.
     */
    private static final String[] PROJECT_NAMES = { "SPFLegacyMailReader", "SPFLegacyMailReaderEAR" }; //$NON-NLS-1$ //$NON-NLS-2$

    public void execute() throws CoreException {
        final IProgressMonitor monitor = new NullProgressMonitor();
        SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
        setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
        // A CoreException thrown by the delegate is not caught, so whoever calls execute sees it.
        setPortalTargetOperation.execute(monitor);
    }

}
