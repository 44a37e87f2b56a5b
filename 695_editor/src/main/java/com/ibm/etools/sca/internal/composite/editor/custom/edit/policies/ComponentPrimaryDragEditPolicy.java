/*
 * Draws selection and hover feedback for a component whose host figure is a grouping, outlining
 * only the inner component figure on the editor's "Selection Feedback Layer" instead of the whole
 * grouping. showSelection and showTargetFeedback each clear the current feedback, build a new
 * figure scaled by the diagram's zoom manager, add it to the layer and repaint. hideSelection
 * removes it. Hover and selection share the one selectionFeedback field, so whichever was shown
 * last is what gets erased.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.edit.policies;

import com.ibm.etools.sca.internal.composite.editor.custom.edit.parts.HoverToolTipAwareEditPart;
import com.ibm.etools.sca.internal.composite.editor.custom.figures.ComponentFigure;
import com.ibm.etools.sca.internal.composite.editor.custom.figures.ComponentGroupingFigure;
import com.ibm.etools.sca.internal.composite.editor.custom.util.SCALayerManager;
import com.ibm.etools.sca.internal.composite.editor.custom.util.ScaUtil;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import static org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants.REQ_DROP;

/*
 * When on the selection feedback for the Component, only its primary shape is selected
 * not the whole component and its contents.
 */
public class ComponentPrimaryDragEditPolicy extends NonResizableEditPolicy {

	/**
	 * The one feedback figure now on the layer, or null when nothing is shown; hideSelection
	 * removes exactly this figure.
	 */
	protected IFigure selectionFeedback;
	
	private HoverToolTipAwareEditPart hoverToolTipAwareEditPart;
	
	public ComponentPrimaryDragEditPolicy(HoverToolTipAwareEditPart componentEditPart) {
		this.hoverToolTipAwareEditPart = componentEditPart;
	}
	
	public void deactivate() {
		// Clears feedback before the superclass deactivates, so no figure is left behind on the
		// shared layer.
		hideSelection();
		super.deactivate();
	}

	/**
	 * Erases the source feedback.
	 * 
	 * @see org.eclipse.gef.EditPolicy#eraseSourceFeedback(org.eclipse.gef.Request)
	 */
	public void eraseSourceFeedback(Request request) {
		// Because && binds tighter than ||, isDragAllowed only gates move requests; clone, add and
		// drop requests always erase their feedback.
		if (REQ_MOVE.equals(request.getType()) && isDragAllowed() || REQ_CLONE.equals(request.getType()) || REQ_ADD.equals(request.getType()) || REQ_DROP.equals(request.getType())) {
			eraseChangeBoundsFeedback((ChangeBoundsRequest) request);
		}
	}
	

	/**
	 * Shows or updates the target feedback.
	 * 
	 * @param request the target request
	 * @see EditPolicy#showTargetFeedback(Request)
	 */
	public void showTargetFeedback(Request request) {
		
		//showSelection command goes to the selector before showTargetFeedback command
		if ((getHostFigure() instanceof ComponentGroupingFigure) && (getHost().getSelected() != EditPart.SELECTED_PRIMARY)) {
			// Hover feedback is shown only while the host is not primary-selected, so it never
			// replaces the selection outline. Hiding first stops the previous figure from staying
			// on the layer once the field is overwritten.
			hideSelection();
			ComponentFigure fig = ((ComponentGroupingFigure) getHostFigure()).getComponentFigure();
			selectionFeedback = fig.getHoverFeedbackFigure(getZoomManager());
	    	SCALayerManager manager = 
	    		(SCALayerManager)ScaUtil.getActiveEditor(getHost()).getAdapter(SCALayerManager.class);
			IFigure layer = manager.getLayer("Selection Feedback Layer");
			layer.add(selectionFeedback);
			revalidateAndRepaint();
			// Gives the new hover figure its tooltip text from the edit part supplied to the
			// constructor.
			fig.setHoverTooltipString(hoverToolTipAwareEditPart.getTooltipString());
		}
	}
	
	/**
	 * Erases the target feedback.
	 * 
	 * @param request the target request
	 * @see EditPolicy#eraseTargetFeedback(Request)
	 */
	public void eraseTargetFeedback(Request request) {
		// if selected, the hover feedback has been overwritten, dont erase it
		if (getHost().getSelected() == EditPart.SELECTED_PRIMARY) {
			// When primary-selected, selectionFeedback holds the outline from showSelection, and
			// hiding it here would drop the selection.
			return;
		}

		hideSelection();
	}
	
	/**
	 * Shows a selection around the hosts figure
	 */
	public void showSelection() {

		if (getHostFigure() instanceof ComponentGroupingFigure) {
			hideSelection();
			ComponentFigure fig = ((ComponentGroupingFigure) getHostFigure()).getComponentFigure();
			// Same steps as the hover path, but uses the component's selection figure instead of
			// its hover figure.
			selectionFeedback = fig.getSelectionFeedbackFigure(getZoomManager());  
	    	SCALayerManager manager = 
	    		(SCALayerManager)ScaUtil.getActiveEditor(getHost()).getAdapter(SCALayerManager.class);
			IFigure layer = manager.getLayer("Selection Feedback Layer");
			layer.add(selectionFeedback);
			revalidateAndRepaint();
		}
	}

	/**
	 * Removes the selection feedback
	 */
	public void hideSelection() {
		if (selectionFeedback != null) {
	    	SCALayerManager manager = 
	    		(SCALayerManager)ScaUtil.getActiveEditor(getHost()).getAdapter(SCALayerManager.class);
			IFigure layer = manager.getLayer("Selection Feedback Layer");
			layer.remove(selectionFeedback);
			// Nulling the field makes later calls no-ops until new feedback is shown.
			selectionFeedback = null;
			revalidateAndRepaint();
		}
	}

	private void revalidateAndRepaint() {
    	SCALayerManager manager = 
    		(SCALayerManager)ScaUtil.getActiveEditor(getHost()).getAdapter(SCALayerManager.class);
		IFigure layer = manager.getLayer("Selection Feedback Layer");
		layer.revalidate(); 
		layer.repaint();
	}
	
	protected ZoomManager getZoomManager(){
		EditPart ep = getHost();
		// Walks up the parents until it finds the diagram root, for example host, then its parent,
		// then the root. If it reaches the top with no root, the method returns null.
		while (!(ep instanceof DiagramRootEditPart) && (ep != null)) {
			ep = ep.getParent();
		}
		if (ep instanceof DiagramRootEditPart) {
			return ((DiagramRootEditPart) ep).getZoomManager();
		}
		return null;
	}

}
