/*
 * Configures a SetAllPortalServerTargetOperation with this example's two project names and runs
 * it, reporting progress nowhere.
 */
package com.ibm.etools.struts.portlet.examples.postop.operation;

import com.ibm.ccl.ua.wizards.IOperation;
import com.ibm.etools.portal.examples.postop.util.SetAllPortalServerTargetOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class SPFLegacyFileUploadWizardPostOperation implements IOperation {

    private static final String[] PROJECT_NAMES = { "SPFLegacyFileUpload", "SPFLegacyFileUploadEAR" }; //$NON-NLS-1$ //$NON-NLS-2$

    public void execute() throws CoreException {
        // NullProgressMonitor ignores progress updates and is never marked canceled here, so the
        // delegate gets no cancel request from this code.
        final IProgressMonitor monitor = new NullProgressMonitor();
        SetAllPortalServerTargetOperation setPortalTargetOperation = new SetAllPortalServerTargetOperation();
        // The names are set first so that the following execute call acts on this pair.
        setPortalTargetOperation.setProjectNames(PROJECT_NAMES);
        setPortalTargetOperation.execute(monitor);
    }

}
