/*
 * Gets and sets a page's author string through PageModel; only PageModel nodes hold this property,
 * and it may be edited.
 */
package com.ibm.etools.siteedit.site.model;

/** The page's author. */
public class PageAuthorProperty extends NodeProperty {
	public PageAuthorProperty() {
		super(PageModel.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return ((PageModel) widget).getAuthor();
	}

	public void setProperty(SiteComponent widget, Object value) {
		((PageModel) widget).setAuthor((String) value);
	}
}
