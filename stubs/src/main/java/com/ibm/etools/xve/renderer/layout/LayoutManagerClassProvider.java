// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), a layout manager class provider
package com.ibm.etools.xve.renderer.layout;

import com.ibm.etools.xve.renderer.figures.IElementFigure;
/** Picks the layout manager class for a figure; null lets the next provider answer. */
public interface LayoutManagerClassProvider {
	Class getLayoutManagerClass(IElementFigure figure);
}
