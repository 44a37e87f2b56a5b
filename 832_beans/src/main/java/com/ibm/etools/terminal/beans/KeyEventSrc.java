package com.ibm.etools.terminal.beans;

/**
 * The AWT component that stands as source of the AWT key events the screen hands to the key
 * remapper; it knows the SWT screen text they really come from.
 */
class KeyEventSrc extends java.awt.Component {
	private static final long serialVersionUID = 1L;
	private ScreenText screenText;

	void setScreenText(ScreenText screenText) {
		this.screenText = screenText;
	}

	ScreenText getScreenText() {
		return screenText;
	}
}
