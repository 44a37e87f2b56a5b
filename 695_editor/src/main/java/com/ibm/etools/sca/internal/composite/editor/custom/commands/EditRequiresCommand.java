/*
 * Sets the required intents of an SCA model element from a GMF set request. The element is read as
 * an EObject and the value as a list of QName, and RequiresUtils.setRequires makes the model
 * change. An OK result follows that call.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.internal.composite.editor.custom.util.RequiresUtils;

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
 * Custom command executed when the list of required intents of an SCA element
 * is changed.
 */
public class EditRequiresCommand extends EditElementCommand {
	
	private SetRequest request;
	
	public EditRequiresCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		EObject scaObject = (EObject)request.getElementToEdit();
		// Unchecked cast, so the request builder must supply a List of QName; a wrong element type
		// would surface only when the list is read.
		List<QName> newValue = (List<QName>)request.getValue();
		RequiresUtils.setRequires(scaObject, newValue);
		
		return CommandResult.newOKCommandResult();
	}

}
