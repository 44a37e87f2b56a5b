package com.ibm.etools.siteedit.site.model;

/** Whether navigation built for the pages below starts at the page (a Boolean). */
public class NavrootProperty extends NodeProperty {
	public NavrootProperty() {
		super(PageModel.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return Boolean.valueOf(((PageModel) widget).getNavroot());
	}

	public void setProperty(SiteComponent widget, Object value) {
		((PageModel) widget).setNavroot(((Boolean) value).booleanValue());
	}
}
