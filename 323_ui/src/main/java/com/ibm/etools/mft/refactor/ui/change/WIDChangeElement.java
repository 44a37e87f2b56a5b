package com.ibm.etools.mft.refactor.ui.change;

import org.eclipse.ltk.core.refactoring.Change;

/**
 * A node of the refactoring preview tree: it knows its parent and keeps the children the content
 * provider builds for it (null until they are built).
 */
public abstract class WIDChangeElement {

	private final WIDChangeElement fParent;
	private WIDChangeElement[] fChildren;

	protected WIDChangeElement(WIDChangeElement parent) {
		fParent = parent;
	}

	public WIDChangeElement getParent() {
		return fParent;
	}

	/**
	 * @return the children set on this element, or <code>null</code> if none were set yet.
	 */
	public WIDChangeElement[] getChildren() {
		return fChildren;
	}

	public void setChildren(WIDChangeElement[] children) {
		fChildren = children;
	}

	/**
	 * @return the change this element stands for, or <code>null</code> for a grouping element
	 */
	public Change getChange() {
		return null;
	}
}
