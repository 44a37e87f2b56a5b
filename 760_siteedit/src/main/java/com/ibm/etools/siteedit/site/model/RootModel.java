package com.ibm.etools.siteedit.site.model;

/** The node above the site: its child is the site model, so that the site has a parent like any other node. */
public class RootModel extends SiteComponent {
	public SiteComponentType getType() {
		return SiteComponentType.ROOT;
	}
}
