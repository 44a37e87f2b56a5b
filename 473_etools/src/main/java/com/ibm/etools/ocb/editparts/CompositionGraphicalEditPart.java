/*
 * Graphical edit part for a Composition model. It draws the composition as a grid container with
 * an XY flow layout, and routes connections through a fan router chained to a bendpoint router.
 * After activate, one lazily built adapter on the model forwards each notification in a chain,
 * except RESOLVE events, to modelChanged. modelChanged calls refreshChildren when the subclass's
 * isStructureProperty accepts the feature. Zoom, grid, decoration and distribute-box settings are
 * stored here and pushed to the child edit parts and edit policies that implement the matching
 * interface. The distribute helper is made on the first setSelectedObjects call and then backs
 * getBoundingBox.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.AutomaticRouter;
import com.ibm.etools.draw2d.BendpointConnectionRouter;
import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.ConnectionLayer;
import com.ibm.etools.draw2d.FanRouter;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.MarginBorder;
import com.ibm.etools.draw2d.geometry.Insets;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.LayerConstants;
import com.ibm.etools.gef.editparts.AbstractEditPart;
import com.ibm.etools.gef.editparts.AbstractGraphicalEditPart;
import com.ibm.etools.ocb.actions.DistributeActionHelper;
import com.ibm.etools.ocb.editpolicies.IGriddableEditPolicy;
import com.ibm.etools.ocb.editpolicies.IZoomableEditPolicy;
import com.ibm.etools.ocb.figures.GridContainer;
import com.ibm.etools.ocb.figures.GridFigureDecoration;
import com.ibm.etools.ocb.figures.IFigureDecoration;
import com.ibm.etools.ocb.figures.IGriddableFigure;
import com.ibm.etools.ocb.figures.IZoomableDecoration;
import com.ibm.etools.ocb.figures.XYFlowLayout;
import com.ibm.etools.ocm.Composition;

import java.util.List;

public abstract class CompositionGraphicalEditPart
	extends AbstractGraphicalEditPart
	implements IZoomableEditPart, IGriddableEditPart, IDistributableEditPart, LayerConstants
{


public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

/**
 * Built once by getModelAdapter, so deactivate removes the same instance that activate added.
 */
protected Adapter fMOFModelAdapter;
/**
 * Starts at 100; setZoomValue replaces it, and getFigureDecoration copies it onto the decoration
 * it returns.
 */
protected int zoomValue = 100;
protected boolean showgrid = false;
protected boolean showDistributeBox = false;

protected IFigureDecoration fDecoration;
/**
 * Keeps the last non-null decoration, so getFigureDecoration can fall back to it after
 * setFigureDecoration(null).
 */
protected IFigureDecoration fOldDecoration;
/**
 * Stays null until the first setSelectedObjects call, and while it is null getBoundingBox returns
 * null.
 */
protected DistributeActionHelper fDistributeActionHelper;

public CompositionGraphicalEditPart(Object model) {
	setModel(model);
}


public void activate() {
	// The adapter is added only when a model is set; deactivate makes the same check, so adding
	// and removing stay paired.
	if (getModel() != null)
		((Notifier)getCompositionModel()).addAdapter(getModelAdapter());
	super.activate();
}

protected abstract EditPart createChild(Object model);



public Object getAdapter(Class adapter) {
return null;
}

protected IFigure createFigure() {
	Figure f = new GridContainer();
	// With draw2d's Insets order (top, left, bottom, right), this leaves a 10-pixel margin on the
	// top and left sides only.
	f.setBorder(new MarginBorder(new Insets( 10, 10, 0, 0 )));
	f.setLayoutManager(new XYFlowLayout());
	f.setBackgroundColor(ColorConstants.red);
	return f;
}


public void deactivate() {
	if (getModel() != null)
		((Notifier)getCompositionModel()).removeAdapter(getModelAdapter());
	super.deactivate();
}


