/*
 * Replaces a composite's include list with the list carried in a GMF set request. The element to
 * edit is cast to Composite and the request value to a list of Include. The composite's own list
 * is then cleared and refilled in place, and an OK result is returned.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Include;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Custom command executed when the list of includes is changed.  Replaces the
 * composite's list of includes with the new value in the model.
 */
public class EditIncludeCommand extends EditElementCommand {

	/**
	 * The request is kept so that doExecuteWithResult can read the target element and the new
	 * value when the command runs, not when it is built.
	 */
	private SetRequest request;
	
	public EditIncludeCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		Composite composite = (Composite)request.getElementToEdit();
		// The unchecked cast trusts whoever built the request to put a List of Include in the
		// value.
		List<Include> newIncludes = (List<Include>)request.getValue();
		List<Include> includes = composite.getIncludes();
		// The same list object is emptied and refilled rather than replaced, so an empty value
		// list leaves the composite with no includes.
		includes.clear();
		includes.addAll(newIncludes);
		
		return CommandResult.newOKCommandResult();
	}

}
