/*
 * Adds resource commands around the creation and deletion of an action-input item on a diagram
 * node. Creation builds a resource command from the container node. Deletion climbs from the
 * destroyed element two containers up to the owning node and adapts it to an ILink. If that link's
 * action mapping uses wildcards, the delete is refused with UnexecutableCommand.INSTANCE;
 * otherwise a delete command is built from the link. Requests of other types get null.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.DeleteActionInputResourceCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;

import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class ActionInputItemAdvice extends AbstractEditHelperAdvice {

	public ICommand getAfterEditCommand(IEditCommandRequest request) {

		if (request instanceof CreateNonModelElementRequest) {
			CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            // The container is cast to MNode before the null check, so a container of another type
            // fails here with a ClassCastException.
            MNode node = (MNode) req.getContainer();
			if (node != null) {
                CreateActionInputResourceCommand cmd;
                // The empty string is passed as the command's first argument, and the node is the
                // target.
                cmd = new CreateActionInputResourceCommand("", node);
                return cmd;
            }
		}
		return null;
	}

    public ICommand getBeforeEditCommand(IEditCommandRequest request) {

        if (request instanceof DestroyNonModelElementRequest) {
            DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
            // The element's container's container is taken as the owning node, so the element must
            // sit two levels below an MNode.
            ILink handle = (ILink) ((MNode) req.getElementToDestroy().eContainer().eContainer()).getAdapter(ILink.class);
            if (handle != null) {
                // The wildcard check needs the project of the link's resource and the link's name.
                ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(handle.getContainer().getResource().getProject(), handle.getName());
                // A mapping with wildcards blocks deletion of its input.
                if(wcu.actionHasWildcards())
                	return UnexecutableCommand.INSTANCE;
                // Stays null if the caller did not supply the parameter.
                List resourcesToDelete = (List) request.getParameter("resources to delete");
                return new DeleteActionInputResourceCommand(handle, resourcesToDelete);
            }
        }
        // Reached for other request types and for nodes that adapt to no ILink.
        return null;
    }

}
