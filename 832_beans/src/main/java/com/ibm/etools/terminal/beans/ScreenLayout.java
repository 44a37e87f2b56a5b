/*
 * Positions a Screen's text area and status line (its ScreenText and ScreenOIA children) inside
 * the Screen. computeSize finds those two children, caches references to them, and reports the
 * text width with the two heights stacked. layout and fitToScreen use only those cached
 * references, so nothing is placed until computeSize has run. In auto-font-size mode, layout hands
 * the Screen's own size to fitToScreen, which fits the text to it and can center both children in
 * the parent. Otherwise the children keep their sizes and are placed at the origin.
 */
package com.ibm.etools.terminal.beans;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

class ScreenLayout extends Layout {
	private static final String Copyright = "Copyright Acme 2004, 2005";
	private static final boolean DEBUG = false;
	
	private Screen             screen;
	private ScreenText         screenText;
	private ScreenOIA          screenOIA;
	/**
	 * Reentrancy guard. It is true while a layout pass runs or after disableLayout, and layout
	 * then returns at once.
	 */
	private boolean            entered;
	private boolean            force;
	private int                centerX;
	private int                centerY;
	
	
	ScreenLayout(Screen bean) {
		screen = bean;
	}
	
	
	void setForce(boolean force) {
		this.force = force;
	}
	
	
	void enableLayout() {
		entered = false;
	}
	
	
	void disableLayout() {
		entered = true;
	}
	
	
	// Computes the size needed by the ScreenText and the ScreenOIA stacked vertically
	protected Point computeSize(Composite c, int w, int h, boolean changed) {
		// Controls of other types are ignored. Each ScreenText adds to the height, but the width
		// and the cached reference come from the last one found.
		Control[]   tiles  = c instanceof Screen ? ((Screen)c).getChildren() : (c).getChildren();
		int         sizeX  = 0;
		int         sizeY  = 0;

		for (int n = 0; n < tiles.length; ++n) {
			if (tiles[n] instanceof ScreenText) {
				screenText = (ScreenText)tiles[n];
				sizeX      = screenText.getSize().x;
				sizeY      += screenText.getSize().y;
			} else if (tiles[n] instanceof ScreenOIA) {
				screenOIA  = (ScreenOIA)tiles[n];
				sizeY      += screenOIA.getSize().y;
			} else {
				// This other object is not under our control
			}
		}
		return new Point(sizeX, sizeY);
	}


	protected void layout(Composite c, boolean changed) {
		if (entered) {
			return;
		}

		// Set before children are resized, so any layout call made during that work returns
		// immediately. It is cleared at the end.
		entered = true;
		
		// Note that the following use of 'getSize()' is on the current Screen object
		// Others use us to discover the size of its children, we need our size
		if (screen.isAutoFontSize()) {
			fitToScreen(screen.getSize().x, screen.getSize().y);
		} else {
			// Where do we start?                                          
			int offsetX = 0;
			int offsetY = 0;
			int sizeX   = 0;
			int sizeY   = 0;
			
			if (screenText != null) {
				sizeX      = screenText.getSize().x;
				sizeY      = screenText.getSize().y;
				screenText.setBounds(offsetX, offsetY, sizeX, sizeY);
			}
			if (screenOIA != null) {        // Right below the ScreenText
				// The OIA is given the text's width, not its own, so both children share one
				// width.
				screenOIA.setBounds(offsetX, offsetY + screenText.getSize().y, sizeX, screenOIA.getSize().y);
			}
		}
		entered = false;
	}
	
	
	void fitToScreen(int sizeX, int sizeY) {
		boolean                 centered;
		int       offsetX;
		int       offsetY;

		if (screenText != null) {
		    if (screen.isOIAVisible()) {
		        // Reserves PADDING (6 pixels) of the height for the OIA before the text is fitted
		        // into what remains.
		        sizeY -= ScreenOIA.PADDING;
		        screenOIA.setSize(sizeX);
		    }
		    screenText.myresize(sizeX, sizeY);

			// Where do we start?                                          
			offsetX  = 0;
			offsetY  = 0;
			centered = screen.isCentered();
			if (centered) {
				determineCenter();
				offsetX = centerX;
				offsetY = centerY;
			}
    		sizeX = 0;
    		if (screenText != null) {
    			sizeX      = screenText.getSize().x;
    			sizeY      = screenText.getSize().y;
    			screenText.setBounds(offsetX, offsetY, sizeX, sizeY);
    		}
    		if (screenOIA != null) {        // Right below the ScreenText
    			screenOIA.setBounds(offsetX, offsetY + screenText.getSize().y, sizeX, screenOIA.getSize().y);
    		}
		}
	}
	
	
	void determineCenter() {
		int parentWidth  = screen.getParent().getSize().x;
		int parentHeight = screen.getParent().getSize().y;

		// Example: a parent of 800x600, text of 640x400 and a visible OIA 22 high give centerX =
		// 80 and centerY = (600 - 422) / 2 = 89. Only centerY is clamped to 0, so centerX goes
		// negative when the text is wider than the parent.
		centerX   = (parentWidth - screenText.getSize().x) / 2;
		centerY   = screenText.getSize().y;

		if (screen.isOIAVisible()) {
			centerY += screenOIA.getSize().y;
		}
		centerY   = (parentHeight - centerY) / 2;
		if (centerY < 0)
			centerY = 0;
	}
}
