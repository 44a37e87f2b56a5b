/*
 * Supplies GMF edit-helper advice for one kind of Struts diagram edge, turning create, destroy and
 * reorient requests into commands. After a relationship is created, it adds a CreateForwardCommand
 * if StrutsProvider accepts the target. Before a reorient, it adds a RetargetStrutsEdgeCommand.
 * Before an edge is destroyed, it finds the edge's item in the source node's forwards compartment
 * and may add an UpdateForwardPathResourceCommand. Any other request gets null, which adds nothing
 * to the edit.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.CreateForwardCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.RetargetStrutsEdgeCommand;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateForwardPathResourceCommand;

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

public class LocalForwardAdvice extends AbstractEditHelperAdvice {

	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest req = (CreateRelationshipRequest) request;
			// An invalid target returns UnexecutableCommand.INSTANCE, which makes the whole
			// creation non-executable instead of just skipping this advice.
			if(!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;
			// The label is the message text with the element type's display name appended
			// directly; no separator is added here.
			return new CreateForwardCommand(
					Messages.CreateStrutsForwardForX
							+ req.getElementType().getDisplayName(), req);
		}
		return null;
	}


	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyElementRequest) {
			EObject o = ((DestroyElementRequest) request).getElementToDestroy();
			if (!(o instanceof MEdge))
				return null;
			MEdge edge = (MEdge) o;	
			// An edge with no source has no compartment to search, so the deletion goes ahead
			// without an update command.
			if (edge.getSource() == null) 
				return null;
			List resourceToDelete = (List) request.getParameter("resources to delete");
			Compartment links = StrutsProvider.getForwardsCompartment(edge.getSource());
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(links), edge);
			List selectedResources = (List) request.getParameter("selected resources");
			// The update needs both a matching item and the "selected resources" parameter, and is
			// skipped when the item is itself one of the selected resources.
			if (item != null && selectedResources != null) {
				if (selectedResources.contains(item))
					return null;
				return new UpdateForwardPathResourceCommand(item, "", null,resourceToDelete);
			}
			return null;
			
		} if (request instanceof ReorientRelationshipRequest) {
			// Reached only for requests that are not destroy requests, because every path in the
			// destroy branch returns.
			ReorientRelationshipRequest req = (ReorientRelationshipRequest) request;
			if(!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;
			RetargetStrutsEdgeCommand cmd =  new RetargetStrutsEdgeCommand(req);	
			return cmd;
		}
		return null;
	}
}
