package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import java.util.List;

import javax.xml.namespace.QName;

import com.ibm.etools.sca.Implementation;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command executed when the policy sets of an implementation are changed: the value is the whole new list of policy set names; an empty list clears them.
 */
public class SCAEditPolicySetImplementationCommand extends EditElementCommand {

	private SetRequest request;

	public SCAEditPolicySetImplementationCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		Implementation implementation = (Implementation)request.getElementToEdit();
		@SuppressWarnings("unchecked")
		List<QName> value = (List<QName>)request.getValue();
		implementation.setPolicySetQNames(value == null || value.isEmpty() ? null : value);
		return CommandResult.newOKCommandResult();
	}

}
