package com.ibm.etools.siteedit.site.model;

/** A property that nodes of one kind hold; it can be set on them when it is editable. */
abstract class NodeProperty implements SiteModelProperty {
	private final Class<?> kind;
	private final boolean editable;

	NodeProperty(Class<?> kind, boolean editable) {
		this.kind = kind;
		this.editable = editable;
	}

	public boolean isPropertyFor(SiteComponent component) {
		return kind.isInstance(component);
	}

	public boolean isEditablePropertyFor(SiteComponent component) {
		return editable && isPropertyFor(component);
	}
}
