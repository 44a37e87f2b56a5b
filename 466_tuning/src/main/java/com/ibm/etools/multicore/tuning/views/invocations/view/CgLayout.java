package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.views.invocations.CgConstants;
import com.ibm.etools.multicore.tuning.views.invocations.CgNode;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.swt.graphics.Point;

/**
 * Places the nodes of the call graph on cells: the function node in row 0, its callees to the right (one node
 * span per level, one row per leaf), its callers to the left the same way. A collapsed node hides what lies
 * beyond it, except that a collapsed chain of single calls is folded to its last node (the nodes in between
 * are hidden).
 */
public class CgLayout {
	private final CgGraph _graph;
	private final CgEditorState _state;
	private int _maxX;
	private int _maxRow;
	private Map<CgNode, Boolean> _placed;

	public CgLayout(CgGraph graph, CgEditorState state) {
		_graph = graph;
		_state = state;
	}

	/** True when the node's callee side is a chain link (exactly one callee) that collapsing folds away. */
	public static boolean isSerialCollapsableForChildren(CgNode node) {
		return node.getNumberOfChildren() == 1;
	}

	/** True when the node's caller side is a chain link (exactly one caller) that collapsing folds away. */
	public static boolean isSerialCollapsableForParents(CgNode node) {
		return node.getNumberOfParents() == 1;
	}

	/** Lays out the graph of the editor state's function node; initializing gives every node a figure. */
	public void layoutNodes(boolean bInitialize) {
		CgNode function = _state.nodeFunction;
		if (function == null) {
			return;
		}
		_placed = new IdentityHashMap<CgNode, Boolean>();
		hide(function, true, bInitialize);
		_placed = new IdentityHashMap<CgNode, Boolean>();
		hide(function, false, bInitialize);
		_placed = new IdentityHashMap<CgNode, Boolean>();
		_placed.put(function, Boolean.TRUE);
		int x = depth(function, false) * CgConstants.NODE_SPAN;
		_placed = new IdentityHashMap<CgNode, Boolean>();
		_placed.put(function, Boolean.TRUE);
		_maxX = x;
		_maxRow = 0;
		function.setCellLocation(new Point(x, 0));
		int rows = layout(function, true, 0);
		_placed = new IdentityHashMap<CgNode, Boolean>();
		_placed.put(function, Boolean.TRUE);
		rows = Math.max(rows, layout(function, false, 0));
		_maxRow = Math.max(_maxRow, rows - 1);
		_graph.adjustSize();
	}

	/** The size of the laid out graph in object coordinates. */
	public Point getContentSize() {
		return new Point((_maxX + CgConstants.NODE_SPAN + 1) * _graph.getCellWidth(),
				(_maxRow + 2) * _graph.getCellHeight());
	}

	private static List<CgNode> next(CgNode node, boolean children) {
		return children ? node.getChildren() : node.getParents();
	}

	private static boolean collapsed(CgNode node, boolean children) {
		return children ? node.isCollapsedChildren() : node.isCollapsedParents();
	}

	private static boolean serial(CgNode node, boolean children) {
		return children ? isSerialCollapsableForChildren(node) : isSerialCollapsableForParents(node);
	}

	/** Marks every node on one side invisible (and gives it a figure when asked). */
	private void hide(CgNode node, boolean children, boolean figures) {
		for (CgNode n : next(node, children)) {
			if (_placed.put(n, Boolean.TRUE) == null) {
				n.setInvisible();
				if (figures || n.getFigure() == null) {
					n.setFigure(new CgFigure());
				}
				hide(n, children, figures);
			}
		}
		if (figures || node.getFigure() == null) {
			node.setFigure(new CgFigure());
		}
	}

	/** The shown nodes beyond this one on one side: its callees/callers, a folded chain giving its last node. */
	private CgNode[] shown(CgNode node, boolean children) {
		List<CgNode> list = next(node, children);
		if (list.isEmpty()) {
			return new CgNode[0];
		}
		if (collapsed(node, children)) {
			if (!serial(node, children)) {
				return new CgNode[0];
			}
			CgNode end = list.get(0);
			while (serial(end, children) && !_placed.containsKey(end) && next(end, children).get(0) != node) {
				_placed.put(end, Boolean.TRUE);
				end = next(end, children).get(0);
			}
			return new CgNode[] { end };
		}
		return list.toArray(new CgNode[list.size()]);
	}

	private int depth(CgNode node, boolean children) {
		int depth = 0;
		for (CgNode n : shown(node, children)) {
			if (_placed.put(n, Boolean.TRUE) == null) {
				depth = Math.max(depth, 1 + depth(n, children));
			}
		}
		return depth;
	}

	/** Places the shown nodes beyond this one from the given row on; answers the next free row. */
	private int layout(CgNode node, boolean children, int row) {
		CgNode[] shown = shown(node, children);
		boolean any = false;
		for (CgNode n : shown) {
			if (_placed.put(n, Boolean.TRUE) != null) {
				continue;
			}
			int x = node.getCellLocation().x + (children ? CgConstants.NODE_SPAN : -CgConstants.NODE_SPAN);
			n.setCellLocation(new Point(x, row));
			_maxX = Math.max(_maxX, x);
			_maxRow = Math.max(_maxRow, row);
			row = layout(n, children, row);
			any = true;
		}
		return any ? row : row + 1;
	}
}
