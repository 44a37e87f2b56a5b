package com.ibm.etools.jsf.support.attrview.view;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Written for the build (in no part): the page container layout of the attributes view. Every child fills
 * the client area less the margins (the children are stacked pages, one shown at a time); the preferred size
 * is the largest child's plus the margins, but not less than the minimum size.
 */
public class PageContainerFillLayout extends Layout {
	public int marginWidth;
	public int marginHeight;
	public int minimumWidth;
	public int minimumHeight;

	public PageContainerFillLayout(int marginWidth, int marginHeight, int minimumWidth, int minimumHeight) {
		this.marginWidth = marginWidth;
		this.marginHeight = marginHeight;
		this.minimumWidth = minimumWidth;
		this.minimumHeight = minimumHeight;
	}

	protected Point computeSize(Composite composite, int wHint, int hHint, boolean force) {
		Point size = new Point(minimumWidth, minimumHeight);
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			Point s = children[i].computeSize(wHint == -1 ? -1 : Math.max(0, wHint - 2 * marginWidth),
					hHint == -1 ? -1 : Math.max(0, hHint - 2 * marginHeight), force);
			size.x = Math.max(size.x, s.x + 2 * marginWidth);
			size.y = Math.max(size.y, s.y + 2 * marginHeight);
		}
		if (wHint != -1)
			size.x = wHint;
		if (hHint != -1)
			size.y = hHint;
		return size;
	}

	protected void layout(Composite composite, boolean force) {
		Rectangle area = composite.getClientArea();
		Rectangle page = new Rectangle(area.x + marginWidth, area.y + marginHeight,
				Math.max(0, area.width - 2 * marginWidth), Math.max(0, area.height - 2 * marginHeight));
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++)
			children[i].setBounds(page);
	}
}
