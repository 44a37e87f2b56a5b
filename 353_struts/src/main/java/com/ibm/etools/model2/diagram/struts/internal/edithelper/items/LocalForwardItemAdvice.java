/*
 * Advises edits on local forward items of an action mapping, mirroring the local exception advice.
 * After creation it adds a forward resource command built with the request's editing domain and
 * the container node. Before destruction it checks the action mapping for wildcards and either
 * blocks the edit or deletes the forward's resources. Before a property set it renames the forward
 * inside a transaction, and other requests get null.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateLocalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.DeleteLocalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.TransactionalCommandWrapper;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateForwardNameResourceCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class LocalForwardItemAdvice extends AbstractEditHelperAdvice {
	public ICommand getAfterEditCommand(final IEditCommandRequest request) {
		if (request instanceof CreateNonModelElementRequest) {
			final CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
			return new CreateLocalForwardResourceCommand(request
					.getEditingDomain(), null, (MNode) req.getContainer(),
					null, true);
		}
		return null;
	}

	/*
	 * Delete the Local Forward resource of its Action Mapping.
	 * 
	 * If you delete a Local Forward whose Action Mapping contains wildcards,
	 * the delete is disallowed by returning UnexecutableCommand.
	 */
	public ICommand getBeforeEditCommand(final IEditCommandRequest request) {
		if (request instanceof DestroyNonModelElementRequest) {
			final DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			// The cast happens before the wildcard check, so a non-NodeItem element fails even
			// when deletion would be blocked.
			final NodeItem item = (NodeItem) req.getElementToDestroy();
			// The item's container's container is the action mapping node; with no ILink adapter
			// the destroy gets no extra command.
			ILink handle = (ILink) ((MNode) req.getElementToDestroy()
					.eContainer().eContainer()).getAdapter(ILink.class);
			if (handle != null) {
				ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
						handle.getContainer().getResource().getProject(),
						handle.getName());
				// Wildcard mappings block the destroy through an unexecutable command rather than
				// null, since null would let the destroy proceed without resource cleanup.
				if (wcu.actionHasWildcards())
					return UnexecutableCommand.INSTANCE;
				List<?> resourcesToDelete = (List<?>) request
						.getParameter("resources to delete");
				return new DeleteLocalForwardResourceCommand(item,
						resourcesToDelete);
			}
		} else if (request instanceof SetRequest) {
			SetRequest req = (SetRequest) request;
			Property property = (Property) req.getElementToEdit();
			UpdateForwardNameResourceCommand update = new UpdateForwardNameResourceCommand(
					request.getEditingDomain(), (IAdaptable) property
							.eContainer(), (String) req.getValue());
			// Both the update and its wrapper use the request's editing domain, so the rename runs
			// in the same domain as the request.
			return new TransactionalCommandWrapper(request.getEditingDomain(),
					update);
		}
		return null;
	}
}
