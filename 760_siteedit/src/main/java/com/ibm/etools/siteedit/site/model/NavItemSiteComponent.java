package com.ibm.etools.siteedit.site.model;

/** A node that can show in navigation and in the site map, under its title. */
public abstract class NavItemSiteComponent extends SiteComponent {
	private boolean navigation = true;
	private boolean siteMap = true;

	protected NavItemSiteComponent() {
	}

	protected NavItemSiteComponent(SiteModel site) {
		super(site);
	}

	public boolean getNavigation() {
		return navigation;
	}

	public void setNavigation(boolean navigation) {
		this.navigation = navigation;
	}

	public boolean getSiteMap() {
		return siteMap;
	}

	public void setSiteMap(boolean siteMap) {
		this.siteMap = siteMap;
	}
}
