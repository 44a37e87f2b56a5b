package com.ibm.etools.mft.navigator.resource.element.lib;

/**
 * A virtual category node of the navigator tree: groups resources under a numbered category type
 * (the perspective's filters hide types 1 and 5 at the top of the workspace, and show type 5 only
 * for a pattern authoring project).
 */
public class VirtualCategory {

	private final Object fParent;

	private final int fType;

	public VirtualCategory(Object parent, int type) {
		fParent = parent;
		fType = type;
	}

	public Object getParent() {
		return fParent;
	}

	public int getType() {
		return fType;
	}
}
