package com.ibm.etools.webedit.render.figures;

import com.ibm.etools.webedit.render.IStyleChangeListener;
import com.ibm.etools.webedit.render.Length;
import com.ibm.etools.webedit.render.Style;
import com.ibm.etools.webedit.render.style.CSSFont;

import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * A fixed style for the inner body of a scrolling figure. Most queries return zero, null or false,
 * and listeners are never kept. Only the font and four lengths carry values.
 */
class CssScrollingBodyStyle implements Style{
	private IFigure figure;
	CssScrollingBodyStyle(IFigure figure){
		this.figure = figure;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#addStyleChangeListener(com.ibm.etools.webedit.render.IStyleChangeListener)
	 */
	public void addStyleChangeListener(IStyleChangeListener listener) {
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getAlign(int)
	 */
	public int getAlign(int uiType) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getBorderStyle(int)
	 */
	public int getBorderStyle(int side) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getColor(int)
	 */
	public Color getColor(int uiType) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getCSSFont()
	 */
	public CSSFont getCSSFont() {
		// Walks up the parents and uses the first CssFigure font that is not null. With no figure,
		// or no such ancestor, the result is null.
		if(figure==null)
			return null;
		IFigure parent = figure.getParent();
		while(parent!=null){
			if(parent instanceof CssFigure){
				CSSFont cf = ((CssFigure)parent).getCSSFont();
				if(cf!=null)
					return cf;
			}
			parent = parent.getParent();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getDisplayType()
	 */
	public int getDisplayType() {
		return 1;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getImage(int)
	 */
	public Image getImage(int uiType) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getInteger(int)
	 */
	public int getInteger(int uiType) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getLength(int)
	 */
	public Length getLength(int uiType) {
		// These four types share the same fixed length. Every other type gives null.
		switch(uiType){
		case 23:
		case 24:
		case 25:
		case 26:
			return new Length(3.0F,0);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getPositionType()
	 */
	public int getPositionType() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getText(int)
	 */
	public String getText(int textType) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getType(int)
	 */
	public int getType(int uiType) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getUIType(int)
	 */
	public int getUIType(int uiType) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getWhiteSpace()
	 */
	public int getWhiteSpace() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#isEditMode()
	 */
	public boolean isEditMode() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#isSpecified(int)
	 */
	public boolean isSpecified(int uiType) {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#removeStyleChangeListener(com.ibm.etools.webedit.render.IStyleChangeListener)
	 */
	public void removeStyleChangeListener(IStyleChangeListener listener) {
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getDefaultCSSFont()
	 */
	public CSSFont getDefaultCSSFont() {
		return null;
	}
	public void flush() {		
	}

	/**
	 * This method returns true when CSS processing mode is designed to display IE's bug.
	 * This method returns false in usual cases.
	 */
	public boolean emulateIE() {
		return false;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#getMaskType()
	 */
	public int getMaskType() {
		return 0;
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.Style#showVisualCue(int)
	 */
	public boolean showVisualCue(int uiType) {
		return false;
	}
}
