/*
 * Advises edits on static forward items. After creation, when the request has a container node, it
 * adds a static forward resource command with an empty string. Before destruction it blocks the
 * edit for wildcard action mappings or deletes the forward's resources. Other requests, and
 * creation without a container, get null.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.DeleteStaticForwardResourceCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;

import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class StaticForwardItemAdvice extends AbstractEditHelperAdvice {
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateNonModelElementRequest) {
			CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
			MNode dest = (MNode) req.getContainer();
			// A null container yields no create command, so no resource command is added to the
			// edit.
			if (dest != null)
				return new CreateStaticForwardResourceCommand("", dest); //$NON-NLS-1$
		}
		return null;
	}

	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyNonModelElementRequest) {
			DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			// The destroyed item's grandparent node supplies the ILink; a missing adapter leaves
			// the destroy unadvised.
			ILink handle = (ILink) ((MNode) req.getElementToDestroy()
					.eContainer().eContainer()).getAdapter(ILink.class);
			if (handle != null) {
				ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
						handle.getContainer().getResource().getProject(),
						handle.getName());
				if (wcu.actionHasWildcards())
					return UnexecutableCommand.INSTANCE;
				List<?> resourcesToDelete = (List<?>) request
						.getParameter("resources to delete");
				// Unlike the local item advices, the delete command receives the action mapping's
				// ILink handle, not the destroyed item.
				return new DeleteStaticForwardResourceCommand(handle,
						resourcesToDelete);
			}
		}
		return null;
	}
}
