package com.ibm.etools.sqlwizard.utils;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Lays every child of the notebook's tab folder over the whole client area less the margins; its
 * preferred size is the largest child's plus the margins, never below the given minimum size.
 * Written here (in no part; the wizard names it in this package).
 */
public class PageContainerFillLayout extends Layout {
	public int marginWidth, marginHeight, minimumWidth, minimumHeight;

	public PageContainerFillLayout(int mw, int mh, int minW, int minH) {
		marginWidth = mw;
		marginHeight = mh;
		minimumWidth = minW;
		minimumHeight = minH;
	}

	public Point computeSize(Composite composite, int wHint, int hHint, boolean force) {
		Point result = new Point(Math.max(0, wHint), Math.max(0, hHint));
		if (wHint == -1 || hHint == -1) {
			Control[] children = composite.getChildren();
			Point size = new Point(0, 0);
			for (int i = 0; i < children.length; i++) {
				Point s = children[i].computeSize(wHint, hHint, force);
				size.x = Math.max(size.x, s.x);
				size.y = Math.max(size.y, s.y);
			}
			if (wHint == -1) result.x = Math.max(minimumWidth, size.x + 2 * marginWidth);
			if (hHint == -1) result.y = Math.max(minimumHeight, size.y + 2 * marginHeight);
		}
		return result;
	}

	public void layout(Composite composite, boolean force) {
		Rectangle r = composite.getClientArea();
		r.x += marginWidth;
		r.y += marginHeight;
		r.width = Math.max(0, r.width - 2 * marginWidth);
		r.height = Math.max(0, r.height - 2 * marginHeight);
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) children[i].setBounds(r);
	}
}
