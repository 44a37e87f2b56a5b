/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web, Struts and Faces diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.commands;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.impl.NodeItemImpl;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Adds a node item of the request's element type to the request's compartment. Item providers call it
 * while refreshing a compartment and extend doDefaultElementCreation to bind the item's reference and
 * title.
 */
public class CreateNodeItemCommand extends EditElementCommand {
	private final CreateElementRequest request;

	/** Every caller passes true (items made while refreshing a compartment); no caller tells what false would change. */
	public CreateNodeItemCommand(CreateElementRequest request, boolean refresh) {
		super(request.getLabel(), request.getContainer(), request);
		this.request = request;
	}

	/** Makes the item, types it after the request and adds it to the compartment. */
	protected EObject doDefaultElementCreation() {
		Compartment compartment = (Compartment) request.getContainer();
		NodeItemImpl item = new NodeItemImpl(compartment);
		if (request.getElementType() != null)
			item.setType(request.getElementType().getId());
		compartment.getItems().add(item);
		return item;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		NodeItem item = (NodeItem) doDefaultElementCreation();
		request.setNewElement(item);
		return CommandResult.newOKCommandResult(item);
	}
}
