/*
 * Hooks GMF element creation. When the requested element type id equals ID and the container is a
 * JSP, it returns a command that opens the session bean wizard for that JSP with UI generation on.
 * The command's result follows how the dialog closed. For any other request it returns null.
 */
package com.ibm.etools.webtools.services.ui.internal.sessionbean.wizard;

import com.ibm.etools.jsf.pagecode.java.internal.webmodel.AbstractJsfModelCommand;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.model.api.JSP;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;

/**
 * Session bean edit helper advice class.
 */
public class SessionBeanEditHelperAdvice extends AbstractEditHelperAdvice {
	private static String ID="webmodel.data.javabean.sessionbean";

	@Override
	protected ICommand getBeforeCreateCommand(final CreateElementRequest request) {
		AbstractJsfModelCommand command = null;
		EObject object = request.getContainer();
		// Both tests must pass; the instanceof check is what makes the cast to JSP below valid.
		if (ID.equals(request.getElementType().getId())&& object instanceof JSP) {
			final JSP jsp = (JSP)object;
			command = new AbstractJsfModelCommand(request.getLabel()) {

				@Override
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
					IWizard wizard = new SBWizard(true, jsp);
					PublicMonitorWizardDialog dialog = new PublicMonitorWizardDialog(getShell(info), wizard);
					dialog.create();
					CommandResult result;
					// Window.OK gives an OK result; any other return code, including closing the
					// dialog, gives a cancelled result.
					if (dialog.open() == Window.OK)
						result = CommandResult.newOKCommandResult();
					else
						result = CommandResult.newCancelledCommandResult();
					return result;
				}};
				command.initCanExecute(jsp);
		} 
		return command;
	}
	

}
