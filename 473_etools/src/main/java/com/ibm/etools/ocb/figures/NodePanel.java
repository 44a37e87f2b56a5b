/*
 * Paints a node body as a gold fill, an optional image offset from the top left by the insets plus
 * outlineGap, and a raised bevel outline. The preferred size is the image size grown by twice
 * outlineGap plus the insets, and both it and the image location are cached until invalidate
 * clears them. setImage changes the stored image size and setZoomValue changes outlineGap, and
 * each revalidates or invalidates only on a real change.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.Shape;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Insets;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * A NodePanel is a simple shape that fills its background with a
 * gold color and draws its image inside.
 */
public class NodePanel extends Shape{
public static final String copyright = "(c) Copyright Example Company 2001.";
	static Color GOLD = new Color(null,206,206,156);

	protected Image image;
	protected Point imageLocation;
	protected Dimension prefSize;
	protected Dimension imageSize;
	
	/**
	 * Padding around the image on each side, set from the zoom value; 5 matches zoom 100.
	 */
	protected int outlineGap = 5;
	
/**
 * @see Shape#fillShape(Graphics)
 */
protected void fillShape(Graphics graphics) {
	graphics.setBackgroundColor(GOLD);
	graphics.fillRectangle(getBounds());
	// The image location is relative to the panel, so the graphics origin moves to the panel's
	// location for the draw and is moved back afterwards.
	graphics.translate(getLocation());
	if (image != null) {
		graphics.drawImage(image, getImageLocation());
	}
	graphics.translate(getLocation().negate());
}

protected Point getImageLocation() {
	if (imageLocation != null)
		return imageLocation;
	
	Insets insets = getInsets();
	imageLocation = new Point(
			insets.left + outlineGap,
			insets.top + outlineGap);
	return imageLocation;
}

public Dimension getImageSize() {
	// With no image and no stored size, the inherited preferred size is used and kept; after
	// setImage(null) the stored size is an empty dimension instead.
	if (imageSize == null && image == null)
		imageSize = super.getPreferredSize();
	return imageSize;	
}

public Dimension getPreferredSize() {
	if (prefSize != null)
		return prefSize;
		
	// For example a 32x32 image, gap 5 and no insets give 42x42.
	prefSize = new Dimension(getImageSize());
	Insets insets = getInsets();
	prefSize.expand(
			2*outlineGap + insets.getWidth(), 
			2*outlineGap + insets.getHeight());
	return prefSize;
}

/**
 * Clears the cached sizes and invalidates the figure.
 */
public void invalidate() {
	prefSize = null;
	imageLocation = null;
	super.invalidate();
}

/**
 * Outlines the rectangular panel with a beveled border.
 */
protected void outlineShape(Graphics graphics) {
	// A black frame, white inner lines on the left and top, and black inner lines on the right and
	// bottom give the raised look.
	graphics.setForegroundColor(ColorConstants.black);
	Rectangle bounds = getBounds();
	graphics.drawRectangle(bounds.x,bounds.y,bounds.width-1,bounds.height-1);
	graphics.setForegroundColor(ColorConstants.white);
	graphics.drawLine(bounds.x+1,bounds.y+1,bounds.x+1,bounds.y+bounds.height-2);
	graphics.drawLine(bounds.x+1,bounds.y+1,bounds.x+bounds.width-2,bounds.y+1);
	graphics.setForegroundColor(ColorConstants.black);
	graphics.drawLine(bounds.x+bounds.width-2,bounds.y+1,
		bounds.x+bounds.width-2,bounds.y+bounds.height-2);
	graphics.drawLine(bounds.x+1,bounds.y+bounds.height-2,bounds.x+bounds.width-2,
		bounds.y+bounds.height-2);
}

/**
 * Sets the image for this figure, and calculates a new imageSize dimension.
 */
public void setImage(Image image) {
	// The same image returns early, so no repaint or size change happens.
	if (this.image == image)
		return;
		
	this.image = image;
	repaint();
	
	if (this.image == null)
		setImageDimension(new Dimension());
	else
		setImageDimension(new Dimension(image));
}

/**
 * Sets the dimension of the image and revalidates the figure.
 */
protected void setImageDimension(Dimension d) {
	if (d.equals(imageSize))
		return;
	imageSize = d;
	revalidate();
}

public void setZoomValue(int zval) {
	int temp = 7;
	// Zoom 20 to 200 in steps of 20 map to gaps 1 to 10, the zoom divided by 20; any other zoom
	// gives 12.
	switch (zval){
		case 20:
			temp = 1;
			break;
		case 40:
			temp = 2;
			break;
		case 60:
			temp = 3;
			break;
		case 80:
			temp = 4;
			break;
		case 100:
			temp = 5;
			break;
		case 120:
			temp = 6;
			break;
		case 140:
			temp = 7;
			break;
		case 160:
			temp = 8;
			break;
		case 180:
			temp = 9;
			break;
		case 200:
			temp = 10;
			break;
		default:
			temp = 12;
			break;
	}
	if (outlineGap != temp) {
		outlineGap = temp;
		invalidate();
	}
}

}
