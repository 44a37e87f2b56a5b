package org.eclipse.ve.internal.cde.core;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.graphics.Image;

/**
 * Stand-in for the visual editor's image figure (not served): a figure that draws an image at its
 * top left, under its children (decorations are added as children).
 */
public class ImageFigure extends Figure {

	private Image image;

	public void setImage(Image image) {
		this.image = image;
		repaint();
	}

	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		if (image != null)
			graphics.drawImage(image, getBounds().getLocation());
	}
}
