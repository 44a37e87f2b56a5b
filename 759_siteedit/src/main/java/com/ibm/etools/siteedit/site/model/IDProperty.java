package com.ibm.etools.siteedit.site.model;

/** The id the page author gives a node. */
public class IDProperty extends NodeProperty {
	public IDProperty() {
		super(SiteComponent.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return ((SiteComponent) widget).getId();
	}

	public void setProperty(SiteComponent widget, Object value) {
		((SiteComponent) widget).setId((String) value);
	}
}
