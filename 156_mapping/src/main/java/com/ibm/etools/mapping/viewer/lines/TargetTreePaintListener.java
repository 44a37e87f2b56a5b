package com.ibm.etools.mapping.viewer.lines;

import java.util.Collections;
import java.util.List;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Draws the end points of the mapping lines in the target tree: a mark on the row of each shown
 * item that is mapped, at the tree's left edge (the lines canvas lies to the left of the target tree). A phantom end point, for
 * mappings hidden under a collapsed item, is the wider mark.
 */
public class TargetTreePaintListener extends TreePaintListener {

	public TargetTreePaintListener(DataTreeViewer viewer) {
		super(viewer);
	}

	protected void drawEndPoint(TreeItem item, GC gc) {
		drawMark(item, gc, 1);
	}

	protected void drawPhantomEndPoint(TreeItem item, GC gc) {
		drawMark(item, gc, 3);
	}

	private void drawMark(TreeItem item, GC gc, int width) {
		Rectangle bounds = item.getBounds();
		int x = 0;
		gc.setBackground(gc.getForeground());
		gc.fillRectangle(x, bounds.y, width, bounds.height);
	}

	protected List getRoots() {
		MappingLinesModel model = viewer.getMappingLinesModel();
		return model != null ? model.getTargetRoots() : Collections.EMPTY_LIST;
	}
}
