/*
 * Adds no behavior to ModuleRelativeLinkWrapper; FormBeanLinkResolver casts links to this type.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.struts.index.webtools.collection.ModuleRelativeLink;

public class FormBeanLinkWrapper extends ModuleRelativeLinkWrapper {

	public FormBeanLinkWrapper(ModuleRelativeLink link) {
		super(link);
	}
}
