package com.ibm.etools.mapping.viewer.lines;

import java.util.Collections;
import java.util.List;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Draws the end points of the mapping lines in the source tree: a mark on the row of each shown
 * item that is mapped, at the tree's right edge (the lines canvas lies to the right of the source tree). A phantom end point, for
 * mappings hidden under a collapsed item, is the wider mark.
 */
public class SourceTreePaintListener extends TreePaintListener {

	public SourceTreePaintListener(DataTreeViewer viewer) {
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
		int x = viewer.getTree().getClientArea().width - width;
		gc.setBackground(gc.getForeground());
		gc.fillRectangle(x, bounds.y, width, bounds.height);
	}

	protected List getRoots() {
		MappingLinesModel model = viewer.getMappingLinesModel();
		return model != null ? model.getSourceRoots() : Collections.EMPTY_LIST;
	}
}
