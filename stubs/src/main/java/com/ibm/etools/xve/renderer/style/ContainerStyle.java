// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the container style
package com.ibm.etools.xve.renderer.style;

import org.eclipse.swt.graphics.Color;
/** The style of the canvas the document is rendered on. */
public interface ContainerStyle {
	void addStyleChangeListener(StyleChangeListener l);
	void removeStyleChangeListener(StyleChangeListener l);
	int getGridHorizontalPixel();
	int getGridVerticalPixel();
	int getHorizontalMarginPixel();
	int getVerticalMarginPixel();
	boolean isHorizontalMarginSpecified();
	boolean isVerticalMarginSpecified();
	boolean isGrid();
	Color getGridColor();
	Color getForegroundColor();
	Color getBackgroundColor();
	int getVScrollBarWidth();
	int getHScrollBarHeight();
	boolean isVScrollBarVisible();
	boolean isHScrollBarVisible();
	int getVisualCue();
	Color getPageBackgroundColor();
}
