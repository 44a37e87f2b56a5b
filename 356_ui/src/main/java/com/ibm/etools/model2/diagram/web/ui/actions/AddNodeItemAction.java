/*
 * Diagram action that creates a non-model item of a given element type inside a given container
 * node. createTargetRequest wraps a CreateNonModelElementRequest, built on the diagram edit part's
 * editing domain, in an EditCommandRequestWrapper. isEnabled asks the resulting command whether it
 * can execute. The selection only controls enabling: the item goes into the container passed to
 * the constructor, not into the selected node.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.requests.CreateNonModelElementRequest;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.ui.actions.DiagramAction;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.ui.IWorkbenchPage;

public class AddNodeItemAction extends DiagramAction {

    

    /**
     * Element type to create and the node that receives it, both fixed at construction.
     */
    private final IElementType nodeItemType;
    private final MNode container;
    public AddNodeItemAction(IWorkbenchPage workbenchPage, IElementType nodeItemType,MNode container) {
        super(workbenchPage);
        this.nodeItemType = nodeItemType;
        this.container = container;
    } 

    protected Request createTargetRequest() {
        CreateNonModelElementRequest req = new CreateNonModelElementRequest(getDiagramEditPart().getEditingDomain(), nodeItemType, container);
        return new EditCommandRequestWrapper(req);
    }

    protected boolean isSelectionListener() {
        return false;
    }
    
    private MNode getResourceNode() {
        // Only a single selected edit part is accepted, and a selected item maps to its owning
        // node.
        if (getStructuredSelection().size() == 1) {
            Object selection = getStructuredSelection().getFirstElement();
            if (selection instanceof IGraphicalEditPart) {
                IGraphicalEditPart part = (IGraphicalEditPart) selection;
                EObject element = part.resolveSemanticElement();
                if(element instanceof MNode) {
                    return (MNode)element;
                }else if(element instanceof Item) {
                    return ((Item)element).getNode();
                }
            }
        }
        return null;
    }
    
    public boolean isEnabled() {
        MNode node = getResourceNode();
        if(node ==null) {
            return false; 
        }
        // Unrealized nodes are rejected before any command is built.
        if(!node.isRealized()) {
            return false;
        }
        return getCommand().canExecute();
    }
}
