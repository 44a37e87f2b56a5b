/*
 * Supplies a fixed, mostly neutral style for a scrolling body figure. Nearly every getter returns
 * a zero, null or false constant, the font is borrowed from the nearest ancestor ElementFigure
 * that has one, and four length properties report 3.0. No state beyond the figure is kept, so the
 * style never changes and the listener methods keep nothing.
 */
package com.ibm.etools.webedit.render.internal.style;

import com.ibm.etools.xve.renderer.figures.ElementFigure;
import com.ibm.etools.xve.renderer.style.CSSFont;
import com.ibm.etools.xve.renderer.style.Length;
import com.ibm.etools.xve.renderer.style.Style;
import com.ibm.etools.xve.renderer.style.StyleChangeListener;

import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

public class CssScrollingBodyStyle implements Style {

	/**
	 * Figure whose parent chain is searched for a font; when it is null, getCSSFont returns null.
	 */
	private IFigure figure;

	public CssScrollingBodyStyle(IFigure bodyFigure) {
		super();
		this.figure = bodyFigure;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#addStyleChangeListener(com.ibm.etools.xve.renderer.style.StyleChangeListener)
	 */
	public void addStyleChangeListener(StyleChangeListener listener) {
		// do nothing
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getAlign(int)
	 */
	public int getAlign(int property) {
		return 0;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getBorderStyle(int)
	 */
	public int getBorderStyle(int property) {
		return 0;
	}
	
	public int getBidiType( int p ) {
		return 12345678;
	}
	
	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getColor(int)
	 */
	public Color getColor(int property) {
		return null;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getCSSFont()
	 */
	public CSSFont getCSSFont() {
		if(figure == null) return null;
		// The search starts at the parent, not the figure itself, and passes over ancestors that
		// are not ElementFigures or whose font is null; with parents panel then an ElementFigure
		// holding font F, the panel is skipped and F is returned.
		IFigure fig = figure.getParent();
		while(fig != null) {
			if(fig instanceof ElementFigure) {
				CSSFont font = ((ElementFigure)fig).getCSSFont();
				if(font != null) return font;
			}
			fig = fig.getParent();
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getDisplayType()
	 */
	public int getDisplayType() {
		return 1;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getImage(int)
	 */
	public Image getImage(int property) {
		return null;
	}

	public int getInteger(int property) {
		return 0;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getLength(int)
	 */
	public Length getLength(int iProperty) {
		// Property codes 23 to 26 each get a fresh Length of 3.0 with unit code 0; every other
		// code returns null.
		switch(iProperty) {
		// paddings
		case 23:
		case 24:
		case 25:
		case 26:
			return new Length(3.0F, 0);
		default:
			return null;
		}
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getPositionType()
	 */
	public int getPositionType() {
		return 0;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getText(int)
	 */
	public String getText(int property) {
		return null;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getType(int)
	 */
	public int getType(int property) {
		return 0;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getUIType(int)
	 */
	public int getUIType(int property) {
		return 0;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#getWhiteSpace()
	 */
	public int getWhiteSpace() {
		return 0;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#isEditMode()
	 */
	public boolean isEditMode() {
		// This is the only flag reported as true; the other boolean getters return false.
		return true;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#isSpecified(int)
	 */
	public boolean isSpecified(int property) {
		// No property counts as specified, not even the four lengths that getLength returns.
		return false;
	}

	/**
	 * @see com.ibm.etools.xve.renderer.style.Style#removeStyleChangeListener(com.ibm.etools.xve.renderer.style.StyleChangeListener)
	 */
	public void removeStyleChangeListener(StyleChangeListener listener) {
		// do nothing
	}

	public CSSFont getDefaultCSSFont() {
		return null;
	}

	public void flush() {
		// do nothing
	}

	public boolean emulateIE() {
		return false;
	}

	public int getMaskType() {
		return 0;
	}
	
	public boolean showVisualCue(int property) {
		return false;
	}

	public int getPositionTypeWithoutValidation() {
		return 0;
	}
}
