// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a figure painter
package com.ibm.etools.xve.renderer.painter;

import org.eclipse.draw2d.Graphics;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;
public interface Painter {
	void paint(Graphics g, IFlowFigure figure);
}
