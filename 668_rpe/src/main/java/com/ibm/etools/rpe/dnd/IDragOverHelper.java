package com.ibm.etools.rpe.dnd;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Written (in no part): what a rich page editor (getAdapter(IDragOverHelper.class)) tells drop actions
 * about the drag in progress over its design pane: the target node (or range or node list) under the
 * cursor and its bounds, and lets them show a feedback message at a position.
 */
public interface IDragOverHelper {

	Node getTargetNode();

	Range getTargetRange();

	NodeList getTargetNodeList();

	/** @return the bounds of the target node in design pane coordinates */
	Rectangle getTargetNodeBounds();

	/** @return the display relative location in design pane coordinates */
	Point getEditorRelativeCoordinates(Point displayRelativeLocation);

	/** Sets where {@link #showVisualFeedback(String)} draws its message. */
	void setFeedbackPosition(Point position);

	/** Shows the message as drag feedback at the feedback position. */
	void showVisualFeedback(String message);
}
