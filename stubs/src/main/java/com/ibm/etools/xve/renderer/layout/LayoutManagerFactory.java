// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the layout manager factory
package com.ibm.etools.xve.renderer.layout;

import org.eclipse.draw2d.LayoutManager;
import com.ibm.etools.xve.renderer.figures.IElementFigure;
public interface LayoutManagerFactory {
	LayoutManager createLayoutManager(IElementFigure figure);
}
