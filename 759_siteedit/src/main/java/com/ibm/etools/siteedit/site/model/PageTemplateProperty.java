package com.ibm.etools.siteedit.site.model;

/** The page template the page is made from. */
public class PageTemplateProperty extends NodeProperty {
	public PageTemplateProperty() {
		super(PageModel.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return ((PageModel) widget).getTemplate();
	}

	public void setProperty(SiteComponent widget, Object value) {
		((PageModel) widget).setTemplate((String) value);
	}
}
