/*
 * Supplies GMF edit-helper advice for output-link edges. Before a reorient request it contributes
 * a command that retargets the link. After a create-relationship request it contributes a command
 * that builds the edge under a localized label. Any other request gets no extra command.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.edges;

import com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges.CreateFacesOutputLinkEdgeCommand;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges.RetargetFacesOutputLinkCommand;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class FacesOutputLinkEdgeAdvice extends AbstractEditHelperAdvice {
	
	/**
	 * Instantiate
	 */
	public FacesOutputLinkEdgeAdvice() {
	}

	/*
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		// Only reorientation is advised before the edit, and null adds nothing for other request
		// types.
		if (request instanceof ReorientRelationshipRequest) {
			ReorientRelationshipRequest req = (ReorientRelationshipRequest) request;
			RetargetFacesOutputLinkCommand cmd = new RetargetFacesOutputLinkCommand(req);
			return cmd;
		}
		else {
			return null;
		}
	}

	/**
	 * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getAfterEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		// Creation is advised after the main edit, so the new relationship already exists when
		// this command runs.
		if (request instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest req = (CreateRelationshipRequest) request;
			return new CreateFacesOutputLinkEdgeCommand(ResourceHandler.FacesOutputLinkEdgeAdvice_CreateFacesOutputLinkEdge, req);
		}
		return null;
	}
}
