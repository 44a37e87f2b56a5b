/*
 * Supplies a before-create command when a JSF managed bean element is created inside a JSP. The
 * command initializes ActionUtilProxy, opens the managed bean wizard in a dialog, and maps the
 * dialog's return code to an OK or cancelled result. The command exists only for the managed bean
 * element type with a JSP container. Whether it can execute is decided once at creation through
 * initCanExecute, so a non-JSF page yields a disabled command.
 */
package com.ibm.etools.webtools.codebehind.java.internal.webmodel;

import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.codebehind.jsf.wizards.internal.JSFManagedBeanWizard;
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
 * Advice attached to the Managed bean model element type. 
 */
public class JsfManagedBeanEditHelperAdvice extends AbstractEditHelperAdvice {

	/**
	 * Only requests whose element type id equals this string get a command; all others get null.
	 */
	private static String ID = "webmodel.data.javabean.jsfmanagedbean"; //$NON-NLS-1$

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeCreateCommand(org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest)
	 */
	protected ICommand getBeforeCreateCommand(final CreateElementRequest request) {

		AbstractJsfModelCommand command = null;
		EObject object = request.getContainer();

		// A matching id with a container that is not a JSP also returns null.
		if (ID.equals(request.getElementType().getId())
				&& object instanceof JSP) {

			final JSP jsp = (JSP) object;

			command = new AbstractJsfModelCommand(request.getLabel()) {
				protected CommandResult doExecuteWithResult(
						IProgressMonitor monitor, IAdaptable info) {
					CommandResult result = null;
					try {
						// Registered before the wizard and dialog are built and released in
						// finally, so ActionUtilProxy is cleared even when the dialog throws.
						ActionUtilProxy.initialize(jsp, getShell(info));
						JSFManagedBeanWizard wizard = new JSFManagedBeanWizard(
								true, jsp);
						// The flag is set before the dialog is created, so the wizard pages are
						// built with it already in effect.
						wizard.allowSelectionOfExistingBean(true);
						PublicMonitorWizardDialog dialog = new PublicMonitorWizardDialog(
								getShell(info), wizard);
						dialog.create();
						// Window.OK gives an OK result; any other return code gives a cancelled
						// result.
						result = (Window.OK == dialog.open()) ? CommandResult
								.newOKCommandResult() : CommandResult
								.newCancelledCommandResult();
					} finally {
						ActionUtilProxy.release();
					}
					return result;
				}
			};
			// Computed at request time from the page's current DOM, not when the command later
			// runs.
			command.initCanExecute(jsp);

		}

		return command; // no command if null
	}

}
