/*
 * Module-relative wrapper that also exposes the wrapped link's full raw link, which the resource
 * bundle resolver uses.
 */
package com.ibm.etools.struts.index.webtools.resolution;

import com.ibm.etools.struts.index.webtools.collection.ModuleRelativeLink;

public class ResourceBundleLinkWrapper extends ModuleRelativeLinkWrapper {

	public ResourceBundleLinkWrapper(ModuleRelativeLink link) {

		super(link);

	}


	public String getFullRawLink() {

		return link.getFullRawLink();

	}


}
