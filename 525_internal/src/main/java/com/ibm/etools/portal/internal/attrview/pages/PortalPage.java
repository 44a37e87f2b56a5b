package com.ibm.etools.portal.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.attrview.PortalPageDescriptor;

/**
 * Base of the portal attributes view pages. A page is made by PortalAttributesViewFactory from
 * its descriptor, which the folder then hands to it; the folder refreshes and reselects the page
 * whose descriptor is the current one.
 */
public abstract class PortalPage extends AVPage {

	protected PortalPageDescriptor pageDescriptor;

	public PortalPageDescriptor getPageDescriptor() {
		return pageDescriptor;
	}

	public void setPageDescriptor(PortalPageDescriptor aDescriptor) {
		pageDescriptor = aDescriptor;
	}
}
