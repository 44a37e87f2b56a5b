package com.ibm.etools.rpe.palette;

import org.w3c.dom.Node;

/**
 * Written (in no part): where a palette item dragged over (or double clicked into) the design pane
 * goes. Positions: 1 or 16 before the target, 2 or 32 after it, 4 into it as a child.
 */
public interface IDragOverFeedback {

	Node getTargetNode();

	int getInsertionPosition();

	/**
	 * @return the child (or, in a text node, character) offset to insert at when the position is 4, or a
	 *         negative value to append as the last child
	 */
	int getInsertionOffset();
}
