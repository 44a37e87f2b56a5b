// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), an element figure
package com.ibm.etools.xve.renderer.figures;

import java.util.List;
import com.ibm.etools.xve.renderer.style.CSSFont;
/** The figure of an element, with its box edges and form-control states. */
public interface IElementFigure extends IContainerFigure {
	CSSFont getCSSFont();
	List getOptionalFragments();
	int getTopMargin();
	int getBottomMargin();
	int getLeftMargin();
	int getRightMargin();
	int getTopSpacing();
	int getBottomSpacing();
	int getLeftSpacing();
	int getRightSpacing();
	int getVScrollBarWidth();
	int getHScrollBarHeight();
	boolean getVerticalResizer();
	void setVerticalResizer(boolean b);
	boolean getHorizontalResizer();
	boolean getDropDownButton();
	void setDropDownButton(boolean b);
	boolean isSelectedOption();
	void setSelectedOption(boolean b);
	void setInversed(boolean b);
	void setDisabled(boolean b);
}
