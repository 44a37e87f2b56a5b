/*
 * Gets a group's id through getGourpId and sets it through setGroupId; only GroupModel nodes hold
 * it, and it is editable.
 */
package com.ibm.etools.siteedit.site.model;

/** The id of a group. */
public class GroupIdProperty extends NodeProperty {
	public GroupIdProperty() {
		super(GroupModel.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return ((GroupModel) widget).getGourpId();
	}

	public void setProperty(SiteComponent widget, Object value) {
		((GroupModel) widget).setGroupId((String) value);
	}
}
