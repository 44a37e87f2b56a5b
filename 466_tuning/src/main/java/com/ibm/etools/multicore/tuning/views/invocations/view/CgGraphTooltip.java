/*
 * Keeps the call graph's tooltip in step with the node under the mouse: each mouseMove finds that
 * node and rewrites the tooltip text only when the node changes, with _node holding the last one
 * found.
 */
package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.views.invocations.CgNode;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 * The call graph's tooltip: the name and timing data of the node under the mouse.
 */
public class CgGraphTooltip {
	private final CgGraph _graph;
	/**
	 * The node last found under the pointer, or null for empty space, compared by identity.
	 */
	private CgNode _node;

	public CgGraphTooltip(CgEditor editor, CgGraph graph) {
		_graph = graph;
	}

	public void mouseMove(MouseEvent event) {
		Rectangle editor = _graph.getEditorBounds();
		// The event point is shifted by the editor bounds' origin before it is converted to object
		// coordinates.
		Point object = _graph.convertPixelToObjectCoordinates(new Point(editor.x + event.x, editor.y + event.y));
		CgNode node = _graph.findNodeAtObjectCoordinate(object);
		// Covers null to null too, so the text is not set again on every move.
		if (node == _node) {
			return;
		}
		_node = node;
		// Null clears the tooltip; otherwise the name goes on the first line and the timing text
		// below it.
		_graph.setToolTipText(node == null ? null
				: node.getName() + "\n" + CgFigure.timingText(node, 2)); //$NON-NLS-1$
	}
}
