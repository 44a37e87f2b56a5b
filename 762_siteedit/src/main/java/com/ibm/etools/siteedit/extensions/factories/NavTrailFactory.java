package com.ibm.etools.siteedit.extensions.factories;

import com.ibm.etools.siteedit.extensions.utils.NavAttributes;

/**
 * A class that produces sitetag siteedit:navtrail nodes.
 */


public class NavTrailFactory extends NavFactory {

	public NavTrailFactory(NavAttributes attr) {
		super("siteedit:navtrail", attr); // $NON-NLS-1$
	}
}
