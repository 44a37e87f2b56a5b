package com.ibm.etools.siteedit.extensions.factories;

import com.ibm.etools.siteedit.extensions.utils.NavAttributes;

/**
 * A class that produces sitetag siteedit:navtab nodes.
 */


public class NavTabFactory extends NavFactory {

	public NavTabFactory(NavAttributes attr) {
		super("siteedit:navtab", attr); // $NON-NLS-1$
	}
}
