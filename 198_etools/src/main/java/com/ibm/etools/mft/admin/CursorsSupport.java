package com.ibm.etools.mft.admin;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

/**
 * Owns the cursors it creates; they are created in init() and must be released through dispose().
 */
public class CursorsSupport {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; /*$NON-NLS-1$*/

	/**
	 * Cache for Cursors needed in the plugin
	 */
	private HashMap cursors = new HashMap(4); // Default load factor 0.75
	//============================================================================
	// STATIC ATTRIBUTES
	//
	/**
	 * Key for Cursors cache, for the arrow Cursor
	 */
	private static Integer CURSOR_ARROW = new Integer(SWT.CURSOR_ARROW);

	/**
	 * Key for Cursors cache, for the Cursor for software "working"
	 */
	private static Integer CURSOR_WAIT = new Integer(SWT.CURSOR_WAIT);

	
	//============================================================================
	// METHODS FOR CURSORS MANAGING
	//	
	/**
	 * Initializes the support for cursors managing
	 */
	protected void init() {
		// preload some system default cursors
		cursors.put(CURSOR_ARROW, new Cursor(Display.getDefault(), SWT.CURSOR_ARROW));
		// Cursors need a Display, so init() must run where Display.getDefault() is usable, which
		// is normally the UI thread.
		cursors.put(CURSOR_WAIT, new Cursor(Display.getDefault(), SWT.CURSOR_WAIT));
	}

	/**
	 * Frees resources used for cursor managing
	 */
	protected void dispose() {
		// Dispose all the cached cursors
		Iterator it = cursors.values().iterator();
		// Disposes the native cursor handles; clearing the map alone would not release them.
		while (it.hasNext()) {
			Cursor current = (Cursor) it.next();
			current.dispose();
		}
		// After clearing, the getters return null until init() runs again.
		cursors.clear();
	}
	
	/**
	 * @return the "default" Cursor
	 */
	protected Cursor getArrowCursor() {
		return (Cursor) cursors.get(CURSOR_ARROW);
	}

	/**
	 * @return the Cursor shown to the user when waiting is needed
	 */
	protected Cursor getWaitCursor() {
		return (Cursor) cursors.get(CURSOR_WAIT);
	}
	
}
