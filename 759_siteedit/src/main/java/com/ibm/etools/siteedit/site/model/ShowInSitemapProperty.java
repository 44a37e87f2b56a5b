/*
 * Exposes a navigation item's site map flag as a Boolean, unboxing it again on set; every
 * NavItemSiteComponent holds it, and it is editable.
 */
package com.ibm.etools.siteedit.site.model;

/** Whether the site map shows the node (a Boolean). */
public class ShowInSitemapProperty extends NodeProperty {
	public ShowInSitemapProperty() {
		super(NavItemSiteComponent.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return Boolean.valueOf(((NavItemSiteComponent) widget).getSiteMap());
	}

	/**
	 * The value must be a non-null Boolean, since it is cast and unboxed.
	 */
	public void setProperty(SiteComponent widget, Object value) {
		((NavItemSiteComponent) widget).setSiteMap(((Boolean) value).booleanValue());
	}
}
