// Stand-in for com.ibm.iwt.thumbnail.GridTable, the maker's thumbnail grid widget (IBM web tooling
// library, not served): a canvas that lays its ImageItems out in rows of fixed-size cells, draws
// image and label, and keeps one selected item (mouse click or arrow keys).
package com.ibm.iwt.thumbnail;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class GridTable extends Canvas {
	protected static final int CELL_WIDTH = 120;
	protected static final int CELL_HEIGHT = 110;

	/** The items, in display order (ImageItem). */
	protected List collection = new ArrayList();
	private int selectionIndex = -1;
	private int cols = 1;

	public GridTable(Composite parent, int style) {
		super(parent, style | SWT.DOUBLE_BUFFERED);
		addListener(SWT.MouseDown, new Listener() {
			public void handleEvent(Event e) {
				int index = findImageIndexFromPosition(e.x, e.y);
				if (index >= 0)
					setSelectionIndex(index, true);
			}
		});
		addListener(SWT.KeyDown, new Listener() {
			public void handleEvent(Event e) {
				int index = selectionIndex;
				if (e.keyCode == SWT.ARROW_RIGHT) index++;
				else if (e.keyCode == SWT.ARROW_LEFT) index--;
				else if (e.keyCode == SWT.ARROW_DOWN) index += cols;
				else if (e.keyCode == SWT.ARROW_UP) index -= cols;
				else return;
				if (index >= 0 && index < collection.size())
					setSelectionIndex(index, true);
			}
		});
		addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event e) {
				resetRowsAndCols();
			}
		});
	}

	public void add(ImageItem item) {
		collection.add(item);
		redraw();
	}

	public void removeAll() {
		collection.clear();
		selectionIndex = -1;
		redraw();
	}

	public int getSelectionIndex() {
		return selectionIndex;
	}

	/** Selects the item at index; with notify, selection listeners get an SWT.Selection event. */
	public void setSelectionIndex(int index, boolean notify) {
		selectionIndex = index < collection.size() ? index : -1;
		redraw();
		if (notify && selectionIndex >= 0) {
			Event e = new Event();
			e.index = selectionIndex;
			notifyListeners(SWT.Selection, e);
		}
	}

	/** Recomputes the number of columns from the client width. */
	public void resetRowsAndCols() {
		cols = Math.max(1, getClientArea().width / CELL_WIDTH);
	}

	/** Paints every item into its cell; the selected cell is drawn with the selection colours. */
	public void drawOn(Event event) {
		GC gc = event.gc;
		for (int i = 0; i < collection.size(); i++) {
			ImageItem item = (ImageItem) collection.get(i);
			Rectangle r = getDisplayBounds(i);
			if (i == selectionIndex) {
				gc.setBackground(getDisplay().getSystemColor(SWT.COLOR_LIST_SELECTION));
				gc.fillRectangle(r);
			}
			Image image = item.getImage();
			if (image != null) {
				Rectangle b = image.getBounds();
				gc.drawImage(image, 0, 0, b.width, b.height, r.x + 4, r.y + 4,
						Math.min(b.width, r.width - 8), Math.min(b.height, r.height - 24));
			}
			if (item.getLabel() != null)
				gc.drawText(item.getLabel(), r.x + 4, r.y + r.height - 18, true);
		}
	}

	/** Returns the index of the item under (posX, posY) in control coordinates, or -1. */
	protected int findImageIndexFromPosition(int posX, int posY) {
		if (posX < 0 || posY < 0 || posX >= cols * CELL_WIDTH)
			return -1;
		int index = (posY / CELL_HEIGHT) * cols + posX / CELL_WIDTH;
		return index < collection.size() ? index : -1;
	}

	/** Returns the cell of the item at index in control coordinates, or null. */
	protected Rectangle getDisplayBounds(int index) {
		if (index < 0 || index >= collection.size())
			return null;
		return new Rectangle((index % cols) * CELL_WIDTH, (index / cols) * CELL_HEIGHT, CELL_WIDTH, CELL_HEIGHT);
	}
}
