package com.ibm.etools.siteedit.site.model;

/** How many levels of pages below a group it bundles (an Integer). */
public class GroupDepthProperty extends NodeProperty {
	public GroupDepthProperty() {
		super(GroupModel.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return Integer.valueOf(((GroupModel) widget).getDepth());
	}

	public void setProperty(SiteComponent widget, Object value) {
		((GroupModel) widget).setDepth(((Integer) value).intValue());
	}
}
