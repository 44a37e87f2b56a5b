/*
 * Adds no behavior to ModuleRelativeLinkWrapper; it only gives forward links their own type.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.struts.index.webtools.collection.ModuleRelativeLink;

public class ForwardLinkWrapper extends ModuleRelativeLinkWrapper {

	public ForwardLinkWrapper(ModuleRelativeLink link) {
		super(link);
	}
}
