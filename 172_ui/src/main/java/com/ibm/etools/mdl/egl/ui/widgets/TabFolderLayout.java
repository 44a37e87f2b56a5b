/*
 * Places every child of a composite on the same bounds, filling the client area, and sizes the
 * composite to fit its largest child.
 */
package com.ibm.etools.mdl.egl.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Lays out every child over the whole client area of the composite.
 */
public class TabFolderLayout extends Layout {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
/**
 * When both hints are given they are returned as is; otherwise width and height are each the
 * maximum over the children, taken separately, so children of 100x20 and 40x80 give 100x80, then
 * any given hint replaces its dimension. With no children the result is 0x0.
 */
protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
	if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {
		return new Point(wHint, hHint);
	}

	Control[] children = composite.getChildren();
	int resultWidth = 0, resultHeight = 0;
	for (Control child : children) {
		Point p = child.computeSize(SWT.DEFAULT, SWT.DEFAULT, flushCache);
		resultWidth = Math.max(resultWidth, p.x);
		resultHeight = Math.max(resultHeight, p.y);
	}

	if (wHint != SWT.DEFAULT)
		resultWidth = wHint;
	if (hHint != SWT.DEFAULT)
		resultHeight = hHint;
	return new Point(resultWidth, resultHeight);
}
protected void layout(Composite composite, boolean flushCache) {
	Rectangle rect = composite.getClientArea();
	Control[] children = composite.getChildren();
	for (int i = 0; i < children.length; i++) {
		children[i].setBounds(rect);
	}
}
}
