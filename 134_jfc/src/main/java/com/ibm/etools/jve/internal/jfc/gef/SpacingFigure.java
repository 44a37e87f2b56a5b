package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * RectangleFigure to be used in places where spacing is desired, but with
 * no border or decoration displayed. 
 */
public class SpacingFigure extends RectangleFigure {

	public SpacingFigure() {
		super();
		setFill(false);
		// With a 0 by 0 preferred size and no fill, this takes no space unless a layout or caller
		// sizes it.
		setPreferredSize(new Dimension(0, 0));
	}




}
