/*
 * Supplies GMF edit-helper advice for global exception edges in the Struts diagram. When a
 * relationship is created and the target passes the Struts item check, it follows the edit with a
 * command that creates the exception; a failed check makes the edit unexecutable. When an edge is
 * destroyed, it first looks up the edge's item in the source's forwards compartment and adds an
 * exception-path update unless the item is among the selected resources. A reorientation gets a
 * retarget command, using the same target check.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.CreateExceptionCommand;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.RetargetStrutsEdgeCommand;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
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

	public GlobalExceptionAdvice() {
		super();
	}

	/**
	 * A null return adds no extra command; this happens for every request other than relationship
	 * creation.
	 */
	public ICommand getAfterEditCommand(IEditCommandRequest request) {
		if (request instanceof CreateRelationshipRequest) {
			CreateRelationshipRequest req = (CreateRelationshipRequest) request;

			if (!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;

			// The command label is the localized global-exception prefix followed by the element
			// type's display name.
			return new CreateExceptionCommand(Messages.CreateGlobalExceptionForX
					+ req.getElementType().getDisplayName(), req);
		}
		return null;
	}

	/**
	 * Destroy and reorient requests are handled here before the default edit runs; anything else
	 * yields null.
	 */
	public ICommand getBeforeEditCommand(IEditCommandRequest request) {
		if (request instanceof DestroyElementRequest) {
			EObject element = ((DestroyElementRequest) request)
					.getElementToDestroy();
			if (element instanceof MEdge) {
				MEdge edge = (MEdge) element;
				List resourceToDelete = (List) request
						.getParameter("resources to delete"); //$NON-NLS-1$

				// The lookup is limited to this single compartment, given to the edge generator
				// service as a one-element list.
				Compartment links = StrutsProvider.getForwardsCompartment(edge.getSource());
				com.ibm.etools.diagram.model.internal.emf.Item item = EdgeGeneratorService
						.getInstance().getEdgesItem(Collections.singletonList(links), edge);
				List selectedResources = (List) request
						.getParameter("selected resources"); //$NON-NLS-1$
				// A null item or a missing selected-resources parameter skips the update, so null
				// is returned.
				if (item != null && selectedResources != null) {
					if (selectedResources.contains(item))
						return null;
					else {
						// The resources-to-delete list, which may be null, goes to the command as
						// it was read.
						return new UpdateExceptionPathResourceCommand(item, "", //$NON-NLS-1$
								resourceToDelete);
					}
				}
			}

		} else if (request instanceof ReorientRelationshipRequest) {
			ReorientRelationshipRequest req = (ReorientRelationshipRequest) request;

			// The unexecutable command blocks the reorientation when the new end fails the check.
			if (!StrutsProvider.isValidStrutsItemTargetRequest(req))
				return UnexecutableCommand.INSTANCE;

			RetargetStrutsEdgeCommand cmd = new RetargetStrutsEdgeCommand(req);
			return cmd;
		}
		return null;
	}

}
