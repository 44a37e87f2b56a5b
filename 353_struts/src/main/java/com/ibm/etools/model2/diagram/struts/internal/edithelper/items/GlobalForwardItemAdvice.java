/*
 * Mirrors edits of global-forward items on a diagram node into the underlying resource. Creation
 * adds a command for a new forward in the container node, with nulls and an empty string as its
 * other values. Deletion adds a delete command for the destroyed item, and setting a property's
 * value adds a forward rename. The rename is wrapped in a TransactionalCommandWrapper. Both the
 * rename and its wrapper take the request's editing domain, whereas the exception advice looks the
 * domain up from the property.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;
import com.ibm.etools.diagram.model.internal.requests.DestroyNonModelElementRequest;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateGlobalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.DeleteGlobalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.TransactionalCommandWrapper;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateForwardNameResourceCommand;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

public class GlobalForwardItemAdvice extends AbstractEditHelperAdvice {

    public ICommand getAfterEditCommand(IEditCommandRequest request) {

        if (request instanceof CreateNonModelElementRequest) {
            CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            // Uses the request's editing domain and places the new forward in the container node,
            // with true as the final flag.
            return new CreateGlobalForwardResourceCommand(request.getEditingDomain(), null, "", (MNode) req.getContainer(), null, true);
        }
        return null;
    }

    public ICommand getBeforeEditCommand(IEditCommandRequest request) {

        if (request instanceof DestroyNonModelElementRequest) {
            DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
            // The destroyed element must be a NodeItem for the cast to hold.
            NodeItem item = (NodeItem) req.getElementToDestroy();
            // Passed on as-is, so it is null if the caller set no list.
            List resourcesToDelete = (List) request.getParameter("resources to delete");
            DeleteGlobalForwardResourceCommand delete = new DeleteGlobalForwardResourceCommand(item, resourcesToDelete);
            return delete;
        }
        else if (request instanceof SetRequest) {
            SetRequest req = (SetRequest) request;
            // The edited Property's container is the forward item being renamed, and the new value
            // is cast to String.
            Property property = (Property) req.getElementToEdit();
            UpdateForwardNameResourceCommand update = new UpdateForwardNameResourceCommand(request.getEditingDomain(), (IAdaptable) property.eContainer(), (String) req.getValue());
            TransactionalCommandWrapper wrapper = new TransactionalCommandWrapper(request.getEditingDomain(), update);
            return wrapper;
        }
        return null;
    }
}
