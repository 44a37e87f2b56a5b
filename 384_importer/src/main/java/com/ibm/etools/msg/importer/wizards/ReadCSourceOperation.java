/*
 * Reads the C source for GenMsgDefinitionWizard inside a workspace operation. It reports progress
 * in two halves around a call to the wizard's updateCTopLevelTypes, which fills the wizard's
 * shared C options with top-level types or error messages.
 */
package com.ibm.etools.msg.importer.wizards;

import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

class ReadCSourceOperation extends WorkspaceModifyOperation {

    private final GenMsgDefinitionWizard wizard;

    ReadCSourceOperation(GenMsgDefinitionWizard wizard) {
        this.wizard = wizard;
    }

    protected void execute(IProgressMonitor monitor) throws CoreException {
        // The total is 10 units, with 5 reported before the read and 5 after, so the bar stays at
        // half while the file is parsed. The sub-task shows the C file's full workspace path.
        monitor.beginTask("", 10); //$NON-NLS-1$
        monitor.setTaskName(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.Wizard.Read.Source.File.Progress")); //$NON-NLS-1$
        String theFileName = wizard.fNewMsgFileFromCPage.getCFile()
                                                                          .getFullPath()
                                                                          .toString();
        monitor.subTask(theFileName);
        monitor.worked(5);
        wizard.updateCTopLevelTypes(wizard.fNewMsgFileFromCPage,
                                        wizard.fGenCMsgSelectionPage,
                                        wizard.fCImportOptions,
                                        monitor);

        monitor.worked(5);
    }
    
}
