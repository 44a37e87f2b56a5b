/*
 * Connection figure that carries a 20 by 20 binder label centered on the midpoint of its points,
 * with a gray border that turns black while selected.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

public class BinderConnection extends VisualConnection {
	
	private Label binderLabel = new Label();
	
	public BinderConnection() {
		binderLabel.setOpaque(true);
		binderLabel.setBackgroundColor(ColorConstants.white);
		binderLabel.setBorder(new LineBorder(ColorConstants.gray));
		binderLabel.setSize(20, 20);
	
		add(binderLabel, new Locator() {
			public void relocate(IFigure target) {
				// Shifting by -10,-10, half the label size, centers the label on the midpoint.
				binderLabel.setLocation(getPoints().getMidpoint().translate(-10, -10));
			}
		});
	}
	public void showSelectionEmphasis(boolean aBoolean) {
		if (aBoolean)
			binderLabel.setBorder(new LineBorder(ColorConstants.black));
		else
			binderLabel.setBorder(new LineBorder(ColorConstants.gray));
	}

	public Rectangle getBounds() {
		Rectangle bounds = new Rectangle(super.getBounds());
		// Bounds grow by 10 on each side so the label, which reaches 10 past the midpoint, stays
		// inside them.
		return bounds.getExpanded(10, 10);
	}

	public void setImage(Image anImage) {
		binderLabel.setIcon(anImage);
	}
}
