/*
 * Supplies GMF edit-helper advice for the edge between a page and a Struts form. After a
 * relationship is created, it contributes a form-creation command. Before an edge is destroyed, it
 * contributes a source update, and before an edge is reoriented, it contributes a retarget
 * command. The destroy path locates the item that backs the edge in the source node's links
 * compartment. It then uses the "selected resources" and "resources to delete" request parameters
 * to decide whether to update that item. Other request types get null, meaning no advice. A target
 * rejected by StrutsProvider gets UnexecutableCommand.INSTANCE, which blocks the edit.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges.CreateStrutsFormCommand;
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

public class StrutsFormAdvice extends AbstractEditHelperAdvice {

    /**
     * The guard returns early for every request that is not a relationship creation.
     */
    public ICommand getAfterEditCommand(IEditCommandRequest request) {
        if (!(request instanceof CreateRelationshipRequest)) {
            return null;
        }
        CreateRelationshipRequest req = (CreateRelationshipRequest) request;
        // Validation runs before the command is built, so a bad target vetoes the creation
        // outright.
        if (!StrutsProvider.isValidStrutsItemTargetRequest(req)) {
        	return UnexecutableCommand.INSTANCE;
        }
        // The label appends the element type's display name to the message prefix.
        return new CreateStrutsFormCommand(Messages.CreateStrutsFormInPageX + req.getElementType().getDisplayName(), req);
    }

    public ICommand getBeforeEditCommand(IEditCommandRequest request) {
        if (request instanceof DestroyElementRequest) {
            EObject o = ((DestroyElementRequest) request).getElementToDestroy();
            // Destroying anything other than an MEdge gets no advice.
            if (!(o instanceof MEdge)) {
                return null;
            }
            MEdge edge = (MEdge) o;
            List resourceToDelete = (List) request.getParameter("resources to delete");
            // Unlike the static include advice, the backing item is searched for in the
            // WebProvider links compartment of the edge's source node.
            Compartment links = WebProvider.getLinksCompartment(edge.getSource());
            Item item = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(links), edge);
            List selectedResources = (List) request.getParameter("selected resources");
            // A missing item or a missing selection list falls through to the null at the end, so
            // nothing is added.
            if (item != null && selectedResources != null) {
                // When the item itself is already selected, the edge adds no update.
                if (selectedResources.contains(item)) {
                    return null;
                }
                // Rewrites the source item with an empty string and nulls for the two middle
                // arguments, passing along the resources-to-delete list, which may be null.
                return new UpdateStrutsSourceResourceCommand(item, "", null, null, resourceToDelete);
            }
        }
        else if (request instanceof ReorientRelationshipRequest) {
            ReorientRelationshipRequest req = (ReorientRelationshipRequest)request;
            // Reorienting is refused through an unexecutable command when the new target fails the
            // Struts check.
            if (!StrutsProvider.isValidStrutsItemTargetRequest(req)) {
            	return UnexecutableCommand.INSTANCE;
            }
            RetargetStrutsEdgeCommand cmd = new RetargetStrutsEdgeCommand(req);
            return cmd;
        }
        return null;
    }
}
