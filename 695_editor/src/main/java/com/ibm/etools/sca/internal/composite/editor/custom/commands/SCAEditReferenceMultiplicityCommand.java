/*
 * Writes a multiplicity from a GMF SetRequest onto the element it edits, which may be a
 * composite-level Reference or a ComponentReference; both get the same value through separate
 * casts.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Multiplicity;
import com.ibm.etools.sca.Reference;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command executed when the multiplicity of a composite or component reference is changed.
 */
public class SCAEditReferenceMultiplicityCommand extends EditElementCommand {

	/**
	 * Kept so doExecuteWithResult reads the element and value when the command runs.
	 */
	private SetRequest request;

	public SCAEditReferenceMultiplicityCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		Object reference = request.getElementToEdit();
		// The cast comes before any type check, so a value that is not a Multiplicity throws even
		// when the element matches neither branch; null passes and is set as is.
		Multiplicity value = (Multiplicity)request.getValue();
		if (reference instanceof Reference) {
			((Reference)reference).setMultiplicity(value);
		} else if (reference instanceof ComponentReference) {
			((ComponentReference)reference).setMultiplicity(value);
		}
		// An element of any other type is left unchanged, yet the command still reports OK.
		return CommandResult.newOKCommandResult();
	}

}
