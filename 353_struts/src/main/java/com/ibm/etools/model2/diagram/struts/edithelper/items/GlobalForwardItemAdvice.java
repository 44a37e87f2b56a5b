/*
 * Adds resource-side commands to diagram edits of global forward items. A create request gets a
 * follow-up command that makes a global forward resource. A destroy request gets a delete command,
 * and a set request gets a rename wrapped in a transactional command. Both the create and rename
 * commands use the request's editing domain.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.items;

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

    public GlobalForwardItemAdvice() {
        super();
    }

    /**
     * Runs after the diagram element is created. The forward is built with null and empty-string
     * arguments and the container node, so the new entry starts with no real values set.
     */
    public ICommand getAfterEditCommand(IEditCommandRequest request) {
        if (request instanceof CreateNonModelElementRequest) {
            CreateNonModelElementRequest req = (CreateNonModelElementRequest) request;
            return new CreateGlobalForwardResourceCommand(
            	request.getEditingDomain(), null, "", (MNode) req.getContainer(), null, true); //$NON-NLS-1$
        }
        return null;
    }

	/**
	 * Runs before the main edit. Only destroy and set requests are handled, and everything else
	 * returns null.
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyNonModelElementRequest) {
            DestroyNonModelElementRequest req = (DestroyNonModelElementRequest) request;
            NodeItem item= (NodeItem) req.getElementToDestroy();
			// This reads the same "resources to delete" parameter key as the exception advice, so
			// destroy requests for both item kinds must supply it.
			List resourcesToDelete = (List) request.getParameter("resources to delete");
			return new DeleteGlobalForwardResourceCommand(item, resourcesToDelete);
		}
		else if (request instanceof SetRequest) {
        	SetRequest req = (SetRequest)request;
        	// The cast requires the edited element to be a Property. Its container is the forward
        	// being renamed, and the value must be a String.
        	Property property = (Property)req.getElementToEdit();
        	UpdateForwardNameResourceCommand  update = new UpdateForwardNameResourceCommand(
        			request.getEditingDomain(),
					(IAdaptable) property.eContainer(),(String) req.getValue());
        	// The wrapper gets the same request editing domain that the update command was built
        	// with.
        	return new TransactionalCommandWrapper(request.getEditingDomain(),update);
        }
        return null;
	}

}
