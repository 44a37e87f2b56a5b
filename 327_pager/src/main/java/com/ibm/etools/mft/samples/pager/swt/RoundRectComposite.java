/*
 * Paints its client area as a filled and outlined rounded rectangle in its own colours, over a
 * fill in the parent's background colour.
 */
package com.ibm.etools.mft.samples.pager.swt;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;

/**
 * A composite drawn as a rounded rectangle (the pager's screen frame): its corners, of the given
 * radius, take the parent's background.
 */
public class RoundRectComposite extends Composite {

	private final int radius;

	public RoundRectComposite(Composite parent, int style, int radius) {
		super(parent, style);
		this.radius = radius;
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				Rectangle area = getClientArea();
				e.gc.setBackground(getParent().getBackground());
				// The whole area is filled with the parent's background first, so the corners
				// outside the curve match the parent.
				e.gc.fillRectangle(area);
				e.gc.setBackground(getBackground());
				// Arc width and height are diameters, hence twice the radius: a radius of 8 gives
				// 16.
				e.gc.fillRoundRectangle(area.x, area.y, area.width, area.height, 2 * RoundRectComposite.this.radius,
						2 * RoundRectComposite.this.radius);
				e.gc.setForeground(getForeground());
				// The outline is one pixel smaller in each direction because drawRoundRectangle
				// covers width plus one by height plus one pixels.
				e.gc.drawRoundRectangle(area.x, area.y, area.width - 1, area.height - 1, 2 * RoundRectComposite.this.radius,
						2 * RoundRectComposite.this.radius);
			}
		});
	}

	public int getRadius() {
		return radius;
	}
}
