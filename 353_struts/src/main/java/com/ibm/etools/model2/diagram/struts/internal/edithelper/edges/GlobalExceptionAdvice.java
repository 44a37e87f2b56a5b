/*
 * Adds commands around generic edit requests for global exception edges in the Struts diagram. A
 * creation request that passes StrutsProvider.isValidStrutsItemTargetRequest gets a
 * CreateExceptionCommand labelled for global exceptions; a failing check returns
 * UnexecutableCommand.INSTANCE and blocks the edit. A reorient request gets the same check and
 * then a RetargetStrutsEdgeCommand. Destroying an MEdge looks up its Item and, unless the item is
 * among the selected resources, returns an UpdateExceptionPathResourceCommand with an empty
 * string.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.CreateExceptionCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.RetargetStrutsEdgeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateExceptionPathResourceCommand;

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

public class GlobalExceptionAdvice extends AbstractEditHelperAdvice {

	/**
	 * Only CreateRelationshipRequest is handled here. For any other request this returns null,
	 * which adds nothing to the default command.
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest req = (CreateRelationshipRequest)request;
			
			if (!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;
			
			return new CreateExceptionCommand(
					Messages.CreateGlobalExceptionForX + req.getElementType().getDisplayName(), req);
		}
		return null;
	}

	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
			
		if (request instanceof DestroyElementRequest) {
			EObject o = ((DestroyElementRequest)request).getElementToDestroy();
			if (o instanceof MEdge == false)
				return null;
			
			MEdge edge = (MEdge) o;
			
		
			List resourceToDelete = (List)request.getParameter("resources to delete"); 
			
			// The item is looked up through the forwards compartment of the edge's source, in the
			// same way as the other edge advices in this package.
			Compartment links = StrutsProvider.getForwardsCompartment(edge.getSource());
			Item item = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(links), edge);
			
			List selectedResources = (List)request.getParameter("selected resources");
			
			if (item != null && selectedResources != null) {
				// When the item itself is among the selected resources, no update command is
				// returned and the edit proceeds without extra advice.
				if (selectedResources.contains(item))//this is the non model file case
					return null;
				
				return new UpdateExceptionPathResourceCommand(item, "", resourceToDelete);
			}
		} else if (request instanceof ReorientRelationshipRequest) {
			ReorientRelationshipRequest req = (ReorientRelationshipRequest)request;
			
			// An invalid target makes the whole reorientation unexecutable instead of just
			// skipping the retarget command.
			if (!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;

			RetargetStrutsEdgeCommand cmd = new RetargetStrutsEdgeCommand(req);
			return cmd;
		}
		return null;
	}
}
