/*
 * Gets and sets the site's description string through SiteModel; only SiteModel nodes hold this
 * property, and it may be edited.
 */
package com.ibm.etools.siteedit.site.model;

/** The site's description. */
public class SiteDescriptionProperty extends NodeProperty {
	public SiteDescriptionProperty() {
		super(SiteModel.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return ((SiteModel) widget).getDescription();
	}

	public void setProperty(SiteComponent widget, Object value) {
		((SiteModel) widget).setDescription((String) value);
	}
}
