package com.ibm.etools.siteedit.site.model;

import java.util.Iterator;

/** Walks the children of a site component in order; remove takes out the child last returned. */
public class SiteComponentIterator implements Iterator {
	private final SiteComponent comp;
	private int index = 0;
	private boolean removable = false;

	public SiteComponentIterator(SiteComponent comp) {
		this.comp = comp;
	}

	public boolean hasNext() {
		return index < comp.numberOfChildren();
	}

	public Object next() {
		if (!hasNext()) {
			throw new java.util.NoSuchElementException();
		}
		removable = true;
		return comp.getChildAt(index++);
	}

	public void remove() {
		if (!removable) {
			throw new IllegalStateException();
		}
		comp.removeChildAt(--index);
		removable = false;
	}
}