protected void doInitialize() {
	ConnectionLayer cLayer = (ConnectionLayer)getLayer(CONNECTION_LAYER);
	// The fan router spreads out connections that share both endpoints and hands the rest of the
	// routing to the bendpoint router it wraps.
	AutomaticRouter router = new FanRouter();
	router.setNextRouter(new BendpointConnectionRouter());
	cLayer.setConnectionRouter(router);
	super.doInitialize();
}



protected Adapter getModelAdapter()
{
	if(fMOFModelAdapter == null) {
		fMOFModelAdapter = new Adapter(){
			public Notifier getTarget() {
				return (Notifier)CompositionGraphicalEditPart.this.getModel();
			}
			public boolean isAdapterForType(Object type) {
				return false;
			}
			public void notifyChanged(Notification notification) {
				// Follows getNext so that every notification in a batched chain is handled, not
				// only the first one.
				for (Notification n = notification; n != null; n = n.getNext())
					notifyChanged(n.getNotifier(), n.getEventType(), n
						.getStructuralFeature(), n.getOldValue(), n
						.getNewValue(), n.getPosition());
			}
			public void notifyChanged(Notifier notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int position) {
				// RESOLVE events are dropped; every other event type reaches modelChanged with the
				// feature and its new value.
				if (eventType != Notification.RESOLVE)
				{
					modelChanged(feature, newValue);
				}
			}
			// The argument is ignored, because getTarget always derives the target from the edit
			// part's current model.
			public void setTarget(Notifier newTarget) {
			}
		};
	}
	return fMOFModelAdapter;
}
protected abstract List getModelChildren();

protected Composition getCompositionModel()
{
return (Composition)getModel();
}

public Rectangle getBoundingBox() {

		// Returns null when no helper exists yet or when the helper has no distribute figure;
		// otherwise it returns that figure's bounds.
		if (fDistributeActionHelper != null ) {
			IFigure dFigure = fDistributeActionHelper.getDistributeFigure();
			if (dFigure != null ) {
				return dFigure.getBounds();
			}

		}
	return null;
}


protected abstract boolean isStructureProperty(RefObject feature);

protected void modelChanged(
	RefObject feature,
	Object value)
{
	// Only features that the subclass reports as structural rebuild the children; the value is not
	// used here.
	if(isStructureProperty(feature))
		refreshChildren();

}

public int getZoomValue() {
	return zoomValue;
}

public void setZoomValue(int val) {

	zoomValue = val;
	
	List editparts = getChildren();
	EditPart editPart;
	
	for(int i = 0; i < editparts.size(); i++) {	
	
		editPart = (EditPart)editparts.get(i);
		
		// Children that are not zoomable are skipped, and the edit policies get the same value
		// afterwards.
		if((editPart instanceof IZoomableEditPart))
			((IZoomableEditPart)editPart).setZoomValue(val);
	}
	
	EditPolicyIterator epi = getEditPolicyIterator();
	while(epi.hasNext()) {	
	
		EditPolicy editPolicy = (EditPolicy)epi.next();
		
		if((editPolicy instanceof IZoomableEditPolicy))
			((IZoomableEditPolicy)editPolicy).setZoomValue(val);
	}
	
	// Revalidating before repainting lets the layout take the new zoom into account before the
	// redraw.
	getFigure().revalidate();
	getFigure().repaint();
}


public IFigureDecoration getFigureDecoration() {
    // Reuses the decoration saved by setFigureDecoration if there is one, otherwise builds a grid
    // decoration; either way it gets the current zoom. The cast means any decoration reaching this
    // line must be a GridFigureDecoration.
    if (fDecoration == null) {
        if (fOldDecoration != null) {
            fDecoration = fOldDecoration;
        } else {
            fDecoration = new GridFigureDecoration();
        }
    }
    ((GridFigureDecoration) fDecoration).setZoomValue(zoomValue);
    return fDecoration;
}

/*
 * @see com.ibm.etools.ocb.editparts.IGriddableEditPart#setFigureDecoration(IFigureDecoration)
 */
