package com.ibm.etools.mft.pattern.capture.annotation.ui.actions;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.mft.pattern.capture.annotation.ui.AnnotationUIMessages;
import com.ibm.etools.mft.pattern.capture.annotation.ui.PropertiesPopup;
import com.ibm.etools.mft.pattern.capture.annotation.ui.edit.AnnotationCreationFactory;
import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.etools.mft.pattern.capture.patternannotation.PatternAnnotationPackage;
import com.ibm.wbit.stickyboard.ui.editparts.AssociableEditPart;
import com.ibm.wbit.stickyboard.ui.utils.StickyBoardUIUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

/**
 * This action opens a properties popup for the selected target objects.
 * <p>
 * The action is enabled when one or more target objects are selected.
 * 
 */
public class SelectTargetPropertiesAction extends SelectionAction {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    public static final String ID = SelectTargetPropertiesAction.class.getName();
    
    public static final Point POINT = new Point(10, 10);
    
    private List<AnnotationTarget> targets = new ArrayList<AnnotationTarget>();
    
    /**
     * Constructor.
     * 
     * @param part a workbench part
     */
    public SelectTargetPropertiesAction(IWorkbenchPart part) {
        super(part);
    }
    
    /**
     * Initialize the action
     */
    protected void init() {
        setId(ID);
        setText(AnnotationUIMessages.action_select_target_properties);
        // Enablement is computed eagerly on each selection change rather than when the action is
        // queried, so the menu state always matches the current selection.
        setLazyEnablementCalculation(false);
        // Disabled until the first selection change runs calculateEnabled.
        setEnabled(false); 
    }
    
    /**
     * Perform the action by opening up a property popup dialog.
     */
    public void run() {
        // The cast assumes the action is only registered with an FCBGraphicalEditorPart; any other
        // part throws ClassCastException here.
        new PropertiesPopup((FCBGraphicalEditorPart)getWorkbenchPart(), getSelectedEditParts()).open();
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.gef.ui.actions.SelectionAction#calculateEnabled()
     */
    protected boolean calculateEnabled() {
        // Enabled exactly when at least one selected edit part has an FCMNode or Composition
        // model; getSelectedModelObjects returns null instead of an empty list.
        boolean result = true;
        List<Object> nodes = getSelectedModelObjects();
        if (nodes == null) {
            result = false;
        }
        return result;
    }
    
    /**
     * Extract the list of selected FCMNode and Composition objects from the selected edit parts.
     * @return a list of model objects, or null if there are none
     */
    protected List<Object> getSelectedModelObjects() {
        // Selection entries that are not GraphicalEditPart, or whose model is neither FCMNode nor
        // Composition, are skipped, so a mixed selection still counts if one entry qualifies.
        List selection = super.getSelectedObjects();
        if (selection.size() == 0) {
            return null;
        }
        List<Object> result = new ArrayList<Object>();
        List<Object> modelNodes = new ArrayList<Object>();
        Iterator it = selection.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            if (o instanceof GraphicalEditPart) {
                Object model = ((GraphicalEditPart)o).getModel();
                if (model instanceof FCMNode ||
                    model instanceof Composition) {
                    modelNodes.add(model);
                }
            }
        }
        // An empty result becomes null so callers can test for null alone; callers must not expect
        // an empty list.
        if (modelNodes.size() > 0) {
            result = modelNodes;
        } else {
            result = null;
        }
        
        return result;
    }
    
    /**
     * Extract the list of selected target objects from the selected edit parts.
     * @return a list of GraphicalEditPart objects, or null if there are none
     */
    protected List<GraphicalEditPart> getSelectedEditParts() {
        // This uses the same filter as getSelectedModelObjects, so whenever the action is enabled
        // this returns a non-empty list.
        List selection = super.getSelectedObjects();
        if (selection.size() == 0) {
            return null;
        }
        List<GraphicalEditPart> result = new ArrayList<GraphicalEditPart>();
        List<GraphicalEditPart> targetEditParts = new ArrayList<GraphicalEditPart>();
        Iterator it = selection.iterator();
        while (it.hasNext()) {
            Object o = it.next();
            if (o instanceof GraphicalEditPart) {
                GraphicalEditPart targetEditPart = (GraphicalEditPart)o;
                Object model = targetEditPart.getModel();
                if (model instanceof FCMNode ||
                    model instanceof Composition) {
                    targetEditParts.add(targetEditPart);
                }
            }
        }
        // Null rather than an empty list when nothing qualifies, which matches
        // getSelectedModelObjects.
        if (targetEditParts.size() > 0) {
            result = targetEditParts;
        } else {
            result = null;
        }
        return result;
    }
    
    /**
     * Compute the next location to place a new annotation from the figure
     * of the specified target.
     * 
     * @param target		the edit part of the target
     * @return the next location where to place a new annotation
     */
    @SuppressWarnings("unused")
    protected Point getAnnotationLocation(GraphicalEditPart target) {
        // Only AssociableEditPart figures can supply a position relative to existing annotations;
        // any other target falls back to the fixed POINT (10, 10).
        if (target instanceof AssociableEditPart) {
            AssociableEditPart associableEditPart = (AssociableEditPart)target;
        	IFigure targetFigure = associableEditPart.getFigure();
        	return StickyBoardUIUtils.getNextLocation(target, targetFigure, null);
        } else {
        	return POINT;
        }
    }
        
    /**
     * Retrieve the edit part associated with the specified model object.
     * 
     * @param modelObject	a model object
     * @return the edit part associated with the object
     */
    protected EditPart getEditPart(Object modelObject) {
        if( modelObject==null )
            return null;
        
        // Returns null when the model has no registered edit part; throws NullPointerException
        // when the part adapts to no GraphicalViewer.
        return (EditPart)getGraphicalViewer().getEditPartRegistry().get(modelObject);
    }
    
    /**
     * Return the GraphicalViewer associated with this action.
     * 
     * @return the graphical viewer
     */
    public GraphicalViewer getGraphicalViewer(){
        Object adapter = getWorkbenchPart().getAdapter(GraphicalViewer.class);
        // The instanceof test already rules out null, so a missing or wrong-typed adapter gives
        // null.
        if (adapter!=null && adapter instanceof GraphicalViewer)
            return (GraphicalViewer)adapter;
        return null;
    }    
    
    /**
	 * Create a create request to add an AnnotationTarget at the given location.
	 * 
	 * @param location		the location for the annotation target
	 * @return the create request
	 */
	protected CreateRequest createAddAnnotationRequest(Point location) {
 		CreateRequest createRequest = new CreateRequest();
		// The factory builds an AnnotationTarget model object; the request carries only the
		// location, not a size.
		AnnotationCreationFactory factory = new AnnotationCreationFactory(PatternAnnotationPackage.eINSTANCE.getAnnotationTarget());		
		createRequest.setFactory(factory);
		createRequest.setLocation(location);
		return createRequest;
	}
	
	/**
	 * Create a create request to add a PatternAnnotations container.
	 * 
	 * @return the create request
	 */
	protected CreateRequest createAddAnnotationsContainerRequest() {
		CreateRequest createRequest = new CreateRequest();
		// No location is set because the container is a model object with no position of its own.
		AnnotationCreationFactory factory = new AnnotationCreationFactory(PatternAnnotationPackage.eINSTANCE.getPatternAnnotations());		
		createRequest.setFactory(factory);
		return createRequest;
	}

}
