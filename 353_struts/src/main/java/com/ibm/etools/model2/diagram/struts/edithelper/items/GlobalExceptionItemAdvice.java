/*
 * Adds resource-side commands to diagram edits of global exception items. Before an edit, a
 * destroy request yields a delete command and a set request yields a name update wrapped for a
 * transaction. After an edit, a create request yields a command that makes a matching global
 * exception resource. Any other request gets null, so no extra command is added.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateGlobalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.DeleteGlobalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.TransactionalCommandWrapper;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateExceptionNameResourceCommand;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class GlobalExceptionItemAdvice extends AbstractEditHelperAdvice {
    public GlobalExceptionItemAdvice() {
        super();
    }

    /**
     * Runs before the main edit. Only destroy and set requests get a command here; every other
     * request type falls through to null.
     */
    public ICommand getBeforeEditCommand(IEditCommandRequest request) {
        if (request instanceof DestroyNonModelElementRequest) {
            DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
            NodeItem item = (NodeItem) req.getElementToDestroy();
            // The list comes from the request parameter keyed "resources to delete", so whoever
            // builds the destroy request must set it under that exact key.
            List resourcesToDelete = (List) request.getParameter("resources to delete");
            return new DeleteGlobalExceptionResourceCommand(item, resourcesToDelete);
        }
        else if (request instanceof SetRequest) {
        	SetRequest req = (SetRequest)request;
        	// The edited element must be a Property. Its EMF container is passed on as the item to
        	// rename, and the new value must be a String or the cast fails.
        	Property property = (Property)req.getElementToEdit();
        	UpdateExceptionNameResourceCommand  update = new UpdateExceptionNameResourceCommand(
        				(IAdaptable) property.eContainer(),(String) req.getValue());
        	
        // The editing domain is looked up from the property itself, not taken from the request.
        TransactionalCommandWrapper wrapper =	new TransactionalCommandWrapper(TransactionUtil.getEditingDomain(property),update);
        	return wrapper ;
        }
        return null;
    }

    public ICommand getAfterEditCommand(IEditCommandRequest request) {
        if (request instanceof CreateNonModelElementRequest) {
            CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            // Runs after creation. The new entry defaults to the type "java.lang.Exception" with
            // an empty second value, placed in the request's container node.
            return new CreateGlobalExceptionResourceCommand("java.lang.Exception", "", (MNode) req.getContainer(), true);
        }
        return null;
    }
}
