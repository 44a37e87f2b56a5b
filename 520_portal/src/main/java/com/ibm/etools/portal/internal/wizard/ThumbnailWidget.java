package com.ibm.etools.portal.internal.wizard;

import com.ibm.iwt.thumbnail.GridTable;
import com.ibm.iwt.thumbnail.ImageItem;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * Preview grid of the theme and skin wizards: shows a set of ImageItems as thumbnails, one of
 * them selectable, with the hovered item's tooltip.
 */
public class ThumbnailWidget extends GridTable {

	private Point imageSize = new Point(CELL_WIDTH, CELL_HEIGHT);

	private Point maxImageSize = new Point(CELL_WIDTH, CELL_HEIGHT);

	public ThumbnailWidget(Composite parent, int style) {
		super(parent, style);
		addListener(SWT.Paint, new Listener() {
			public void handleEvent(Event e) {
				drawOn(e);
			}
		});
		addListener(SWT.MouseHover, new Listener() {
			public void handleEvent(Event e) {
				int index = findImageIndexFromPosition(e.x, e.y);
				setToolTipText(index >= 0 ? ((ImageItem) collection.get(index)).getTooltipText() : null);
			}
		});
	}

	/** Replaces the shown items (entries that are null, for a missing preview, are skipped). */
	public void setCollection(Vector items) {
		collection.clear();
		if (items != null) {
			for (Iterator it = items.iterator(); it.hasNext();) {
				Object item = it.next();
				if (item instanceof ImageItem) {
					collection.add(item);
				}
			}
		}
		setSelectionIndex(-1, false);
		resetRowsAndCols();
		redraw();
	}

	/** Size the thumbnails are shown at; the widget asks for room for at least one of them. */
	public void setImageSize(int width, int height) {
		imageSize = new Point(Math.min(width, maxImageSize.x), Math.min(height, maxImageSize.y));
	}

	/** Upper bound of the thumbnail size. */
	public void setMaxImageSize(int width, int height) {
		maxImageSize = new Point(width, height);
		imageSize = new Point(Math.min(imageSize.x, width), Math.min(imageSize.y, height));
	}

	/** Scrolls to the given position (the vertical bar's selection is p.y). */
	public void setScrollPos(Point p) {
		ScrollBar bar = getVerticalBar();
		if (bar != null) {
			bar.setSelection(p.y);
		}
		redraw();
	}

	public Point computeSize(int wHint, int hHint, boolean changed) {
		Point size = super.computeSize(wHint, hHint, changed);
		return new Point(Math.max(size.x, imageSize.x + 8), Math.max(size.y, imageSize.y + 24));
	}
}
