/*
 * Mirrors edits of global-exception items on a diagram node into the underlying resource. Creation
 * adds a resource command for a new exception whose type is "java.lang.Exception". Deletion adds a
 * delete command for the destroyed item, and a value change on one of the item's properties adds a
 * rename. The rename is wrapped in a TransactionalCommandWrapper bound to the property's editing
 * domain. All changes are contributed before the base edit, except creation, which runs after it.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.items;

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

    public ICommand getAfterEditCommand(IEditCommandRequest request) {

        if (request instanceof CreateNonModelElementRequest) {
            CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            // The new exception starts with "java.lang.Exception" and an empty string, placed in
            // the container node, with true as the last flag.
            return new CreateGlobalExceptionResourceCommand("java.lang.Exception", "", (MNode) req.getContainer(), true);
        }
        return null;
    }

    public ICommand getBeforeEditCommand(IEditCommandRequest request) {

        if (request instanceof DestroyNonModelElementRequest) {
            DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
            // The destroyed element must be a NodeItem, or this cast fails.
            NodeItem item = (NodeItem) req.getElementToDestroy();
            // Stays null if the requester did not set the parameter.
            List resourcesToDelete = (List) request.getParameter("resources to delete");
            DeleteGlobalExceptionResourceCommand delete = new DeleteGlobalExceptionResourceCommand(item, resourcesToDelete);
            return delete;
        }
        else if (request instanceof SetRequest) {
            // A set request is treated as a rename of the exception.
            SetRequest req = (SetRequest) request;
            // The edited element must be a Property. Its container is the item the update acts on,
            // and the new value must be a String.
            Property property = (Property) req.getElementToEdit();
            UpdateExceptionNameResourceCommand update = new UpdateExceptionNameResourceCommand((IAdaptable) property.eContainer(), (String) req.getValue());
            // The editing domain is looked up from the property itself rather than from the
            // request.
            TransactionalCommandWrapper wrapper = new TransactionalCommandWrapper(TransactionUtil.getEditingDomain(property), update);
            return wrapper;
        }
        return null;
    }
}
