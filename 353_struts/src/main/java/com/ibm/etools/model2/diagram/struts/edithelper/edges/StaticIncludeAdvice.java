/*
 * Provides GMF edit-helper advice for static-include edges in a Struts diagram. A create request
 * gets a CreateStaticIncludeCommand after the base edit, and a reorient request gets a
 * RetargetStrutsEdgeCommand before it. Both are guarded by StrutsProvider's check of the target. A
 * destroy request on an edge first finds the edge's item in the source's forwards compartment and
 * may add an UpdateStaticIncludeResourceCommand. Any other request yields null and adds nothing.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.CreateStaticIncludeCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.RetargetStrutsEdgeCommand;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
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

	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest req = (CreateRelationshipRequest) request;
			// If the target is rejected, UnexecutableCommand.INSTANCE is returned, which blocks
			// the whole creation.
			if(!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;
			// The label appends the element type's display name directly after the message text.
			return new CreateStaticIncludeCommand(
					Messages.CreateStaticIncludeForX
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
			// The item for the edge is looked up in the source's forwards compartment, wrapped as
			// a one-element list for the edge generator service.
			Compartment links = StrutsProvider.getForwardsCompartment(edge.getSource());
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(links), edge);
			List selectedResources = (List) request.getParameter("selected resources");
			// The update is added only when the item is found and selected resources are supplied;
			// a selected item is left alone here.
			if (item != null && selectedResources != null) {
				if (selectedResources.contains(item))
					return null;
				// Given the item, an empty string and the "resources to delete" list taken from
				// the request.
				return new UpdateStaticIncludeResourceCommand(item, "", resourceToDelete);
			}
			return null;
		} if (request instanceof ReorientRelationshipRequest) {
			// Only non-destroy requests get here, since each destroy path has already returned.
			ReorientRelationshipRequest req = (ReorientRelationshipRequest) request;
			if(!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;
			RetargetStrutsEdgeCommand cmd =  new RetargetStrutsEdgeCommand(req);	
			return cmd;
		}
		return null;
	}
	

}
