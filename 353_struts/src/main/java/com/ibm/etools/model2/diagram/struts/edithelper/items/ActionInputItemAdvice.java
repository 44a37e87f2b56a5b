/*
 * Supplies GMF edit-helper advice for input items on an action mapping node. Before a destroy it
 * returns a command that deletes the item's backing resources. After a create it returns a command
 * that creates a new input for the container node. Deletion is refused with an unexecutable
 * command when the owning action mapping's name contains wildcards, and any other request gets no
 * advice.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.DeleteActionInputResourceCommand;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;

import java.util.List;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class ActionInputItemAdvice extends AbstractEditHelperAdvice {
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyNonModelElementRequest) {
			DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			// The item is taken to sit two containment levels below the action mapping node; a
			// ClassCastException follows if that grandparent is not an MNode.
			MNode node = (MNode) req.getElementToDestroy().eContainer().eContainer();
			ActionMappingHandle handle = (ActionMappingHandle)node.getAdapter(ActionMappingHandle.class);
			if (handle != null) {
				ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(handle.getName());
				
				// Returning the unexecutable command, rather than null, blocks the whole destroy
				// instead of just adding nothing to it.
				if (wcu.actionHasWildcards()) {
					return UnexecutableCommand.INSTANCE;
				}
				
				// The caller sets this list as a request parameter, and it is passed on unchecked,
				// so it is null if the caller never set it.
				List resourcesToDelete = (List) request.getParameter("resources to delete");
				return new DeleteActionInputResourceCommand(handle, resourcesToDelete);
			}
		}
		// Reached for other request types and when the node yields no action mapping handle; null
		// contributes no command.
		return null;
    }

    public ICommand getAfterEditCommand(IEditCommandRequest request) {
        if (request instanceof CreateNonModelElementRequest) {
            CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            MNode node = (MNode) req.getContainer();
            // The new input starts as an empty string; a null container yields no command.
            if (node != null)
                return new CreateActionInputResourceCommand("", node); //$NON-NLS-1$
        }
        return null;
    }
}
