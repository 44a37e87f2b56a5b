package com.ibm.etools.siteedit.extensions.factories;

import com.ibm.etools.siteedit.extensions.utils.NavAttributes;

/**
 * A class that produces sitetag siteedit:navbar nodes.
 */


public class NavBarFactory extends NavFactory {

	/**
	 * Passes the fixed tag name; NavFactory keeps only the part from the colon on when it builds a
	 * JSP custom tag.
	 */
	public NavBarFactory(NavAttributes attr) {
		super("siteedit:navbar", attr); // $NON-NLS-1$
	}
}
