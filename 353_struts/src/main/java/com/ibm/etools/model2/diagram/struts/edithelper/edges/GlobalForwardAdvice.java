/*
 * Supplies GMF edit-helper advice for global forward edges in the Struts diagram. Every
 * relationship-creation request is followed by a command that creates the forward; unlike
 * reorientation, creation runs no target check here. Before an edge is destroyed, the edge's item
 * is found in its source's forwards compartment, and a forward-path update is added unless the
 * item is among the selected resources. A reorientation gets a retarget command, or the
 * unexecutable command when its target fails the Struts item check.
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

public class GlobalForwardAdvice  extends AbstractEditHelperAdvice {

	public GlobalForwardAdvice() {
		super();
	}

	/**
	 * With no validity check on this path, any creation request produces a create command; other
	 * requests produce null.
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest req = (CreateRelationshipRequest) request;

			// The label joins the localized forward prefix with the display name of the requested
			// element type.
			return new CreateForwardCommand(Messages.CreateForwardForX
					+ req.getElementType().getDisplayName(), req);
		}
		return null;
	}

	
	/**
	 * Runs before the default edit for destroy and reorient requests; every other case ends in
	 * null.
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyElementRequest) {
			EObject element = ((DestroyElementRequest) request)
					.getElementToDestroy();
			if (element instanceof MEdge) {
				MEdge edge = (MEdge) element;
				// Read from the request by key; this is null if the parameter was never set.
				List resourceToDelete = (List) request
						.getParameter("resources to delete"); //$NON-NLS-1$

				Compartment links = StrutsProvider.getForwardsCompartment(edge.getSource());
				com.ibm.etools.diagram.model.internal.emf.Item item = EdgeGeneratorService
						.getInstance().getEdgesItem(Collections.singletonList(links), edge);
				List selectedResources = (List) request
						.getParameter("selected resources"); //$NON-NLS-1$
				// Both the item and the selected-resources list must be present before an update
				// can be added.
				if (item != null && selectedResources != null) {
					if (selectedResources.contains(item))
						return null;
					else {
						// Unlike the exception and action input updates, this constructor takes an
						// extra null argument before the resources-to-delete list.
						return new UpdateForwardPathResourceCommand(item, "", //$NON-NLS-1$
								null, resourceToDelete);
					}
				}
			}

		} else if (request instanceof ReorientRelationshipRequest) {
			ReorientRelationshipRequest req = (ReorientRelationshipRequest) request;

			// If the new target is rejected, the unexecutable command stops the reorientation.
			if (!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;

			RetargetStrutsEdgeCommand cmd = new RetargetStrutsEdgeCommand(req);
			return cmd;
		}
		return null;
	}


}
