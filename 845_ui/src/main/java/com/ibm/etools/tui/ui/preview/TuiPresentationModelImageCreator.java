/*
 * createImage measures one character cell from the font, sizes the image to the model's columns
 * and rows of cells, fills it with the preferred background and passes the model to draw. draw
 * walks the container tree recursively, carrying each positioned container's column and row offset
 * down to its fields, and asks shown about every filterable item; a hidden item takes its whole
 * subtree with it.
 */
package com.ibm.etools.tui.ui.preview;

import com.ibm.etools.tui.filters.ITuiFilter;
import com.ibm.etools.tui.filters.ITuiFilterItem;
import com.ibm.etools.tui.filters.ITuiFilterableItem;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiField;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.ITuiPresentationModel;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Draws a presentation model as the terminal shows it: the screen in the background colour, with the
 * text of the fields of the maps the filter shows (all maps without a filter) in their colours.
 */
public class TuiPresentationModelImageCreator {

	private final ITuiPresentationModel model;
	private final Font font;
	private final TuiEditorPreferences preferences;

	public TuiPresentationModelImageCreator(ITuiPresentationModel model, Font font, TuiEditorPreferences preferences) {
		this.model = model;
		this.font = font;
		this.preferences = preferences;
	}

	/** The image of the screen (the caller disposes it); null without a model. */
	public Image createImage(ITuiFilter filter) {
		if (model == null)
			return null;
		Display display = Display.getDefault();
		// A model without a size is drawn as 80 columns by 24 rows.
		Dimension size = model.getSize() == null ? new Dimension(80, 24) : model.getSize();
		GC measure = new GC(display);
		measure.setFont(font);
		// The extent of "W" serves as the cell of every character; the measuring GC is disposed at
		// once because only that extent is needed.
		Point cell = measure.textExtent("W"); //$NON-NLS-1$
		measure.dispose();
		// Math.max keeps each side at least 1 pixel, since SWT rejects an empty image; 80 x 24
		// cells of 8 x 16 pixels give 640 x 384.
		Image image = new Image(display, Math.max(1, size.width * cell.x), Math.max(1, size.height * cell.y));
		GC gc = new GC(image);
		try {
			gc.setFont(font);
			RGB bg = preferences.getRGB("com.ibm.etools.tui.ui.preferences.bgColor"); //$NON-NLS-1$
			gc.setBackground(TuiResourceManager.getInstance().getColor(bg));
			gc.fillRectangle(image.getBounds());
			draw(gc, model, filter, 0, 0, cell);
		} finally {
			gc.dispose();
		}
		return image;
	}

	private void draw(GC gc, Object element, ITuiFilter filter, int col0, int row0, Point cell) {
		// Returning before the children are visited means hiding a map hides all of its fields.
		if (element instanceof ITuiFilterableItem && !shown(filter, ((ITuiFilterableItem) element).getFilterableItemId()))
			return;
		if (element instanceof ITuiField) {
			ITuiField f = (ITuiField) element;
			String text = f.getInitialValue();
			if (text == null || f.isPassword())
				return;
			RGB rgb = f.getTextPresentationAttributes() != null && f.getTextPresentationAttributes().getColor() != null
					? f.getTextPresentationAttributes().getColor().getRGB() : new RGB(0, 255, 0);
			gc.setForeground(TuiResourceManager.getInstance().getColor(rgb));
			// Rows and columns are 1-based: a field at column 10, row 2 in a map at the origin
			// lands at x = 9 * cell.x, y = 1 * cell.y; the final true draws the text transparently
			// over the background.
			gc.drawString(text, (col0 + f.getColumn() - 1) * cell.x, (row0 + f.getRow() - 1) * cell.y, true);
			return;
		}
		if (element instanceof ITuiContainer) {
			int c = col0, r = row0;
			// The presentation model is the root and adds no offset; other positioned containers
			// shift their children by their position minus one, so a map at (1,1) adds nothing.
			if (element instanceof ITuiPositionable && !(element instanceof ITuiPresentationModel)) {
				c += ((ITuiPositionable) element).getColumn() - 1;
				r += ((ITuiPositionable) element).getRow() - 1;
			}
			for (Iterator it = ((ITuiContainer) element).getChildren().iterator(); it.hasNext();)
				draw(gc, it.next(), filter, c, r, cell);
		}
	}

	/** Whether the filter shows the item: no filter, or an enabled item of that id. */
	static boolean shown(ITuiFilter filter, String id) {
		// With no filter or no items everything shows; otherwise the first item whose id matches
		// decides, and an id no item names stays hidden.
		if (filter == null || filter.getItems() == null || filter.getItems().isEmpty())
			return true;
		for (Iterator it = filter.getItems().iterator(); it.hasNext();) {
			ITuiFilterItem item = (ITuiFilterItem) it.next();
			if (item.getId() != null && item.getId().equals(id))
				return item.isEnabled();
		}
		return false;
	}
}
