/*
 * Hands this example's two project names to a SetAllPortalServerTargetOperation and runs it once,
 * with progress discarded.
 */
package com.ibm.etools.struts.portlet.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class SPFLegacyBlankWizardPostOperation implements IOperation {

    /**
     * A base name and the same name with "EAR" appended; the NON-NLS markers keep both literals
     * out of string externalization.
     */
    private static final String[] PROJECT_NAMES = {
            "PortalStrutsBlank", "PortalStrutsBlankEAR" }; //$NON-NLS-1$ //$NON-NLS-2$

    public void execute() throws CoreException {
        final IProgressMonitor monitor = new NullProgressMonitor();
        SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
        setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
        // Any CoreException from the delegate is not caught here and reaches the caller of this
        // method.
        setPortalTargetOperation.execute(monitor);
    }

}
