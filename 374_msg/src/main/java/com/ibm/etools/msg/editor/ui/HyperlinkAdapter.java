package com.ibm.etools.msg.editor.ui;

import org.eclipse.swt.widgets.Control;

/**
 * Listener implementation whose callbacks all do nothing. Subclasses override only the events they
 * need.
 */
public class HyperlinkAdapter implements IHyperlinkListener {

	public static final String copyright = "Licensed Material - Property of Northwind Tooling 5724-E11, 5724-E26 (c)Copyright Northwind Tooling 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Tooling.";

	/**
	 * Creates an adapter whose callbacks do nothing.
	 */
	public HyperlinkAdapter() {
		super();
	}
	
	/**
	 * 
	 * @param c the activated control
	 */
	public void linkActivated(Control c) {
	}
	
	/**
	 * 
	 * @param c the entered control
	 */
	public void linkEntered(Control c) {
	}
	
	/**
	 * 
	 * @param c the exited control
	 */
	public void linkExited(Control c) {
	}
}
