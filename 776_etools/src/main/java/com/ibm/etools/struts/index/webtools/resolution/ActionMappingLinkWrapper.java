/*
 * Adds no behavior to ModuleRelativeLinkWrapper; it only gives action mapping links their own
 * type.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.struts.index.webtools.collection.ModuleRelativeLink;

public class ActionMappingLinkWrapper extends ModuleRelativeLinkWrapper {

	public ActionMappingLinkWrapper(ModuleRelativeLink link) {
		super(link);
	}

}
