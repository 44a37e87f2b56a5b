/*
 * A canvas that paints its image centred in its client area and reports the image's size as its
 * preferred size.
 */
package com.ibm.etools.mft.samples.pager.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

/**
 * An image drawn centred on its parent's background (with SWT.NO_BACKGROUND the parent's image
 * shows around it).
 */
public class ImageLabel extends Canvas {

	private Image image;

	public ImageLabel(Composite parent, int style) {
		// DOUBLE_BUFFERED is always added to the caller's style.
		super(parent, style | SWT.DOUBLE_BUFFERED);
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				// Nothing is drawn when there is no image or once the image is disposed.
				if (image != null && !image.isDisposed()) {
					Rectangle area = getClientArea();
					Rectangle bounds = image.getBounds();
					// Centring: an area width of 100 and an image width of 40 give x = 30; an
					// image larger than the area gets a negative offset and is clipped on both
					// sides.
					e.gc.drawImage(image, area.x + (area.width - bounds.width) / 2, area.y + (area.height - bounds.height) / 2);
				}
			}
		});
	}

	public void setImage(Image image) {
		this.image = image;
		// This class never disposes the image it is given.
		redraw();
	}

	public Image getImage() {
		return image;
	}

	public Point computeSize(int wHint, int hHint, boolean changed) {
		// With no image the preferred size is 0 by 0; a hint other than SWT.DEFAULT is returned
		// unchanged.
		Rectangle bounds = image == null ? new Rectangle(0, 0, 0, 0) : image.getBounds();
		return new Point(wHint == SWT.DEFAULT ? bounds.width : wHint, hHint == SWT.DEFAULT ? bounds.height : hHint);
	}
}
