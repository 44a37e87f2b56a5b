/*
 * Context-menu action that opens the export-to-BPM wizard for the current selection. The workbench
 * calls setActivePart and selectionChanged to record the target part and structured selection, and
 * run uses both. Any exception from validating the selection, initializing the wizard or opening
 * the dialog is shown in an error dialog whose text is the exception's message.
 */
package com.ibm.etools.mft.bpm.integration.ui.actions;

import com.ibm.etools.mft.bpm.integration.ui.BPMIntegrationUIMessages;
import com.ibm.etools.mft.bpm.integration.ui.wizards.ExportServiceToBPMWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

public class ExportServiceToBPMAction implements IObjectActionDelegate {
	
	private IWorkbenchPart targetPart = null;
	private IStructuredSelection selection = null;

	public ExportServiceToBPMAction(){
		super();
	}
	
	public void run(IAction action) {
		try{
			ExportServiceToBPMWizard exportWizard = new ExportServiceToBPMWizard();
			// Validation runs before init, so a selection it rejects throws and no wizard dialog
			// is opened.
			exportWizard.validate(selection);
			
			// Schedule the wizard in a dialog
			exportWizard.init(
					targetPart.getSite().getWorkbenchWindow().getWorkbench(), 
					selection);
			
			new WizardDialog(
					targetPart.getSite().getShell(), 
					exportWizard)
					.open();
		} catch (Exception e){
			MessageDialog.openError(targetPart.getSite().getShell(), 
					BPMIntegrationUIMessages.ExportServiceError_MissingTWXConnector, 
					e.getMessage());
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Non-structured selections are ignored and the previously stored selection is kept.
		if (selection instanceof IStructuredSelection){
			this.selection = (IStructuredSelection)selection;						
		}
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.targetPart = targetPart;
	}
}
