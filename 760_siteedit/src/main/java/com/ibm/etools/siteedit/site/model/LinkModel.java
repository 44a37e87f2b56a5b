package com.ibm.etools.siteedit.site.model;

/** A link to an address outside the site, shown in the structure under its title. */
public class LinkModel extends NavItemSiteComponent {
	private String src = "";

	public LinkModel(SiteModel site) {
		super(site);
	}

	public SiteComponentType getType() {
		return SiteComponentType.LINK;
	}

	public String getSRC() {
		return src;
	}

	public void setSRC(String src) {
		this.src = src;
	}
}
