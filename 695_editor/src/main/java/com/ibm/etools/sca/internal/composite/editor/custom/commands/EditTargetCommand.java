package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Reference;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Custom command executed when the target attribute of a Reference or
 * ComponentReference is changed.
 */
public class EditTargetCommand extends EditElementCommand {
	
	/**
	 * The request is kept so execution reads the element and value it carried at construction
	 * time.
	 */
	private SetRequest request;
	
	public EditTargetCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		List<String> qnames = (List<String>)request.getValue();
		Object ref = request.getElementToEdit();
		// An empty list means the reference has no target, so the
		// targets are cleared.  Otherwise, it is an actual list of targets
		if (qnames != null && qnames.isEmpty()) {
			// Null is stored in place of an empty list, so the model has no target rather than an
			// empty target list.
			qnames = null;
		}
		// Elements of any other type are left untouched, and the command still reports OK.
		if (ref instanceof Reference) {
			((Reference)ref).setTargetURIs(qnames);
		}
		else if (ref instanceof ComponentReference) {
			((ComponentReference)ref).setTargetURIs(qnames);
		}
		return CommandResult.newOKCommandResult();
	}

}
