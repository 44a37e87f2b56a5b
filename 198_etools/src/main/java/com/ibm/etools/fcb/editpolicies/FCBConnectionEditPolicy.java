package com.ibm.etools.fcb.editpolicies;

import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.figure.FCBConnectionFeedback;
import com.ibm.etools.fcb.figure.FCBConnectionFigure;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * A helper edit policy which adds a hovering annotation of the connection end points.
 * This EditPolicy provides specific deactivation behavior so that the connection
 * endpoint feedback is erased.
 */


public class FCBConnectionEditPolicy extends ConnectionEditPolicy {
   
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
	"(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
    
    
    private FCBGraphicalEditorPart editor;
	private IFigure feedbackLayer;
    private FCBConnectionFeedback selectionFeedback;

    /**
    * A constructor that is used to let this edit policy retain a reference to the graphical editor.
     * This provides access to the tooltip manager, which is required and referenced by the FCBConnectionFeedback class.
    * @param editor The editor part which contains this viewer.
    */     
    public FCBConnectionEditPolicy(FCBGraphicalEditorPart editor) {
        this.editor = editor;
    }
    
    
    /**
    * Called when this EditPolicy is deactivated.
    * Override: Connection annotations are removed.
    * @see EditPolicy#deactivate()
    */ 
    public void deactivate() {
        // Runs before the base deactivate so the annotation figure is taken off the layer and not
        // left behind.
        eraseTargetFeedback(null);
        super.deactivate();
    }

    /**
    * Erases the target feedback.
    * OVERRIDE: Connection annotations are removed.
    * @see EditPolicy#eraseTargetFeedback(Request)
    */
    public void eraseTargetFeedback(Request request) {
        // Safe to call repeatedly or with a null request; only an existing annotation is erased
        // and removed.
        if (selectionFeedback!=null) {
            selectionFeedback.eraseHoverFeedback();
            getFeedbackLayer().remove(selectionFeedback);
            selectionFeedback = null;
        }
    }
    
    /**
    * Called on selection and mouse hover. Add connection endpoint feedback.
    * @see EditPolicy#showTargetFeedback(Request)
    */
    public void showTargetFeedback(Request request) {
        // Hover only refreshes an annotation already made by selection; it never creates one.
        if (REQ_SELECTION_HOVER.equals(request.getType()) && (selectionFeedback!=null)) {
            selectionFeedback.showHoverFeedback();
        }
        // The null check keeps a second selection from adding a duplicate annotation to the layer.
        if (REQ_SELECTION.equals(request.getType()) && (selectionFeedback==null)) {
            FCBConnectionFigure connectionFigure = (FCBConnectionFigure)((GraphicalEditPart)getHost()).getFigure();
			selectionFeedback = new FCBConnectionFeedback(connectionFigure, getConnectionLabel(), editor.getTooltipManager());
            getFeedbackLayer().add(selectionFeedback);
        }
    }
    
    /**
    * Returns the connection endpoint names which are added on mouse hover.
    */
    private String getConnectionLabel() {
        StringBuffer labelBuffer = new StringBuffer();
        FCMConnection connection = (FCMConnection) getHost().getModel();
        
        // A side with a missing terminal or node is left blank, e.g. a dangling target gives "In
        // -> ".
        if (((FCMConnection)connection).getSourceTerminal()!=null && ((FCMConnection)connection).getSourceNode() != null)
        	labelBuffer.append(MOF.getTerminalDisplayName(((FCMConnection)connection).getSourceTerminal()));
        
        labelBuffer.append(" -> "); //$NON-NLS-1$
        
        if (((FCMConnection)connection).getTargetTerminal()!=null && ((FCMConnection)connection).getTargetNode() != null)
			labelBuffer.append(MOF.getTerminalDisplayName(((FCMConnection)connection).getTargetTerminal()));

        return labelBuffer.toString();
    }
    
    /**
    * Lazy acquisition of the connection annotation layer.
    */
    private IFigure getFeedbackLayer() {
        if (feedbackLayer==null)
        	feedbackLayer = ((LayerManager)getHost().getViewer().getEditPartRegistry().get(LayerManager.ID)).getLayer("fcb.layer.ScalableFeedback"); //$NON-NLS-1$
        
		return feedbackLayer;
    }
    
    /**
    * Connection deletion is handled by the delete edit policy. 
    * Therefore return null to disable GEF's default implementation.
    * @see org.eclipse.gef.editpolicies.ConnectionEditPolicy#getDeleteCommand(org.eclipse.gef.requests.GroupRequest)
    * @param request - The group request
    */
    protected Command getDeleteCommand(GroupRequest request) {
        // Null here keeps delete from being produced twice for one connection.
        return null;
    }
}
