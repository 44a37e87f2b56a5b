/*
 * Paints a component box in three steps: the base figure paint, then, unless transparent, an image
 * at the bounds' top-left or a filled rectangle when no image is set, and finally any
 * IFigureDecoration on top. A TransparentRectangleBorder is installed at construction, and the
 * border setters change its colors and line style.
 */
package com.ibm.etools.ocb.figures;

import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Graphics;
import com.ibm.etools.draw2d.geometry.Rectangle;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class ComponentFigure extends Figure {

	public final static String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	protected boolean isTransparent = false;
	protected Image fImage;
	protected IFigureDecoration fDecoration;
	protected TransparentRectangleBorder fBorder = new TransparentRectangleBorder();

	/**
	 * Constructor for ComponentFigure.
	 */
	public ComponentFigure() {
		super();
		setBorder(fBorder);
	}
		
	public void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		// Transparency skips both the image and the default fill, leaving only the base paint and
		// the decoration.
		if (!isTransparent){
			if (fImage != null) {
				Rectangle r = getBounds();
				graphics.drawImage(fImage, r.x, r.y);
			}else {
			    //default image
				Rectangle r = getBounds();
				graphics.setForegroundColor(ColorConstants.gray);
				graphics.fillRectangle(r);
			}
		}	
		
		// The decoration runs last, so it draws over the image or the fill.
		if (fDecoration != null)
			fDecoration.decorate(this, graphics);
	}

 
	public void setFigureDecoration(IFigureDecoration decoration) {
		this.fDecoration = decoration;
		invalidate();
	}
	public void setBorderColors(Color a, Color b){
	    fBorder.setColors(a,b);
	}
	public void setBorderStyle(int border){
	    fBorder.setLineStyle(border);
	}
	
	public void setImage(Image image){
		
		fImage = image;
	}
	public void setTransparency(boolean flag){
		isTransparent = flag;
		invalidate();
	}
	
	
	
}
