/*
 * Supplies an edit-helper advice for creating an element of the web-service JavaBean type inside a
 * JSP. Before that element is created, it returns a command that opens the web-service data wizard
 * for the page. For any other element type or container it returns null, so no extra command runs.
 * The command reports OK when the dialog is confirmed and cancelled otherwise.
 */
package com.ibm.etools.webtools.webservice.wizard;

import com.ibm.etools.webtools.codebehind.java.internal.webmodel.AbstractJsfModelCommand;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.model.api.JSP;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizard;

public class WebServiceEditHelperAdvice extends AbstractEditHelperAdvice {
	
	/**
	 * Compared with the requested element type's id to decide whether this advice applies.
	 */
	private static String ID = "webmodel.data.javabean.webservice"; //$NON-NLS-1$
	
	protected ICommand getBeforeCreateCommand(final CreateElementRequest request) {
		final AbstractJsfModelCommand command;
		EObject object = request.getContainer();
		// Both conditions are needed: the id must match, and the container must be a JSP so the
		// wizard can be bound to that page.
		if (ID.equals(request.getElementType().getId()) && object instanceof JSP) {
			final JSP jsp = (JSP)object;
			command = new AbstractJsfModelCommand(request.getLabel()){					
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
					IWizard wizard = new WSDataJSFWizard(true, jsp);
					PublicMonitorWizardDialog dialog = new PublicMonitorWizardDialog(getShell(info), wizard); 
					// create builds the dialog's shell and wizard pages before open shows it and
					// blocks until it closes.
					dialog.create();
					CommandResult result = dialog.open() == Dialog.OK ? CommandResult.newOKCommandResult() : CommandResult.newCancelledCommandResult();
					return result;
				}
			};
			command.initCanExecute(jsp);
		}
		else {
			command = null;
		}
		return command;
	}
}
