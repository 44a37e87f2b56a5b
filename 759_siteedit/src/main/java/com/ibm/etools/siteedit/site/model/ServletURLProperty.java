package com.ibm.etools.siteedit.site.model;

/** The servlet URL the page is reached by. */
public class ServletURLProperty extends NodeProperty {
	public ServletURLProperty() {
		super(PageModel.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return ((PageModel) widget).getServletUrl();
	}

	public void setProperty(SiteComponent widget, Object value) {
		((PageModel) widget).setServletUrl((String) value);
	}
}
