package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.views.invocations.CgNode;
import java.util.List;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Keyboard moves of the call graph's selection: right to the first shown callee, left to the first shown
 * caller, up and down to the previous or next node called by (or calling) the same node.
 */
public class CgGraphKeyListener extends KeyAdapter {
	private final CgGraph _graph;

	public CgGraphKeyListener(CgGraph graph) {
		_graph = graph;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		CgNode node = _graph.getSelectedNode();
		if (node == null) {
			return;
		}
		CgNode target = null;
		if (e.keyCode == SWT.ARROW_RIGHT) {
			target = first(node.getChildren());
		} else if (e.keyCode == SWT.ARROW_LEFT) {
			target = first(node.getParents());
		} else if (e.keyCode == SWT.ARROW_UP || e.keyCode == SWT.ARROW_DOWN) {
			target = sibling(node, e.keyCode == SWT.ARROW_DOWN ? 1 : -1);
		}
		if (target != null) {
			_graph.setSelectedNode(target);
			_graph.revealNode(target);
			_graph.redraw();
		}
	}

	private static CgNode first(List<CgNode> nodes) {
		for (CgNode n : nodes) {
			if (n.isVisible()) {
				return n;
			}
		}
		return null;
	}

	/** The next shown node in the same column, rows apart in the given direction. */
	private CgNode sibling(CgNode node, int step) {
		CgNode best = null;
		for (CgNode owner : node.getParents().isEmpty() ? node.getChildren() : node.getParents()) {
			for (CgNode n : node.getParents().isEmpty() ? owner.getParents() : owner.getChildren()) {
				int d = (n.getCellLocation().y - node.getCellLocation().y) * step;
				if (n.isVisible() && n.getCellLocation().x == node.getCellLocation().x && d > 0
						&& (best == null || d < (best.getCellLocation().y - node.getCellLocation().y) * step)) {
					best = n;
				}
			}
		}
		return best;
	}
}