public void setFigureDecoration(IFigureDecoration figureDecoration) {
    // Example: setting A and then null leaves fOldDecoration as A and fDecoration as null, so the
    // next getFigureDecoration returns A.
    if (fDecoration != null) {
        fOldDecoration = fDecoration;
    }
    fDecoration = figureDecoration;
    if (fDecoration != null && fDecoration instanceof IZoomableDecoration) {
        ((IZoomableDecoration) fDecoration).setZoomValue(zoomValue);
    }
    // The same decoration object, null included, goes to every griddable child, then to every
    // griddable policy, then to the figure.
    List editparts = getChildren();
    EditPart editPart;
    for (int i = 0; i < editparts.size(); i++) {
        editPart = (EditPart) editparts.get(i);
        if ((editPart instanceof IGriddableEditPart)) {
            ((IGriddableEditPart) editPart).setFigureDecoration(figureDecoration);
        }
    }
    EditPolicyIterator epi = getEditPolicyIterator();
    while (epi.hasNext()) {
        EditPolicy editPolicy = (EditPolicy) epi.next();
        if ((editPolicy instanceof IGriddableEditPolicy)) {
            ((IGriddableEditPolicy) editPolicy).setFigureDecoration(figureDecoration);
        }
    }
    IFigure figure = getFigure();
    // A repaint happens only when the figure itself is griddable.
    if (figure instanceof IGriddableFigure) {
        ((IGriddableFigure) figure).setFigureDecoration(figureDecoration);
        figure.repaint();
    }
}

public boolean isShowingDistributeBox() {
	return showDistributeBox;
}

public boolean isShowingGrid() {
	return showgrid;
}

/**
 * sets the grid on for the editpart and child editparts and editpolicies
 */

public void setShowGrid(boolean val) {
	showgrid = val;
	
	List editparts = getChildren();
	EditPart editPart;
	
	for(int i = 0; i < editparts.size(); i++) {	
	
		editPart = (EditPart)editparts.get(i);
		
		// Unlike setZoomValue, this step only repaints and does not revalidate, since the layout
		// is not changed.
		if((editPart instanceof IGriddableEditPart))
			((IGriddableEditPart)editPart).setShowGrid(val);
	}
	
	EditPolicyIterator epi = getEditPolicyIterator();
	while(epi.hasNext()) {	
	
		EditPolicy editPolicy = (EditPolicy)epi.next();
		
		if((editPolicy instanceof IGriddableEditPolicy))
			((IGriddableEditPolicy)editPolicy).setShowGrid(val);
	}
	
	
	getFigure().repaint();
}
public void setSelectedObjects(List selections) {
	if (fDistributeActionHelper == null) {
		// The helper is bound to the handle layer the first time; later calls only pass the new
		// selection to it.
		IFigure handleLayer = getLayer(HANDLE_LAYER);
		fDistributeActionHelper = new DistributeActionHelper(handleLayer);

	}
	fDistributeActionHelper.setSelectedObjects(selections);
} 
public void setShowDistributeBox(boolean val) {
showDistributeBox = val;
	
	List editparts = getChildren();
	EditPart editPart;
	
	// Only child edit parts get the flag; edit policies are not told and nothing is repainted.
	for(int i = 0; i < editparts.size(); i++) {	
	
		editPart = (EditPart)editparts.get(i);
		
		if((editPart instanceof IDistributableEditPart))
			((IDistributableEditPart)editPart).setShowDistributeBox(val);
	}
	
}


public void refreshFromModel(){
	
		List children = getChildren();
		
		for(int i = 0; i < children.size(); i++) {
			// Only AnnotatedGraphicalEditPart children are refreshed; other children and this
			// part's own figure are left as they are.
			if (children.get(i) instanceof AnnotatedGraphicalEditPart)
				((AnnotatedGraphicalEditPart)children.get(i)).refreshFromModel();
		}
		return;
	}

}
