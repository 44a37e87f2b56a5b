package com.ibm.etools.mft.navigator.resource.element.lib;

/**
 * A "New ..." shortcut node of the navigator tree, shown under a project or folder to start a
 * creation wizard there; the perspective's filters hide it and the new-artifact popup takes its parent
 * as the wizard's selection.
 */
public class NewShortcut {

	private final Object fParent;

	public NewShortcut(Object parent) {
		fParent = parent;
	}

	public Object getParent() {
		return fParent;
	}
}
