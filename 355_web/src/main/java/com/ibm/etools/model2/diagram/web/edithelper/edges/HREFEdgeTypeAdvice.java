/*
 * Edit advice for HREF edges that adds commands around GMF edit requests. After an edge is
 * created, it supplies a composite that creates the HREF link. Before an edge is destroyed, it
 * updates the link in the page resource, unless the link item itself is among the selected
 * resources. Before an edge is reoriented, it supplies a retarget command. Returning null adds no
 * command.
 */
package com.ibm.etools.model2.diagram.web.edithelper.edges;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.CreateHREFLinkCompositeCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.RetargetHREFLinkCommand;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.items.UpdateWebPageLinkResourceCommand;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class HREFEdgeTypeAdvice extends AbstractEditHelperAdvice {
    
    /**
     * The LinkHandle class object is looked up on first use and cached for all instances; a failed
     * lookup becomes NoClassDefFoundError.
     */
    static Class linkHandleClass;
    
    public HREFEdgeTypeAdvice() {
        super();
    }

    
    /* (non-Javadoc)
     * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getAfterEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
     */
    public ICommand getAfterEditCommand(IEditCommandRequest request) {
        if(request instanceof CreateRelationshipRequest) {
            CreateRelationshipRequest req = (CreateRelationshipRequest)request;
            return new CreateHREFLinkCompositeCommand(Messages.CreateHTMLLink,req);                       
        }
        return null;        
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice#getBeforeEditCommand(org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest)
     */
    public ICommand getBeforeEditCommand(IEditCommandRequest request) {
        //handle cases of destroy or retarget here
        if(request instanceof DestroyElementRequest) {
           
            // Only MEdge elements are handled here; destroying any other element gets no extra
            // command.
            EObject element = ((DestroyElementRequest)request).getElementToDestroy();
            if(!(element instanceof MEdge))
                return null;
            MEdge edge = (MEdge)element;
            // Both parameters are read from the request as lists. A missing selection list is
            // treated as empty below, while resourceToDelete is passed on unchanged and may be
            // null.
            List selected = (List)request.getParameter("selected resources"); //$NON-NLS-1$
            List resourceToDelete = (List)  request.getParameter("resources to delete"); //$NON-NLS-1$
            Compartment links = WebProvider.getLinksCompartment(edge.getSource());
            // The link item is the one in the source node's links compartment that the edge
            // generator service maps to this edge. Without such an item there is nothing to
            // update.
            Item item = EdgeGeneratorService.getInstance().getEdgesItem(Collections.singletonList(links), edge);
            if(item == null)
                return null;
            //if this edge is explicitly selected
            //then we do not need to update the link resource since the action
            //will happen in the removal of the MLink
            if(selected == null)
                selected = Collections.EMPTY_LIST;
            if(selected.contains(item))
                return null;
            // else grab the link handle target value and remove it
            //from the resource
            if(linkHandleClass == null) {
                try {
                        linkHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle"); //$NON-NLS-1$
                } catch (ClassNotFoundException e) {
                        // will never happen
                        throw new NoClassDefFoundError(e.getMessage());
                }
            }
            LinkHandle handle = (LinkHandle)item.getAdapter(linkHandleClass);
            // If the item has no LinkHandle adapter, control falls through to the final return of
            // null.
            if(handle != null) {
                // The old raw link identifies the link to update in the page resource, and a
                // TargetAdapter holding an empty path is passed as the new target.
                String oldPath = handle.getLink().getRawLink();
                return new UpdateWebPageLinkResourceCommand(oldPath,item,resourceToDelete,new CommandExecutionAprover(true),new TargetAdapter("")); //$NON-NLS-1$            
            }
        }
        else if(request instanceof ReorientRelationshipRequest) {
            // Reorienting an HREF edge is handed to a RetargetHREFLinkCommand built from the same
            // request.
            ReorientRelationshipRequest req = (ReorientRelationshipRequest)request;            
            RetargetHREFLinkCommand cmd = new RetargetHREFLinkCommand(req);
            return cmd;
        }

        return null;
    }

}
