/*
 * Edit-helper advice that, when a "webmodel.data.javabean.webservice" element is created inside a
 * JSP, supplies a command that opens WSWizard for that JSP with UI generation on. The result is OK
 * when the wizard closes with OK and cancelled otherwise. Any other element type, or a container
 * that is not a JSP, gets no command.
 */
package com.ibm.etools.webtools.services.ui.internal.webservice.wizard;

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

public class WebServiceEditHelperAdvice extends AbstractEditHelperAdvice {
	private static String ID = "webmodel.data.javabean.webservice"; //$NON-NLS-1$
	
	
	protected ICommand getBeforeCreateCommand(CreateElementRequest request) {
		AbstractJsfModelCommand command = null;
		EObject object = request.getContainer();

		if (ID.equals(request.getElementType().getId())&& object instanceof JSP) {
			// Declared final so that the anonymous command can capture the JSP.
			final JSP jsp = (JSP)object;
			command = new AbstractJsfModelCommand(request.getLabel()) {
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {	
										
					IWizard wizard = new WSWizard(true, jsp);

					PublicMonitorWizardDialog dialog = new PublicMonitorWizardDialog(getShell(info),
							wizard);
					
					dialog.create();
					CommandResult result = dialog.open() == Window.OK ? 
							CommandResult.newOKCommandResult() :
							CommandResult.newCancelledCommandResult();
					return result;
				}
			};			
			// The command's executability is initialized from the same JSP the wizard edits.
			command.initCanExecute(jsp);
		}
		return command;
	}
	

}
