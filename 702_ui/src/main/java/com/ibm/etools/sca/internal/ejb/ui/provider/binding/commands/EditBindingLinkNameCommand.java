/*
 * Writes the SetRequest's value into the EJB link name of an EJB session bean binding, with no
 * conversion of empty or null values.
 */
package com.ibm.etools.sca.internal.ejb.ui.provider.binding.commands;

import com.ibm.etools.sca.binding.ejbBinding.EJBSessionBeanBinding;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class EditBindingLinkNameCommand extends EditElementCommand {

	private SetRequest request;

	public EditBindingLinkNameCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request=request;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor arg0, IAdaptable arg1) throws ExecutionException {
		// The cast assumes the edited element is an EJBSessionBeanBinding.
		EJBSessionBeanBinding binding = (EJBSessionBeanBinding)request.getElementToEdit();
		Object newValue = request.getValue();;
		
		// Unlike the home interface edit, an empty string is stored as it is rather than cleared
		// to null.
		binding.setEjbLinkName((String)newValue);;

		return CommandResult.newOKCommandResult();
	}
}
