/*
 * Stores the home interface of an EJB session bean binding from the SetRequest value, and clears
 * it when the value is blank.
 */
package com.ibm.etools.sca.internal.ejb.ui.provider.binding.commands;

import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class EditBindingHomeInterfaceCommand extends EditElementCommand {

	private SetRequest request;

	public EditBindingHomeInterfaceCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request=request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor arg0, IAdaptable arg1) throws ExecutionException {
		EJBSessionBeanBinding binding = (EJBSessionBeanBinding)request.getElementToEdit();
		// The value must be a non-null String; a null would fail on the trim call below.
		String newValue = (String)request.getValue();
		
		// A value such as "  " trims to empty and becomes null, so the attribute is cleared rather
		// than set to whitespace. A non-blank value is stored untrimmed: " Home " keeps its
		// spaces.
		if(newValue.trim().equals(""))
			newValue = null;
		binding.setHomeInterface(newValue);

		return CommandResult.newOKCommandResult();
	}
}
