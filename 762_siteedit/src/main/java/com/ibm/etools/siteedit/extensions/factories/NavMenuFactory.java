package com.ibm.etools.siteedit.extensions.factories;

import com.ibm.etools.siteedit.extensions.utils.NavAttributes;

/**
 * A class that produces sitetag siteedit:navmenu nodes.
 */


public class NavMenuFactory extends NavFactory {

	public NavMenuFactory(NavAttributes attr) {
		super("siteedit:navmenu", attr); // $NON-NLS-1$
	}
}
