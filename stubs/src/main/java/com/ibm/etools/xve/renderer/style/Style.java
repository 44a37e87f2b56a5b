// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the computed style
package com.ibm.etools.xve.renderer.style;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
/** The computed style of one rendered node, read by property number. */
public interface Style {
	void addStyleChangeListener(StyleChangeListener listener);
	void removeStyleChangeListener(StyleChangeListener listener);
	int getAlign(int property);
	int getBorderStyle(int property);
	int getBidiType(int property);
	Color getColor(int property);
	CSSFont getCSSFont();
	CSSFont getDefaultCSSFont();
	int getDisplayType();
	Image getImage(int property);
	int getInteger(int property);
	Length getLength(int property);
	int getPositionType();
	int getPositionTypeWithoutValidation();
	String getText(int property);
	int getType(int property);
	int getUIType(int property);
	int getWhiteSpace();
	boolean isEditMode();
	boolean isSpecified(int property);
	void flush();
	boolean emulateIE();
	int getMaskType();
	boolean showVisualCue(int property);
}
