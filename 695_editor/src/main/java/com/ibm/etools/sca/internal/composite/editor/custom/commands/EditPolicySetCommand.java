/*
 * Applies a new list of policy-set QNames to a model element named in a GMF set request. Both the
 * element and the list are handed to PolicySetUtil.setPolicySetQNames, which makes the model
 * change. The command does no checks of its own and reports an OK result once that call returns.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.internal.composite.editor.custom.util.PolicySetUtil;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Custom command executed when the policy sets of an element are changed.
 */
public class EditPolicySetCommand extends EditElementCommand {
	
	private SetRequest request;
	
	public EditPolicySetCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// The element is taken as a plain EObject, so this command is not bound to one SCA type;
		// which types are handled is decided by PolicySetUtil.
		EObject eObject = (EObject)request.getElementToEdit();
		Object newValue = request.getValue();
		// The unchecked cast assumes the value is a List of QName; a wrong element type would only
		// fail later, when the list's entries are read.
		PolicySetUtil.setPolicySetQNames(eObject, (List<QName>)newValue);
		
		return CommandResult.newOKCommandResult();
	}

}
