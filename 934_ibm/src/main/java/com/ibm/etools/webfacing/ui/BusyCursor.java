/*
 * Captures the display's shells once at construction; setBusy then gives each of those shells one
 * shared wait cursor and setNotBusy resets each to null, so shells opened afterwards are
 * untouched.
 */
package com.ibm.etools.webfacing.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Sets or clears a wait cursor on the shells of a display.
 */
public class BusyCursor {
	private Display display;
	private Shell[] shells;

	public BusyCursor(Display display) {
		this.display = display;
		shells = display.getShells();
	}

	public void setBusy() {
		Cursor busyCursor = new Cursor(display, SWT.CURSOR_WAIT);
		for (int i = 0; i < shells.length; i++) {
			shells[i].setCursor(busyCursor);
		}
	}

	public void setNotBusy() {
		for (int i = 0; i < shells.length; i++) {
			shells[i].setCursor(null);
		}
	}
}
