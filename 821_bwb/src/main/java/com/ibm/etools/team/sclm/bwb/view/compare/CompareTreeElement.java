package com.ibm.etools.team.sclm.bwb.view.compare;

import com.ibm.etools.team.sclm.bwb.view.TreeElement;

/**
 * An element of the trees of the SCLM compare view (the workspace side and the SCLM side of a
 * synchronization): folders, files and members, below a root element.
 */
public abstract class CompareTreeElement extends TreeElement {

	private static final long serialVersionUID = 1L;

	public CompareTreeElement(String name, String label) {
		super(name, label);
	}

	/** Adds the child unless an equal one is there; returns the child that is in the tree. */
	@Override
	public CompareTreeElement addIfNew(TreeElement child, int index) {
		return (CompareTreeElement) super.addIfNew(child, index);
	}

	@Override
	public CompareTreeElement getParent() {
		return (CompareTreeElement) super.getParent();
	}
}
