/*
 * Reads the Cobol source for GenMsgDefinitionWizard inside a workspace operation. It reports
 * progress in two halves around a call to the wizard's updateCobolTopLevelTypes, which fills the
 * wizard's shared Cobol options with top-level types or error messages.
 */
package com.ibm.etools.msg.importer.wizards;

import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

class ReadCobolSourceOperation extends WorkspaceModifyOperation {

    private final GenMsgDefinitionWizard wizard;

    ReadCobolSourceOperation(GenMsgDefinitionWizard wizard) {
        this.wizard = wizard;
    }

    protected void execute(IProgressMonitor monitor) throws CoreException {
        // The total is 10 units, with 5 reported before the read and 5 after, so the bar stays at
        // half while the file is parsed. The sub-task shows the Cobol file's full workspace path.
        monitor.beginTask("", 10); //$NON-NLS-1$
        monitor.setTaskName(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.Wizard.Read.Source.File.Progress")); //$NON-NLS-1$
        String theFileName = wizard.fNewMsgFileFromCobolPage.getCobolFile()
                                                                          .getFullPath()
                                                                          .toString();
        monitor.subTask(theFileName);
        monitor.worked(5);
        wizard.updateCobolTopLevelTypes(wizard.fNewMsgFileFromCobolPage,
                                        wizard.fGenCobolMsgSelectionPage,
                                        wizard.fCobolImportOptions,
                                        monitor);

        monitor.worked(5);
    }
    
}
