/*
 * Sets the SPFLegacyTiles project pair on a new SetAllPortalServerTargetOperation and executes it
 * with a monitor that discards updates.
 */
package com.ibm.etools.struts.portlet.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class SPFLegacyTilesWizardPostOperation implements IOperation {

    /**
     * The second entry is the first with "EAR" appended, and the two NON-NLS markers match the two
     * literals.
     */
    private static final String[] PROJECT_NAMES = { "SPFLegacyTiles", "SPFLegacyTilesEAR" }; //$NON-NLS-1$ //$NON-NLS-2$

    public void execute() throws CoreException {
        final IProgressMonitor monitor = new NullProgressMonitor();
        // A new delegate is built on each call, so no delegate instance state carries over between
        // runs.
        SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
        setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
        setPortalTargetOperation.execute(monitor);
    }

}
