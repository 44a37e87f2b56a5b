/*
 * Keeps container-wide rendering settings for a scrollable view: grid visibility, size and color,
 * HTML margins with whether each was specified, system and page colors, and a visual cue derived
 * from a render option. Colors come from the shared ColorPool, and each held color is released
 * when it is replaced or on dispose, so acquisitions and releases stay paired. Listeners hear only
 * from update, which refreshes the pool first; the setters change fields without notifying anyone,
 * so a change reaches listeners only through a later update call.
 */
package com.ibm.etools.webedit.render.internal.style;

import com.ibm.etools.xve.renderer.internal.style.ColorPool;
import com.ibm.etools.xve.renderer.style.RenderOption;
import com.ibm.etools.xve.renderer.style.StyleChangeListener;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Scrollable;

/**
 * Standard implementation of <code>HTMLContainerStyle</code>. This class
 * provides a standard implementation of <code>HTMLContainerStyle</code> for
 * a <code>Scrollable</code> target.<br />
 *
 */
public class StandardContainerStyle extends DefaultContainerStyle implements HTMLContainerStyle {
	/**
	 * Growable listener array; only the first numChangeListeners slots are live, and the array
	 * stays null until the first add.
	 */
	private StyleChangeListener[] changeListeners = null;
	private int numChangeListeners = 0;
	private boolean gridMode = false;
	private Color gridColor = null;
	/**
	 * Grid cell sizes stay -1 until a setter supplies them.
	 */
	private int gridHolizontal = -1;
	private int gridVertical = -1;
	private int hmargin = 0;
	private int vmargin = 0;
	private boolean hmargin_specified = false;
	private boolean vmargin_specified = false;
	/**
	 * Pooled colors held by this style, kept so they can be released when replaced or disposed.
	 */
	private Color systemFg = null;
	private Color systemBg = null;
	private Color pageBGColor;
	private RenderOption option;

	/**
	 * A constructor.
	 */
	public StandardContainerStyle(Scrollable scrollable, RenderOption option) {
		super(scrollable);
		this.option = option;
	}
		
	public final void addStyleChangeListener(StyleChangeListener l) {
		if(changeListeners == null) {
			changeListeners = new StyleChangeListener[2];
		}
		int n = changeListeners.length;
		// A full array doubles: the third add on capacity 2 copies both entries into a new array
		// of 4.
		if(numChangeListeners == n) {
			StyleChangeListener[] newarray =
				new StyleChangeListener[n * 2];
			System.arraycopy(changeListeners, 0, newarray, 0, n);
			changeListeners = newarray;
		}
		changeListeners[numChangeListeners] = l;
		numChangeListeners++;
	}

	public final void removeStyleChangeListener(StyleChangeListener l) {
		// Scans from the end and removes every equal entry by shifting the tail left; with [A, B,
		// C], removing B copies C into slot 1 and leaves a count of 2.
		for(int i = numChangeListeners -1; i >= 0; i--) {
			if(changeListeners[i].equals(l)) {
				int copySize = numChangeListeners -1 -i;
				if(copySize > 0) {
					System.arraycopy(changeListeners, i+1, changeListeners, i, copySize);
				}
				numChangeListeners--;
			}
		}
	}

