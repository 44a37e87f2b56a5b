package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import java.util.ArrayList;
import java.util.List;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Reference;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Command executed when a component reference is promoted by a composite reference: the request's element is the component reference, its value the composite reference, which then promotes it by object and by URI (component name/reference name), once.
 */
public class SCAPromoteReferenceCommand extends EditElementCommand {

	private SetRequest request;

	public SCAPromoteReferenceCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		ComponentReference componentReference = (ComponentReference)request.getElementToEdit();
		Reference compositeReference = (Reference)request.getValue();
		if (!compositeReference.getPromotedReferences().contains(componentReference)) {
			compositeReference.addPromotedReference(componentReference);
		}
		String uri = SCAPromoteServiceCommand.promoteURI(componentReference);
		List<String> uris = compositeReference.getPromoteURIs() == null ? new ArrayList<String>()
				: new ArrayList<String>(compositeReference.getPromoteURIs());
		if (uri != null && !uris.contains(uri)) {
			uris.add(uri);
			compositeReference.setPromoteURIs(uris);
		}
		return CommandResult.newOKCommandResult();
	}

}
