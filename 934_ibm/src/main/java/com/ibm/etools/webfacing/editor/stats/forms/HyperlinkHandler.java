package com.ibm.etools.webfacing.editor.stats.forms;

import org.eclipse.swt.graphics.Color;

/** The look of a form page's links: colours (normal, under the mouse) and when they are underlined. */
public class HyperlinkHandler {

	private Color background;

	private Color foreground;

	private Color activeForeground;

	private int underlineMode;

	public void setBackground(Color color) {
		background = color;
	}

	public void setForeground(Color color) {
		foreground = color;
	}

	public void setActiveForeground(Color color) {
		activeForeground = color;
	}

	public void setHyperlinkUnderlineMode(int mode) {
		underlineMode = mode;
	}
}
