/*
 * Lays out a composite's children on top of each other, as tab folder pages are: each child gets
 * the whole client area. The preferred size is the largest child width and the largest child
 * height.
 */
package com.ibm.etools.webfacing.wizard.common;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

public class TabFolderLayout extends Layout {
	public static final String copyRight = new String(
			"(C) Copyright Example Software Ltd. 2004 all rights reserved");

	protected Point computeSize(Composite composite, int wHint, int hHint,
			boolean flushCache) {
		// With both hints given, they are returned without measuring any child.
		if (wHint != SWT.DEFAULT && hHint != SWT.DEFAULT) {
			return new Point(wHint, hHint);
		}
		int wResult = 0;
		int hResult = 0;

		Control children[] = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			Point pt = children[i].computeSize(SWT.DEFAULT, SWT.DEFAULT,
					flushCache);
			// For example, children of 100x40 and 80x60 give 100x60.
			wResult = Math.max(wResult, pt.x);
			hResult = Math.max(hResult, pt.y);
		}
		// A single given hint replaces only its own dimension.
		if (wHint != SWT.DEFAULT)
			wResult = wHint;
		if (hHint != SWT.DEFAULT)
			hResult = hHint;
		return new Point(wResult, hResult);
	}

	protected void layout(Composite composite, boolean flushCache) {
		Rectangle rect = composite.getClientArea();
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			children[i].setBounds(rect);
		}
	}
}
