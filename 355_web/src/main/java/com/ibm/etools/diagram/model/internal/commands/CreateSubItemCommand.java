/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the Faces diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.commands;

import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.emf.impl.SubItemImpl;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;

/**
 * Adds a sub item of the request's element type under the request's node item. Item providers call it
 * while refreshing a compartment and extend doDefaultElementCreation to bind the sub item's reference and
 * title.
 */
public class CreateSubItemCommand extends EditElementCommand {
	private final CreateElementRequest request;

	/** Every caller passes true (sub items made while refreshing a compartment), as for CreateNodeItemCommand. */
	public CreateSubItemCommand(CreateElementRequest request, boolean refresh) {
		super(request.getLabel(), request.getContainer(), request);
		this.request = request;
	}

	/** Makes the sub item, types it after the request and adds it to the node item. */
	protected EObject doDefaultElementCreation() {
		NodeItem parent = (NodeItem) request.getContainer();
		SubItemImpl item = new SubItemImpl(parent);
		if (request.getElementType() != null)
			item.setType(request.getElementType().getId());
		parent.getChildren().add(item);
		return item;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		SubItem item = (SubItem) doDefaultElementCreation();
		request.setNewElement(item);
		return CommandResult.newOKCommandResult(item);
	}
}
