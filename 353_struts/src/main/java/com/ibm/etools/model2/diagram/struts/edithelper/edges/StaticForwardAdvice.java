/*
 * Gives GMF edit-helper advice for static-forward edges in a Struts diagram. After a relationship
 * is created, it adds a CreateStaticForwardCommand, provided StrutsProvider accepts the request's
 * target. Before an edge is destroyed, it looks up the edge's item in the source node's forwards
 * compartment and can add an UpdateStaticForwardResourceCommand. Before a reorient, it adds a
 * RetargetStrutsEdgeCommand once the new target passes the same check. Other requests return null,
 * meaning no extra command.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.CreateStaticForwardCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.RetargetStrutsEdgeCommand;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStaticForwardResourceCommand;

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

public class StaticForwardAdvice extends AbstractEditHelperAdvice {

	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest req = (CreateRelationshipRequest) request;
			// Returning UnexecutableCommand.INSTANCE vetoes the whole creation when the target is
			// not a valid Struts item.
			if(!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;
			// The command label is the message text followed directly by the element type's
			// display name.
			return new CreateStaticForwardCommand(
					Messages.CreateStaticForwardX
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
			List resourceToDelete = (List) request.getParameter("resources to delete");
			// Only the source node's forwards compartment is searched for the item that backs this
			// edge.
			Compartment links = StrutsProvider.getForwardsCompartment(edge.getSource());
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(links), edge);
			List selectedResources = (List) request.getParameter("selected resources");
			// No update command is made when the item is missing, when the request lacks selected
			// resources, or when the item is itself selected.
			if (item != null && selectedResources != null) {
				if (selectedResources.contains(item))
					return null;
				// Passes an empty string together with the list read from the "resources to
				// delete" parameter, which may be null.
				return new UpdateStaticForwardResourceCommand(item, "", resourceToDelete);
			}
			return null;
		} if (request instanceof ReorientRelationshipRequest) {
			// The destroy branch always returns, so only non-destroy requests reach this check.
			ReorientRelationshipRequest req = (ReorientRelationshipRequest) request;
			if(!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;
			RetargetStrutsEdgeCommand cmd =  new RetargetStrutsEdgeCommand(req);	
			return cmd;
		}
		return null;
	}
}
