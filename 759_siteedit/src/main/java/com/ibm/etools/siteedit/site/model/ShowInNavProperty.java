/*
 * Exposes a navigation item's navigation flag as a Boolean, unboxing it again on set; every
 * NavItemSiteComponent holds it, and it is editable.
 */
package com.ibm.etools.siteedit.site.model;

/** Whether navigation bars show the node (a Boolean). */
public class ShowInNavProperty extends NodeProperty {
	public ShowInNavProperty() {
		super(NavItemSiteComponent.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return Boolean.valueOf(((NavItemSiteComponent) widget).getNavigation());
	}

	/**
	 * The value must be a non-null Boolean, since it is cast and unboxed.
	 */
	public void setProperty(SiteComponent widget, Object value) {
		((NavItemSiteComponent) widget).setNavigation(((Boolean) value).booleanValue());
	}
}
