/*
 * Supplies GMF edit-helper advice for Struts form edges whose source item sits in a web links
 * compartment. A create request is wrapped in a CreateStrutsFormCommand after the base edit, with
 * no target check. Before a destroy, the edge's item is found through WebProvider's links
 * compartment and may get an UpdateStrutsSourceResourceCommand that also receives the edge's
 * target. Before a reorient, StrutsProvider validates the target and a RetargetStrutsEdgeCommand
 * is added.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.CreateStrutsFormCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.RetargetStrutsEdgeCommand;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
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

public class StrutsFormAdvice extends AbstractEditHelperAdvice {

	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest req = (CreateRelationshipRequest) request;
			// The command is built straight from the request; its label is the message text
			// followed by the element type's display name.
			return new CreateStrutsFormCommand(
					Messages.CreateStrutsFormInPageX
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
			// Unlike the forward advices, this looks in the source's links compartment, which
			// WebProvider supplies.
			Compartment links = WebProvider.getLinksCompartment(edge.getSource());
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(links), edge);
			List selectedResources = (List) request.getParameter("selected resources");
			// Nothing is added when the item is absent, when no selected resources are given, or
			// when the item itself is selected.
			if (item != null && selectedResources != null) {
				if (selectedResources.contains(item))
					return null;
				// The edge's target is passed along with the item, an empty string, a null and the
				// resources-to-delete list.
				return new UpdateStrutsSourceResourceCommand(item, "", null,edge.getTarget(), resourceToDelete);
			}
			return null;
			
		} if (request instanceof ReorientRelationshipRequest) {
			ReorientRelationshipRequest req = (ReorientRelationshipRequest) request;
			// An invalid new target returns UnexecutableCommand.INSTANCE, which makes the reorient
			// non-executable.
			if(!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;
			RetargetStrutsEdgeCommand cmd =  new RetargetStrutsEdgeCommand(req);	
			return cmd;
		}
		return null;
	}
}
