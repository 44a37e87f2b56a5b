package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.views.hotspots.view.util.ViewUtil;
import com.ibm.etools.multicore.tuning.views.invocations.CgConstants;
import com.ibm.etools.multicore.tuning.views.invocations.CgNode;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.LineAttributes;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;

/**
 * How a call graph node is drawn in its cell: the caller expand/collapse control at the left, the node box
 * coloured by its timing data, the callee control at the right, the function name and timing data below, and
 * arrows to the shown callees (on the callee side) and from the shown callers (on the caller side).
 */
public class CgFigure implements CgConstants {
	private static final int PARENT_CONTROL_X = MARGIN_SIZE;
	private static final int BOX_X = PARENT_CONTROL_X + EXPANSION_CONTROL_SIZE + MARGIN_SIZE;
	private static final int BOX_Y = (NODE_AREA_SIZE - NODE_SIZE) / 2;
	private static final int CHILD_CONTROL_X = BOX_X + NODE_SIZE + MARGIN_SIZE;

	/** The number of cells the node takes across. */
	public int getHorizontalSpan() {
		return NODE_SPAN;
	}

	private static boolean in(Point p, int x, int y, int w, int h) {
		return new Rectangle(x, y, w, h).contains(p);
	}

	/** Which part of the node a point inside its cell (relative to the cell's corner) falls on. */
	public String getNodeArea(CgNode node, Point ptCell, Point point, int iCellWidth) {
		int controlY = NODE_AREA_SIZE / 2 - EXPANSION_CONTROL_SIZE / 2;
		if (node.getNumberOfParents() > 0
				&& in(point, PARENT_CONTROL_X, controlY, EXPANSION_CONTROL_SIZE, EXPANSION_CONTROL_SIZE)) {
			return NODEAREA_EXPAND_COLLAPSE_PARENTS;
		}
		if (node.getNumberOfChildren() > 0
				&& in(point, CHILD_CONTROL_X, controlY, EXPANSION_CONTROL_SIZE, EXPANSION_CONTROL_SIZE)) {
			return NODEAREA_EXPAND_COLLAPSE_CHILDREN;
		}
		if (in(point, BOX_X, BOX_Y, NODE_SIZE, NODE_SIZE)) {
			return NODEAREA_SELECTION;
		}
		return NODEAREA_NONE;
	}

	/** The shown nodes past the node on one side, a folded (hidden) chain leading to its first shown node. */
	private static List<CgNode> shown(CgNode node, boolean children) {
		List<CgNode> result = new ArrayList<CgNode>();
		for (CgNode n : children ? node.getChildren() : node.getParents()) {
			int guard = 0;
			while (!n.isVisible() && (children ? n.getNumberOfChildren() : n.getNumberOfParents()) == 1 && guard++ < 1000) {
				n = children ? n.getChildren().get(0) : n.getParents().get(0);
			}
			if (n.isVisible()) {
				result.add(n);
			}
		}
		return result;
	}

	public void paint(GC gc, CgGraph graph, CgNode node, boolean bHighlight) {
		Point cell = node.getCellLocation();
		if (!node.isVisible()) {
			return;
		}
		int cw = graph.getCellWidth();
		int ch = graph.getCellHeight();
		float x = cell.x * cw;
		float y = cell.y * ch;
		LineAttributes line = new LineAttributes(node.getLineStyle() == LINE_STYLE_BOLDED ? 2 : 1);
		Color black = gc.getDevice().getSystemColor(SWT.COLOR_BLACK);
		float midY = y + NODE_AREA_SIZE / 2f;
		for (CgNode child : shown(node, true)) {
			if (child.getCellLocation().x > cell.x) {
				graph.drawArrow(gc, x + CHILD_CONTROL_X + EXPANSION_CONTROL_SIZE, midY, child.getCellLocation().x * cw + BOX_X,
						child.getCellLocation().y * ch + NODE_AREA_SIZE / 2f, black, line);
			}
		}
		for (CgNode parent : shown(node, false)) {
			if (parent.getCellLocation().x < cell.x) {
				graph.drawArrow(gc, parent.getCellLocation().x * cw + CHILD_CONTROL_X + EXPANSION_CONTROL_SIZE,
						parent.getCellLocation().y * ch + NODE_AREA_SIZE / 2f, x + BOX_X, midY, black, line);
			}
		}
		graph.fill3DRect(gc, x + BOX_X, y + BOX_Y, NODE_SIZE, NODE_SIZE, graph.getColor(node.getTimingData()), true,
				node.isSelected(), bHighlight);
		float controlY = midY - EXPANSION_CONTROL_SIZE / 2f;
		if (node.getNumberOfParents() > 0) {
			graph.drawExpandContractControl(gc, x + PARENT_CONTROL_X, controlY, !node.isCollapsedParents(), line);
		}
		if (node.getNumberOfChildren() > 0) {
			graph.drawExpandContractControl(gc, x + CHILD_CONTROL_X, controlY, !node.isCollapsedChildren(), line);
		}
		float textY = y + NODE_AREA_SIZE;
		if (graph.isFunctionNameVisible()) {
			graph.drawString(gc, node.getName(), x + BOX_X, textY, black);
			textY += graph.getFontHeight();
		}
		if (graph.isTimingDataVisible()) {
			graph.drawString(gc, timingText(node, graph.getTimingDataDisplayMode()), x + BOX_X, textY, black);
		}
	}

	/** Timing data as the ticks preference asks: 0 ticks, 1 percent, 2 both. */
	static String timingText(CgNode node, int mode) {
		String ticks = String.valueOf(Math.round(node.getTimingData()));
		String percent = ViewUtil.makePercentString((float) (node.getTimingDataAsPercent() * 100)) + "%"; //$NON-NLS-1$
		switch (mode) {
		case 1:
			return percent;
		case 2:
			return ticks + " (" + percent + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		default:
			return ticks;
		}
	}
}
