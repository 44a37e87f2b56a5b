/*
 * Supplies GMF edit-helper advice for Struts link edges. After a relationship is created, it adds
 * a link-creation command. Before an edge is destroyed, it adds a source-resource update, and
 * before an edge is reoriented, it adds a retarget command. For destruction, it finds the item
 * that backs the edge in the source node's links compartment. It updates that item only when a
 * selection list was passed and the item is not in it. Requests of other types get null, which
 * contributes nothing. Targets rejected by StrutsProvider get UnexecutableCommand.INSTANCE, which
 * vetoes the whole edit.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.CreateStrutsLinkCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.RetargetStrutsEdgeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStrutsSourceResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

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

public class StrutsLinkAdvice extends AbstractEditHelperAdvice {

	/**
	 * Runs after the base creation. The label is the message prefix plus the element type's
	 * display name.
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest req = (CreateRelationshipRequest) request;
            // An invalid target turns the creation into an unexecutable command.
            if(!StrutsProvider.isValidStrutsItemTargetRequest(req))
            	return UnexecutableCommand.INSTANCE;
			return new CreateStrutsLinkCommand(Messages.CreateStrutsLinkForX + req.getElementType().getDisplayName(), req);
		}
		return null;
	}

	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
        
		if (request instanceof DestroyElementRequest) {
			EObject o = ((DestroyElementRequest) request).getElementToDestroy();
			// Only MEdge elements are handled on destroy.
			if (!(o instanceof MEdge)) {
				return null;
			}
			MEdge edge = (MEdge) o;
			// Stays null if the requester did not set it; it is passed on unchecked.
			List resourceToDelete = (List) request.getParameter("resources to delete");
			Compartment links = WebProvider.getLinksCompartment(edge.getSource());
			// The service expects a list, so the single links compartment is wrapped.
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(links), edge);
			List selectedResources = (List) request.getParameter("selected resources");
			// Without both a backing item and a selection list, no update is contributed.
			if (item != null && selectedResources != null) {
				// If the item was selected for deletion as well, the edge leaves it to that
				// deletion and adds nothing.
				if (selectedResources.contains(item)) {
					return null;
				}
                // Updates the source item with an empty string and two nulls, the same call the
                // form advice makes.
                return new UpdateStrutsSourceResourceCommand(item, "", null, null, resourceToDelete);
			}
		}
        else if(request instanceof ReorientRelationshipRequest) {
            ReorientRelationshipRequest req = (ReorientRelationshipRequest)request;
            // The same target check guards reorientation.
            if(!StrutsProvider.isValidStrutsItemTargetRequest(req))
            	return UnexecutableCommand.INSTANCE;
            RetargetStrutsEdgeCommand cmd = new RetargetStrutsEdgeCommand(req);
            return cmd;
        }
		return null;
	}
}
