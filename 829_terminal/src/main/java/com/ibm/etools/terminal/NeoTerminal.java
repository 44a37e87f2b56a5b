/*
 * Terminal that draws field markers on its ScreenText by attaching paint listeners. It keeps one
 * hover marker at a time in hoverHighlight, and each highlightField or underlineField call
 * replaces it. Markers added by addHighlight, addBracket and addUnderline are collected in
 * highlighters until clearHighlights removes them all. The persistent adds make the redraw
 * optional, so a caller can add many markers and repaint once.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.beans.Screen;
import com.ibm.etools.terminal.beans.ScreenText;
import com.ibm.etools.terminal.beans.Terminal;

import java.beans.PropertyVetoException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.widgets.Composite;

/**
 * Extension of Terminal that paints field highlights.
 */
public class NeoTerminal extends Terminal implements PaintListener {
	public static final String copyright =	
		"Licensed Materials - Property of IBM "+
		"AIMCSFM00 "+
		"(C) Copyright IBM Corp. 2005 All Rights Reserved. "+
		"US Government Users Restricted Rights - "+
		"Use, duplication or disclosure restricted by "+
		"GSA ADP Schedule Contract with IBM Corp.";
	// Hover highlight paint listener
	private ScreenPaintListener hoverHighlight;
	// List of used highlighters
	private HashSet highlighters;
	// Cached screen text
	private ScreenText text = null;

	public NeoTerminal(Composite parent, Properties dim)
		throws PropertyVetoException {
		super(parent, dim);
		highlighters = new HashSet();
	}

	/**
	 * Get the Screen content.
	 */
	public Screen getScreen() {
		return (Screen)getContent();
	}
	
	/**
	 * Get the ScreenText object.
	 */
	public ScreenText getScreenText() {
		if(text == null) {
			// Assumes the first child of the Screen content is the ScreenText; the result is
			// cached, so later changes to the children are not seen.
			text = (ScreenText)getScreen().getChildren()[0];
		}
		return text;
	}
	
	/**
	 * Highlight the specified field.
	 */
	public void highlightField(int row, int col,
							   int erow, int ecol) {
		// Removing the previous listener first keeps no more than one hover marker painted by
		// these two methods.
		if(hoverHighlight != null) {
			getScreenText().removePaintListener(hoverHighlight);
		}
		hoverHighlight = new HBracketPaintListener(getScreenText(), row, col, erow, ecol);
		getScreenText().addPaintListener(hoverHighlight);
		getScreenText().redraw();
	}
	
	/**
	 * Underline the specified field.
	 */
	public void underlineField(int row, int col,
			   				   int erow, int ecol) {
		if(hoverHighlight != null) {
			getScreenText().removePaintListener(hoverHighlight);
		}
		hoverHighlight = new VBracketPaintListener(getScreenText(), row, col, erow, ecol);
		getScreenText().addPaintListener(hoverHighlight);
		getScreenText().redraw();
	}
	
	/**
	 * Clear the field under the cursor.
	 */
	public void clearHoverHighlighter(boolean redraw) {
		if(hoverHighlight != null) {
			// Removes the listener from the screen it was built for; the field keeps its
			// reference, so a later highlightField or underlineField removes it once more.
			hoverHighlight.getScreen().removePaintListener(hoverHighlight);
			if(redraw) {
				getScreenText().redraw();
			}
		}
	}

	public void clearHighlights() {
		// Passes false because a single redraw follows once the persistent markers are gone too.
		clearHoverHighlighter(false);
		Iterator it = highlighters.iterator();
		while(it.hasNext()) {
			ScreenPaintListener p =
				(ScreenPaintListener)it.next();
			p.getScreen().removePaintListener(p);
		}
		highlighters.clear();
		getScreenText().redraw();
	}
	
	/**
	 * Each call builds and registers a new listener and records it for clearHighlights; pass
	 * redraw false while adding many and redraw once at the end.
	 */
	public void addHighlight(int row, int col,
							 int erow, int ecol, boolean redraw) {
		BorderPaintListener listener = new BorderPaintListener(getScreenText(), row, col, erow, ecol);
		getScreenText().addPaintListener(listener);
		highlighters.add(listener);
		if(redraw) {
			getScreenText().redraw();
		}
	}
	
	/**
	 * Add a bracket.
	 */
	public void addBracket(int row, int col,
							 int erow, int ecol, boolean redraw) {
		HBracketPaintListener listener = new HBracketPaintListener(getScreenText(), row, col, erow, ecol);
		getScreenText().addPaintListener(listener);
		highlighters.add(listener);
		if(redraw) {
			getScreenText().redraw();
		}
	}

	/**
	 * Add a underline.
	 */
	public void addUnderline(int row, int col,
							 int erow, int ecol, boolean redraw) {
		VBracketPaintListener listener = new VBracketPaintListener(getScreenText(), row, col, erow, ecol);
		getScreenText().addPaintListener(listener);
		highlighters.add(listener);
		if(redraw) {
			getScreenText().redraw();
		}
	}
	
}
