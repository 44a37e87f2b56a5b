/*
 * Places every child of the composite in one left-to-right row, separated by GAP pixels and
 * centred vertically. computeSize and layout walk the children in the same order and take the same
 * preferred sizes, so the row layout draws matches the size it reports.
 */
package com.ibm.etools.linksfixup.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Lays out a PictureLabel's children in a row: the image label, a small gap, then the text label,
 * both centred vertically.
 */
public class PictureLabelLayout extends Layout {

	static final int GAP = 4;

	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		Control[] children = composite.getChildren();
		int width = 0;
		int height = 0;
		for (int i = 0; i < children.length; i++) {
			Point size = children[i].computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			// The gap is added only before the second and later children: widths 16 and 40 give 16
			// + 4 + 40 = 60.
			width += size.x + (i > 0 ? GAP : 0);
			height = Math.max(height, size.y);
		}
		// A hint other than SWT.DEFAULT replaces the computed width or height.
		return new Point(wHint != SWT.DEFAULT ? wHint : width, hHint != SWT.DEFAULT ? hHint : height);
	}

	protected void layout(Composite composite, boolean flushCache) {
		Rectangle area = composite.getClientArea();
		Control[] children = composite.getChildren();
		int x = area.x;
		for (int i = 0; i < children.length; i++) {
			Point size = children[i].computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
			// Clips each child to the client area left after x, never below zero: in an area 50
			// wide, a 40-wide child starting at x = 20 gets width 30.
			int width = Math.min(size.x, Math.max(0, area.x + area.width - x));
			// The offset is clamped at zero, so a child taller than the area starts at its top
			// edge.
			children[i].setBounds(x, area.y + Math.max(0, (area.height - size.y) / 2), width, size.y);
			// Advances by the preferred width rather than the clipped one, so positions match
			// computeSize.
			x += size.x + GAP;
		}
	}
}
