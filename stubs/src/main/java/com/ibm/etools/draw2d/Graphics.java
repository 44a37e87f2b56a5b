// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): the drawing surface a figure paints
// on, with the members the figure decorations use.
package com.ibm.etools.draw2d;

import org.eclipse.swt.graphics.Color;

import com.ibm.etools.draw2d.geometry.Rectangle;

public abstract class Graphics {

	public abstract Color getForegroundColor();

	public abstract void setForegroundColor(Color color);

	/** Copies the clip area into the rectangle and answers it. */
	public abstract Rectangle getClip(Rectangle rect);

	public abstract void drawLine(int x1, int y1, int x2, int y2);
}
