/*
 * Gives node moves a drag feedback that moves the host figure itself rather than a separate ghost.
 * createDragSourceFeedbackFigure records the start bounds, inserts an invisible placeholder with
 * those bounds into the composition figure and sets feedbackDisplayed. showChangeBoundsFeedback
 * then repositions the host figure from the start bounds, and removeFeedback takes the placeholder
 * away and clears the flag. While the flag is set, the move command is asked of the parent with a
 * zero delta.
 */
package com.ibm.etools.fcb.editpolicies;

import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.figure.FCBCompositionFigure;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * Non-resizable policy that provides feedback when a drag operation is in progress.
 */
public class FCBNonResizableEditPolicy extends NonResizableEditPolicy {
	
	/**
	 * The copyright
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Set true by createDragSourceFeedbackFigure and false by removeFeedback; getMoveCommand
	 * chooses its path from it.
	 */
	protected boolean feedbackDisplayed = false;
	/**
	 * Holds the node's original bounds in the parent figure while the host figure is being
	 * dragged.
	 */
	protected Figure placeholder = new Figure();
	protected Rectangle startingBounds;

	public FCBNonResizableEditPolicy() {
		placeholder.setVisible(false);
	}

	protected IFigure createDragSourceFeedbackFigure() {
		// A copy is kept because the host figure's own bounds change as it is dragged.
		startingBounds = getHostFigure().getBounds().getCopy();
		FCBCompositionFigure parent = (FCBCompositionFigure)getHostFigure().getParent();
		placeholder.setBounds(startingBounds);
		parent.add(placeholder);
		((FCBNodeEditPart)getHost()).eraseAllFeedback();
		feedbackDisplayed = true;
		// The host figure is returned as the feedback, so dragging moves the real node figure.
		return getHostFigure();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.NonResizableEditPolicy#getMoveCommand(org.eclipse.gef.requests.ChangeBoundsRequest)
	 */
	protected Command getMoveCommand(ChangeBoundsRequest request) {
		if (!feedbackDisplayed)
			return super.getMoveCommand(request);
			
		ChangeBoundsRequest cmd = 
					new ChangeBoundsRequest(REQ_MOVE_CHILDREN);
		cmd.setEditParts(getHost());
		// The host figure is already at its dragged position, so a zero delta yields that
		// position: a node starting at (100,50) and dragged by (20,10) already has bounds at
		// (120,60), which is then kept.
		cmd.setMoveDelta(new Point(0, 0));
		cmd.setSizeDelta(request.getSizeDelta());
		cmd.setLocation(request.getLocation());
		return getHost().getParent().getCommand(cmd);
	}
	
	/**
	 * Override to remove the place holder figure as well.
	 */
	protected void removeFeedback(IFigure figure){
		// The host figure lives in the composition figure, not in the feedback layer, so the
		// superclass removal is skipped for it to avoid removing the node itself.
		if (getLayer(LayerConstants.FEEDBACK_LAYER).getChildren().contains(figure))
			super.removeFeedback(figure);
			
		FCBCompositionFigure parent = (FCBCompositionFigure)getHostFigure().getParent();
		if (parent.getChildren().contains(placeholder))
			parent.remove(placeholder);
		feedbackDisplayed = false;
	}
	
	protected void showChangeBoundsFeedback(ChangeBoundsRequest request){
		IFigure feedback = getDragSourceFeedbackFigure();
		// Starting from the recorded bounds instead of the current ones keeps the delta from
		// accumulating: a start of (100,50) with delta (20,10) always gives (120,60).
		Rectangle r = startingBounds.getCopy();
		// The move delta is in absolute coordinates, so the rectangle is made absolute, shifted,
		// and then converted back to the feedback figure's coordinates.
		getHostFigure().translateToAbsolute(r);
		r.translate(request.getMoveDelta());		
		feedback.translateToRelative(r);
		feedback.setBounds(r);
	 }

}
