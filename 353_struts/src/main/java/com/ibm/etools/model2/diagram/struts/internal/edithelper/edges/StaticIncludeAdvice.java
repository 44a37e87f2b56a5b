/*
 * Supplies GMF edit-helper advice for static include edges. After a relationship is created, it
 * adds a command that creates the include. Before an edge is destroyed, it adds a command that
 * updates the backing resource, and before an edge is reoriented, it adds a retarget command. Each
 * method tests the request's runtime type and returns null for any other request, which adds
 * nothing to the edit. When StrutsProvider rejects the target, UnexecutableCommand.INSTANCE makes
 * the combined GMF command unexecutable, so the gesture is refused.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.CreateStaticIncludeCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.RetargetStrutsEdgeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStaticIncludeResourceCommand;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.common.core.command.UnexecutableCommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class StaticIncludeAdvice extends AbstractEditHelperAdvice {

	/**
	 * Runs after the base creation. The command label is the message prefix followed by the
	 * display name of the requested element type.
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest req = (CreateRelationshipRequest) request;
            // Checking the target here means an invalid target blocks the whole creation rather
            // than leaving an edge with no include behind it.
            if(!StrutsProvider.isValidStrutsItemTargetRequest(req))
            	return UnexecutableCommand.INSTANCE;
			return new CreateStaticIncludeCommand(Messages.CreateStaticIncludeForX + req.getElementType().getDisplayName(), req);
		}
		return null;
	}

	/**
	 * Runs before the base edit, so the resource change is ordered ahead of the diagram change.
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
        
		if (request instanceof DestroyElementRequest) {
			EObject o = ((DestroyElementRequest) request).getElementToDestroy();
			if (!(o instanceof MEdge)) {
				return null;
			}
			MEdge edge = (MEdge) o;
			// Stays null if the caller set no such parameter; it is handed on to the update
			// command without a check.
			List resourceToDelete = (List) request.getParameter("resources to delete");
			// Static includes are looked up in the source node's forwards compartment.
			Compartment links = StrutsProvider.getForwardsCompartment(edge.getSource());
			// The service takes a list of compartments, so the single compartment is wrapped.
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(links), edge);
			List selectedResources = (List) request.getParameter("selected resources");
			// If no backing item is found or no selection was passed, control falls through to the
			// final null, and no resource update is added.
			if (item != null && selectedResources != null) {
				// When the backing item is itself among the selected resources, the edge
				// contributes no command of its own.
				if (selectedResources.contains(item)) {
					return null;
				}
				else {
                    // Otherwise the item is updated with an empty string as its new value,
                    // together with the list of resources to delete.
                    return new UpdateStaticIncludeResourceCommand(item, "", resourceToDelete);
				}
			}
		}
        else if(request instanceof ReorientRelationshipRequest) {
            ReorientRelationshipRequest req = (ReorientRelationshipRequest)request;
            if(!StrutsProvider.isValidStrutsItemTargetRequest(req))
                return UnexecutableCommand.INSTANCE;
            RetargetStrutsEdgeCommand cmd = new RetargetStrutsEdgeCommand(req);
            return cmd;
        }
		return null;
	}
}
