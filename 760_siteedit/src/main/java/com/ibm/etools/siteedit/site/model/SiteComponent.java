package com.ibm.etools.siteedit.site.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A node of the site structure: the site itself or one of its pages, with its child pages in order. */
public abstract class SiteComponent {
	private SiteComponent parent;
	private final List<SiteComponent> children = new ArrayList<SiteComponent>();

	public SiteComponent getParent() {
		return parent;
	}

	public int numberOfChildren() {
		return children.size();
	}

	public SiteComponent getChildAt(int index) {
		return children.get(index);
	}

	public void appendChild(SiteComponent child) {
		children.add(child);
		child.parent = this;
	}

	public SiteComponent removeChildAt(int index) {
		SiteComponent child = children.remove(index);
		child.parent = null;
		return child;
	}

	/** The child pages, in order. */
	public Iterator iterator() {
		return new SiteComponentIterator(this);
	}
}
