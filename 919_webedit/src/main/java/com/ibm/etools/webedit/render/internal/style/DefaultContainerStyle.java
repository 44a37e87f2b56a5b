package com.ibm.etools.webedit.render.internal.style;

import com.ibm.etools.xve.renderer.style.AbstractContainerStyle;
import com.ibm.etools.xve.renderer.style.StyleChangeListener;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;

/**
 * Skeletal implementation of <code>ContainerStyle</code>. This class
 * provides a default implementation of <code>ContainerStyle</code> for
 * a <code>Scrollable</code> target.<br />
 *
 */
public class DefaultContainerStyle extends AbstractContainerStyle {
	/**
	 * May be null; every scrollbar query checks for that and then reports 0 or false.
	 */
	private Scrollable scrollable;

	public DefaultContainerStyle(Scrollable scrollable) {
		this.scrollable = scrollable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.Style#addStyleChangeListener(com.ibm.etools.xve.renderer.style.StyleChangeListener)
	 */
	public void addStyleChangeListener(StyleChangeListener l) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.Style#removeStyleChangeListener(com.ibm.etools.xve.renderer.style.StyleChangeListener)
	 */
	public void removeStyleChangeListener(StyleChangeListener l) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getGridHorizontalPixel()
	 */
	public int getGridHorizontalPixel() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getGridVerticalPixel()
	 */
	public int getGridVerticalPixel() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getHorizontalMarginPixel()
	 */
	public int getHorizontalMarginPixel() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getVerticalMarginPixel()
	 */
	public int getVerticalMarginPixel() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#isHorizontalMarginSpecified()
	 */
	public boolean isHorizontalMarginSpecified() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#isVerticalMarginSpecified()
	 */
	public boolean isVerticalMarginSpecified() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#isGrid()
	 */
	public boolean isGrid() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getGridColor()
	 */
	public Color getGridColor() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getForegroundColor()
	 */
	public Color getForegroundColor() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getBackgroundColor()
	 */
	public Color getBackgroundColor() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getVScrollBarWidth()
	 */
	public int getVScrollBarWidth() {
		// The vertical bar's width is the x of its size; with no scrollable or no bar the width is
		// 0.
		if (getScrollable() == null) return 0;
		ScrollBar scrollBar = getScrollable().getVerticalBar();
		return (scrollBar != null) ? scrollBar.getSize().x : 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getHScrollBarHeight()
	 */
	public int getHScrollBarHeight() {
		// The horizontal bar's height is the y of its size, with the same zero fallbacks.
		if (getScrollable() == null) return 0;
		ScrollBar scrollBar = getScrollable().getHorizontalBar();
		return (scrollBar != null) ? scrollBar.getSize().y : 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#isVScrollBarVisible()
	 */
	public boolean isVScrollBarVisible() {
		// A bar counts as visible only if it exists and reports itself visible.
		if (getScrollable() == null) return false;
		ScrollBar scrollBar = getScrollable().getVerticalBar();
		if (scrollBar != null && scrollBar.getVisible()) return true;
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#isHScrollBarVisible()
	 */
	public boolean isHScrollBarVisible() {
		if (getScrollable() == null) return false;
		ScrollBar scrollBar = getScrollable().getHorizontalBar();
		if (scrollBar != null && scrollBar.getVisible()) return true;
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getVisualCue()
	 */
	public int getVisualCue() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getPageBackgroundColor()
	 */
	public Color getPageBackgroundColor() {
		return null;
	}

	/**
	 * Returns a <code>Scrollable</code> object this style is bound to.
	 * @return a <code>Scrollable</code> object this style is bound to.
	 */
	protected Scrollable getScrollable() {
		return scrollable;
	}
}
