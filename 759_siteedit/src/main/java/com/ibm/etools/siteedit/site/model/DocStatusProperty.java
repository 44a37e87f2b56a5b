/*
 * Gets and sets a page's document status string through PageModel; only PageModel nodes hold this
 * property, and it is editable.
 */
package com.ibm.etools.siteedit.site.model;

/** The page's document status. */
public class DocStatusProperty extends NodeProperty {
	public DocStatusProperty() {
		super(PageModel.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return ((PageModel) widget).getDocStatus();
	}

	public void setProperty(SiteComponent widget, Object value) {
		((PageModel) widget).setDocStatus((String) value);
	}
}
