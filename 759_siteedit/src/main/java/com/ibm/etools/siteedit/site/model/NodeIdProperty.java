package com.ibm.etools.siteedit.site.model;

/** The id that tells a node from all others of its site file; given by the site, not edited. */
public class NodeIdProperty extends NodeProperty {
	public NodeIdProperty() {
		super(SiteComponent.class, false);
	}

	public Object getProperty(SiteComponent widget) {
		return ((SiteComponent) widget).getNodeId();
	}

	public void setProperty(SiteComponent widget, Object value) {
		((SiteComponent) widget).setNodeId((String) value);
	}
}