	private void notifyListeners(int hint) {
		// Listeners are called in registration order with the given hint.
		for(int i = 0; i < numChangeListeners; i++) {
			(changeListeners[i]).styleChanged(hint);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle#dispose()
	 */
	public void dispose() {
		ColorPool.getInstance().releaseColor(gridColor);
		gridColor = null;
		
		ColorPool.getInstance().releaseColor(systemFg);
		ColorPool.getInstance().releaseColor(systemBg);
		ColorPool.getInstance().releaseColor(pageBGColor);
		
		systemFg = null;
		systemBg = null;
		pageBGColor = null;
		// After releasing its own colors, the shared pool instance itself is disposed as well.
		ColorPool.getInstance().dispose();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle#update(boolean)
	 */
	public void update(boolean all) {
		// The pool is refreshed before listeners get hint 1, so any color they fetch while
		// reacting comes from the refreshed pool.
		ColorPool.getInstance().refresh();
		notifyListeners(1);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getGridColor()
	 */
	public Color getGridColor() {
		// Cyan is the default when no grid color has been set or it was cleared with a null RGB.
		return (gridColor == null) ?
					ColorConstants.cyan :
					gridColor;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getGridHorizontalPixel()
	 */
	public int getGridHorizontalPixel() {
		return gridHolizontal;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getGridVerticalPixel()
	 */
	public int getGridVerticalPixel() {
		return gridVertical;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getHorizontalMarginPixel()
	 */
	public int getHorizontalMarginPixel() {
		return hmargin;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getVerticalMarginPixel()
	 */
	public int getVerticalMarginPixel() {
		return vmargin;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#isHorizontalMarginSpecified()
	 */
	public boolean isHorizontalMarginSpecified() {
		return hmargin_specified;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#isVerticalMarginSpecified()
	 */
	public boolean isVerticalMarginSpecified() {
		return vmargin_specified;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#isGrid()
	 */
	public boolean isGrid() {
		return gridMode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle#setGrid(boolean)
	 */
	public void setGrid(boolean grid) {
		gridMode = grid;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle#setGridColor(org.eclipse.swt.graphics.RGB)
	 */
	public void setGridColor(RGB rgb) {
		// The old pooled color is released before a new one is created, so repeated calls hold
		// only one reference; a null RGB just clears it.
		if(gridColor != null) {
			ColorPool.getInstance().releaseColor(gridColor);
			gridColor = null;
		}
		if(rgb != null) {
			gridColor = ColorPool.getInstance().createColor(rgb.red, rgb.green, rgb.blue);
		}
	}

    /* (non-Javadoc)
     * @see com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle#setGridHorizontalPixel(int)
     */
    public void setGridHorizontalPixel(int interval) {
		gridHolizontal = interval;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle#setGridVerticalPixel(int)
	 */
	public void setGridVerticalPixel(int interval) {
		gridVertical = interval;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle#setHorizontalMarginPixel(int, boolean)
	 */
	public void setHorizontalMarginPixel(int pixel, boolean isSpecified) {
		hmargin = pixel;
		hmargin_specified = isSpecified;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle#setVerticalMarginPixel(int, boolean)
	 */
	public void setVerticalMarginPixel(int pixel, boolean isSpecified) {
		vmargin = pixel;
		vmargin_specified = isSpecified;
	}

	/** 
	 * this method returns the system fore ground
	 * @return Color
	 */
	public Color getForegroundColor() {
		// Each call fetches the current pool default, releases the previously held one and keeps
		// the new one, so dispose releases only the latest.
		Color color = ColorPool.getInstance().getDefaultColor(0);
		ColorPool.getInstance().releaseColor(systemFg);
		systemFg = color;
		return systemFg;
	}
	
	/**
	 * This method returns the system back ground
	 * @return Color
	 */
	public Color getBackgroundColor() {
		Color color = ColorPool.getInstance().getDefaultColor(1);
		ColorPool.getInstance().releaseColor(systemBg);
		systemBg = color;
		return systemBg;
	}
	
	/**
	 * Returns the visual cue type for the visual cue mask of the render option.
	 * @return int
	 */
	public int getVisualCue() {
		if (option != null) {
			// Only masks 1 and 2 pass through; any other mask, such as 0 or 3, gives 0, as does a
			// null option.
			switch (option.getVisualCueMask()) {
				case 1 :
					return 1;
				case 2 :
					return 2;
				default:
					return 0;
			}
		}
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.render.internal.style.HTMLContainerStyle#setPageBackgroundColor(boolean)
	 */
	public void setPageBackgroundColor(boolean isWML) {
		// Any previous page color is released first; only WML pages get pool default color 2, and
		// all others get null.
		ColorPool.getInstance().releaseColor(pageBGColor);
		
		if (isWML) {
			pageBGColor = ColorPool.getInstance().getDefaultColor(2);
		} else {
			pageBGColor = null;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.xve.renderer.style.ContainerStyle#getPageBackgroundColor()
	 */
	public Color getPageBackgroundColor() {
		return pageBGColor;
	}
}
