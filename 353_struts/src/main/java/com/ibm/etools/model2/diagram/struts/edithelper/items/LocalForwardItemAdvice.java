/*
 * Supplies GMF edit-helper advice for forward items that belong to an action mapping. Before a
 * destroy it finds the owning mapping two containers up and refuses the edit with an unexecutable
 * command if the mapping name contains wildcards; otherwise it deletes the item's backing
 * resources. Before a set it renames the forward inside a transactional wrapper. After a create it
 * adds a forward under the container node. Both the rename and the create use the request's
 * editing domain.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateLocalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.DeleteLocalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.TransactionalCommandWrapper;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateForwardNameResourceCommand;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class LocalForwardItemAdvice extends AbstractEditHelperAdvice {

	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyNonModelElementRequest) {
			DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
			// The item is taken to sit two containment levels below the action mapping node; a
			// ClassCastException follows if that grandparent is not an MNode.
			MNode node = (MNode) req.getElementToDestroy().eContainer().eContainer();
			ActionMappingHandle handle = (ActionMappingHandle)node.getAdapter(ActionMappingHandle.class);
			// Without a handle, the destroy branch falls through to the final return and
			// contributes no command.
			if (handle != null) {
				ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(handle.getName());
				
				// The unexecutable command blocks the whole destroy rather than skipping this
				// advice.
				if (wcu.actionHasWildcards())
					return UnexecutableCommand.INSTANCE;

				NodeItem item = (NodeItem) req.getElementToDestroy();
				// The caller sets this list as a request parameter, and it is passed on unchecked,
				// so it may be null.
				List resourcesToDelete = (List) request
						.getParameter("resources to delete");
				return new DeleteLocalForwardResourceCommand(item, resourcesToDelete);
			}
		}
		else if (request instanceof SetRequest) {
        	SetRequest req = (SetRequest)request;
        	Property property = (Property)req.getElementToEdit();
        	// The property's container, passed as an IAdaptable, is the forward being renamed, and
        	// the new value must be a String.
        	UpdateForwardNameResourceCommand  update = new UpdateForwardNameResourceCommand(
        			request.getEditingDomain(),
					(IAdaptable) property.eContainer(),(String) req.getValue());
        	
        	// The wrapper is bound to the same request editing domain that the update command
        	// received.
        	return new TransactionalCommandWrapper(request.getEditingDomain(),update);
        }
		// Reached for other request types and for a destroy whose node has no action mapping
		// handle.
		return null;
    }
	
    public ICommand getAfterEditCommand(IEditCommandRequest request) {
        if (request instanceof CreateNonModelElementRequest) {
            CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            
            // The request's editing domain and the container cast to MNode are passed on, together
            // with two null arguments as given.
            return new CreateLocalForwardResourceCommand(
            	request.getEditingDomain(), null, (MNode) req.getContainer(), null);
        }
        // Requests other than create get no advice after the edit.
        return null;
    }

}
