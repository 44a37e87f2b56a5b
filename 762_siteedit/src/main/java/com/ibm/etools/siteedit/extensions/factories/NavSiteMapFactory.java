package com.ibm.etools.siteedit.extensions.factories;

import com.ibm.etools.siteedit.extensions.utils.NavAttributes;

/**
 * A class that produces sitetag siteedit:sitemap nodes.
 */


public class NavSiteMapFactory extends NavFactory {

	public NavSiteMapFactory(NavAttributes attr) {
		super("siteedit:sitemap", attr); // $NON-NLS-1$
	}
}
