/*
 * Supplies GMF edit-helper advice for exception items that belong to an action mapping. Before a
 * destroy it finds the owning mapping two containers up and refuses the edit with an unexecutable
 * command if the mapping name contains wildcards; otherwise it deletes the item's backing
 * resources. Before a set it renames the exception inside a transactional wrapper. After a create
 * it adds an exception of type java.lang.Exception.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateLocalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.DeleteLocalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.TransactionalCommandWrapper;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateExceptionNameResourceCommand;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class LocalExceptionItemAdvice extends AbstractEditHelperAdvice {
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
				return new DeleteLocalExceptionResourceCommand(item, resourcesToDelete);
			}
		}
		else if (request instanceof SetRequest) {
        	SetRequest req = (SetRequest)request;
        	// The edited element must be a Property whose container is the exception item to
        	// rename; a non-String value throws ClassCastException.
        	Property property = (Property)req.getElementToEdit();
        	UpdateExceptionNameResourceCommand  update = new UpdateExceptionNameResourceCommand(
        				(IAdaptable) property.eContainer(),(String) req.getValue());
        	
        	// The editing domain is found from the property through TransactionUtil, which gives
        	// null when the property has no transactional editing domain.
        	return new TransactionalCommandWrapper(TransactionUtil.getEditingDomain(property),update);
        }
		// Reached for other request types and for a destroy whose node has no action mapping
		// handle.
		return null;
    }

    public ICommand getAfterEditCommand(IEditCommandRequest request) {
        if (request instanceof CreateNonModelElementRequest) {
            CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            // A new local exception starts with type java.lang.Exception and an empty second
            // value, under the request's container cast to MNode.
            return new CreateLocalExceptionResourceCommand("java.lang.Exception", "", (MNode) req.getContainer());
        }
        return null;
    }
}
