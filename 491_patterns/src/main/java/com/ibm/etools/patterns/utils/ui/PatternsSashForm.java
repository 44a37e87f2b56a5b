/*
 * Draws a border one pixel outside chosen panes of a sash form. setSashBorders stores one flag per
 * pane and repaints, and the paint listener pairs each flag with the pane at the same index among
 * the non-sash children.
 */
package com.ibm.etools.patterns.utils.ui;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Sash;

/**
 * A sash form that draws a border, in the palette's section border color, around the panes
 * chosen with setSashBorders.
 */
public class PatternsSashForm extends SashForm {

	private final Color foreground;
	private final Color border;
	private boolean[] sashBorders = new boolean[0];

	public PatternsSashForm(Composite parent, int style, Color foreground, Color border) {
		super(parent, style);
		this.foreground = foreground;
		this.border = border;
		setForeground(foreground);
		// Only indexes present in both the flags and the panes are paired, so extra entries on
		// either side are ignored, and a null border color draws nothing. Pane bounds (10, 20,
		// 100, 50) give drawRectangle(9, 19, 101, 51), which covers pixels 9 to 110 across, just
		// outside the pane.
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				if (PatternsSashForm.this.border == null) {
					return;
				}
				e.gc.setForeground(PatternsSashForm.this.border);
				Control[] panes = getPanes();
				for (int i = 0; i < panes.length && i < sashBorders.length; i++) {
					if (sashBorders[i] && panes[i].isVisible()) {
						Rectangle b = panes[i].getBounds();
						e.gc.drawRectangle(b.x - 1, b.y - 1, b.width + 1, b.height + 1);
					}
				}
			}
		});
	}

	/**
	 * @param borders one flag a pane, in order: whether a border is drawn around it
	 */
	public void setSashBorders(boolean[] borders) {
		// The copy keeps later changes to the caller's array from altering the borders, and null
		// clears all of them.
		this.sashBorders = borders == null ? new boolean[0] : (boolean[]) borders.clone();
		redraw();
	}

	private Control[] getPanes() {
		Control[] children = getChildren();
		java.util.List<Control> panes = new java.util.ArrayList<Control>();
		for (int i = 0; i < children.length; i++) {
			if (!(children[i] instanceof Sash)) {
				panes.add(children[i]);
			}
		}
		return panes.toArray(new Control[panes.size()]);
	}

	public Color getSashForeground() {
		return foreground;
	}
}
