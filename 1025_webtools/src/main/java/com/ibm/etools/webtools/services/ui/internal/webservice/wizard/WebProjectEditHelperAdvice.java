/*
 * Edit-helper advice that, before an element of type "webmodel" is created, supplies a command
 * that opens the dynamic web project wizard. On OK, the command result carries the workspace
 * project named by the wizard. On cancel, the result is a cancelled result. Any other element type
 * gets no before-create command.
 */
package com.ibm.etools.webtools.services.ui.internal.webservice.wizard;

import com.ibm.etools.webtools.model.util.AbstractModelCommand;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.ui.PlatformUI;

public class WebProjectEditHelperAdvice extends AbstractEditHelperAdvice {
	private static String ID = "webmodel"; //$NON-NLS-1$
	
	
	protected ICommand getBeforeCreateCommand(CreateElementRequest request) {
		AbstractModelCommand command = null;
		if (ID.equals(request.getElementType().getId())) {
			command = new AbstractModelCommand(request.getLabel()) {
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
					WebProjectWizard wizard = new WebProjectWizard();
					WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(), wizard);

					// The dialog is built before it is opened.
					dialog.create();
					
					CommandResult result = null;
					if (dialog.open() == Window.OK){
						String name = wizard.getProjectName();
						IWorkspace workspace = ResourcesPlugin.getWorkspace();
						// getProject returns a handle looked up by the wizard's project name, and
						// that handle becomes the OK result's value.
						IProject project = workspace.getRoot().getProject(name);
						result = CommandResult.newOKCommandResult(project);
					} else {
						result = CommandResult.newCancelledCommandResult();
					}
					return result;
				}
			};			

		}
		// Null for any element type other than "webmodel".
		return command;
	}	
}
