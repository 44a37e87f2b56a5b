/*
 * A borderless draw2d button that paints only an image centred in its bounds, optionally switching
 * to a hover image. Its initial size comes from the icon's pixel dimensions.
 */
package com.ibm.etools.mft.pattern.capture.annotation.ui.figures;

import org.eclipse.draw2d.Button;
import org.eclipse.draw2d.ButtonModel;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

public class ImageButton extends Button {
	
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," +  //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private Image icon;
	private Image iconHover;

	public ImageButton(Image icon) {
		this(icon, null, false);
	}

	public ImageButton(Image icon, Image iconHover) {
		this(icon, iconHover, true);
	}

	/**
	 * The icon must be non-null, because its image data sets the initial size. The single-image
	 * constructor passes a null hover image and disables rollover.
	 */
	private ImageButton(Image icon, Image iconHover, boolean rollover) {
		this.icon = icon;
		this.iconHover = iconHover;
		setSize(this.icon.getImageData().width, this.icon.getImageData().height);
		setRolloverEnabled(rollover);
	}
	
	public void setImage(Image icon) {
		this.icon = icon;
		// The figure's size is not recomputed here, so a larger image keeps the size taken from
		// the first icon.
		invalidate();
		repaint();
	}
	
	/**
	 * Left empty so that no button border is drawn.
	 */
	protected void paintBorder(Graphics graphics) {
	}
	
	protected void paintFigure(Graphics graphics) {
		ButtonModel model = getModel();
		Rectangle area = getBounds();
		// Centring example: bounds (10,10,20,20) have centre (20,20), so a 16x16 image is drawn at
		// (12,12). Integer division makes a 15-wide image shift by 7.
		if (isRolloverEnabled() && iconHover != null && (model.isPressed() || model.isSelected() || model.isMouseOver())) { 
			graphics.drawImage(
					iconHover, 
					area.getCenter().getTranslated(
							-iconHover.getImageData().width / 2, 
							-iconHover.getImageData().height / 2));
		} else {
			graphics.drawImage(
					icon, 
					area.getCenter().getTranslated(
							-icon.getImageData().width / 2, 
							-icon.getImageData().height / 2));
		}
	}
	
	
}
