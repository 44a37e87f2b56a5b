/*
 * Gets and sets a group's colour string through GroupModel; only GroupModel nodes hold this
 * property, and it is editable.
 */
package com.ibm.etools.siteedit.site.model;

/** The colour a group is drawn with. */
public class GroupColorProperty extends NodeProperty {
	public GroupColorProperty() {
		super(GroupModel.class, true);
	}

	public Object getProperty(SiteComponent widget) {
		return ((GroupModel) widget).getColor();
	}

	public void setProperty(SiteComponent widget, Object value) {
		((GroupModel) widget).setColor((String) value);
	}
}
