package com.ibm.etools.jsf.debug.internal.views.filter;

import org.eclipse.jface.viewers.ViewerFilter;

/**
 * One filter of the JSF debug view: a name (stored in the "filters" preference), a label shown to
 * the user, and whether the user turned it on.
 */
public abstract class AbstractViewFilter extends ViewerFilter {

	private final String name;

	private final String label;

	private boolean selected;

	protected AbstractViewFilter(String name, String label) {
		this.name = name;
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
