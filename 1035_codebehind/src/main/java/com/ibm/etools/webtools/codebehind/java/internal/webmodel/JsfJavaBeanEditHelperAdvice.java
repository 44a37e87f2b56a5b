/*
 * Supplies a before-create command when a JSF Java bean element is created inside a JSP. The
 * command initializes ActionUtilProxy, opens the page-code bean wizard in a dialog, and reports OK
 * or cancelled depending on how the dialog closes. A command is returned only for the matching
 * element type with a JSP container. Its executability is fixed when it is created, so on a
 * non-JSF page the caller gets a command that cannot execute.
 */
package com.ibm.etools.webtools.codebehind.java.internal.webmodel;

import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.codebehind.jsf.wizards.internal.JSFPageCodeBeanWizard;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.ActionUtilProxy;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.window.Window;

/**
 * Advice attached to the Java bean model element type. 
 */
public class JsfJavaBeanEditHelperAdvice extends AbstractEditHelperAdvice {

	/**
	 * Compared with the element type id of every request; any other id makes
	 * getBeforeCreateCommand return null.
	 */
	private static String ID = "webmodel.data.javabean.jsfjavabean"; //$NON-NLS-1$

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeCreateCommand(org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest)
	 */
	protected ICommand getBeforeCreateCommand(final CreateElementRequest request) {

		AbstractJsfModelCommand command = null;

		EObject object = request.getContainer();
		// Both tests must pass; a matching id whose container is not a JSP still returns null.
		if (ID.equals(request.getElementType().getId())
				&& object instanceof JSP) {

			final JSP jsp = (JSP) object;

			command = new AbstractJsfModelCommand(request.getLabel()) {
				protected CommandResult doExecuteWithResult(
						IProgressMonitor monitor, IAdaptable info) {
					CommandResult result = null;
					try {
						// The page and shell are registered before the wizard is built, and the
						// finally block releases them even if the wizard or dialog throws.
						ActionUtilProxy.initialize(jsp, getShell(info));
						JSFPageCodeBeanWizard wizard = new JSFPageCodeBeanWizard(
								true, jsp);
						PublicMonitorWizardDialog dialog = new PublicMonitorWizardDialog(
								getShell(info), wizard);
						dialog.create();
						// Window.OK from the wizard dialog gives an OK result; every other return
						// code, such as a cancel, gives a cancelled result, not an error.
						result = (Window.OK == dialog.open()) ? CommandResult
								.newOKCommandResult() : CommandResult
								.newCancelledCommandResult();
					} finally {
						ActionUtilProxy.release();
					}
					return result;
				}
			};
			// Evaluated here, when the request is made, not at execution, so later changes to the
			// page do not change whether this command can run.
			command.initCanExecute(jsp);

		}

		return command; // no command if null
	}
}
